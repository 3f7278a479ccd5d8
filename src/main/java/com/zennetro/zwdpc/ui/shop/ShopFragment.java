/*
 * Shows the shop list with pull-to-refresh. initViews starts the first load and sets up the
 * divider and the refresh listener. Each load posts to Product/shopList; a response with code 0 is
 * parsed into Shop objects and gets a fresh ShopAdapter and layout manager, while any other code
 * shows the result text as a toast. initViews relies on the fields bound in createContentView.
 */
package com.zennetro.zwdpc.ui.shop;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennetro.zwdpc.FrameWork.DMFragment;
import com.zennetro.zwdpc.R;
import com.zennetro.zwdpc.model.Shop;
import com.zennetro.zwdpc.uibase.mrecycleview.MRecycleViewDivider;
import com.zennetro.zwdpc.util.HttpUtil;
import com.zennetro.zwdpc.util.ScreenUtil;
import com.zennetro.zwdpc.util.Util;

import java.util.List;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopFragment extends DMFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    private View rootView;
    Context context;
    ShopAdapter adapter;
    List<Shop> shops;

    @Override
    protected void initViews() {
        context = getActivity();
        onAfterInit();
        Util.initRefresh(refresh);
        // Rows are separated by a 5 dp light gray divider, converted to pixels for the screen's
        // density.
        recycle.addItemDecoration(new MRecycleViewDivider(
                context,
                LinearLayoutManager.VERTICAL,
                R.color.light_gray,
                ScreenUtil.dip2px(context, 5)));
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull runs the same load again and replaces the adapter with one built from the
                // new data.
                onAfterInit();
            }
        });
    }

    @Override
    protected void onAfterInit(){
        // The spinner shows for every load, including the first; both onError and handleShopList
        // turn it off.
        refresh.setRefreshing(true);
        HttpUtil.postAsyn("Product/shopList", new HttpUtil.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                refresh.setRefreshing(false);
            }

            @Override
            public void onResponse(Object o) {
                handleShopList((JSONObject)o);
            }

            public void handleShopList(final JSONObject obj)  {
                try {
                    // Stopping the spinner first means it also stops when the parsing below throws
                    // a JSONException.
                    refresh.setRefreshing(false);
                    Gson gson = new Gson();
                    if(obj.getInt("code") == 0) {
                        // Gson maps each element of the result array to a Shop; for example, a
                        // result holding two objects gives a two-row list.
                        shops = gson.fromJson(obj.getString("result"), new TypeToken<List<Shop>>(){}.getType());
                        adapter = new ShopAdapter(context, shops);
                        LinearLayoutManager llm = new LinearLayoutManager(context);
                        llm.setOrientation(LinearLayoutManager.VERTICAL);
                        llm.setSmoothScrollbarEnabled(true);
                        recycle.setLayoutManager(llm);
                        recycle.setAdapter(adapter);
                    } else {
                        // For a nonzero code the result field is read as a message, and the
                        // current list and adapter stay unchanged.
                        Util.showToast(context, obj.getString("result"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        },null);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root's layout params from fragment_shop are ignored; the fields
        // bound here are the ones initViews and the load callbacks use.
        rootView = inflater.inflate(R.layout.fragment_shop, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
