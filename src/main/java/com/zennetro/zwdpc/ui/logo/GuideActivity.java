/*
 * Shows a horizontally paging guide made of image pages plus a tappable footer page that opens the
 * login screen, with a row of dots marking the current page. initViews sets the layout, binds
 * views, builds the image list and adapter, draws the dots and checks the first, then registers a
 * page listener that moves the checked dot. The footer is added last, after the adapter is
 * attached. With one guide image and the footer the pager holds two pages, matching the two dots.
 */
package com.zennetro.zwdpc.ui.logo;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.zennetro.zwdpc.FrameWork.DMActivity;
import com.zennetro.zwdpc.R;
import com.zennetro.zwdpc.ui.login.LoginActivity;
import com.zennetro.zwdpc.util.Util;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends DMActivity {
    @BindView(R.id.recycle)
    RecyclerViewPager recycle;
    @BindView(R.id.indicadtor)
    LinearLayout indicadtor;
    Context context;

    private View footView;
    private GuideDetailAdapter adapter;
    private List<Integer> imageIds;

    /**
     * 添加页面指示器
     */
    private void addIndicators(List<Integer> list) {
        indicadtor.removeAllViews();
        // Draws two dots, one per pager page: the single guide image and the footer page.
        for (int i = 0; i < 2; i++) {
            ImageView imageView = new ImageView(context);
//            添加指示器，初始时都为未选中
            imageView.setBackgroundResource(R.mipmap.dot_unchecked);
            // Layout params take pixels, so each dot is 15 by 15 px with a 24 px gap on its left.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    15, 15);
            layoutParams.leftMargin = 24;
            imageView.setLayoutParams(layoutParams);
            indicadtor.addView(imageView);
        }
    }

    //    添加尾巴
    private void addFootView() {
        // The footer view is created here once and handed to the adapter, which reuses it as the
        // footer page's item view instead of inflating one.
        footView = LayoutInflater.from(context).inflate(
                R.layout.item_guide_footview, null);
        footView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Util.StartActivity(new Intent(context, LoginActivity.class));
            }
        });
        adapter.addFootView(footView);
    }

    @Override
    public void initViews() {
        // Set first because addIndicators and addFootView both build views from this context.
        context = this;
        setContentView(R.layout.activity_guide);
        // Binding must follow setContentView so recycle and indicadtor can be found in the
        // inflated layout.
        ButterKnife.bind(this);
        imageIds = new ArrayList<>();
        imageIds.add(R.mipmap.guide_1);
        adapter = new GuideDetailAdapter(context, imageIds);
        recycle.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        recycle.setAdapter(adapter);
        addIndicators(imageIds);
        // Works only because addIndicators has just created the dot children; the first page
        // starts as the selected one.
        indicadtor.getChildAt(0).setBackgroundResource(R.mipmap.dot_checked);
        recycle.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {

            @Override
            public void OnPageChanged(int oldPosition, int index) {
                // Pager positions map directly to dot indexes; swiping from the image to the
                // footer calls this with 0 and 1, unchecking dot 0 and checking dot 1.
                indicadtor.getChildAt(oldPosition).setBackgroundResource(
                        R.mipmap.dot_unchecked);
                indicadtor.getChildAt(index).setBackgroundResource(
                        R.mipmap.dot_checked);

            }
        });
        // Adding the footer after setAdapter triggers a data refresh, growing the pager from one
        // page to two.
        addFootView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
