/*
 * Fetches a list of Lost records from the "Product/lost_bike" endpoint and shows them in a
 * pull-to-refresh RecyclerView through LostAdapter. initViews binds the views, wires the back
 * button and swipe gesture, then starts the first load. Each load runs through loadData, whose
 * response callback passes the JSON reply to handleResult for parsing and display. The refresh
 * spinner is turned on when a load starts and turned off on both the error and the response path.
 */
package com.zennetro.zwdpc.ui.mine_infos;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennetro.zwdpc.FrameWork.DMActivity;
import com.zennetro.zwdpc.R;
import com.zennetro.zwdpc.model.Lost;
import com.zennetro.zwdpc.uibase.mrecycleview.MRecycleViewDivider;
import com.zennetro.zwdpc.util.HttpUtil;
import com.zennetro.zwdpc.util.ScreenUtil;
import com.zennetro.zwdpc.util.Util;

import java.util.List;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatActivity extends DMActivity {
    /**
     * Set to this activity in initViews and used as the Context for the divider, adapter, layout
     * manager and toasts.
     */
    Context context;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    LostAdapter adapter;
    List<Lost> lostList;


    @Override
    public void initViews() {
        context = this;
        // The content view has to be set before ButterKnife.bind, because binding looks up the
        // annotated IDs inside it.
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);

        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.backActivity();
            }
        });

        Util.initRefresh(refresh);

        // The divider is one density-independent pixel, converted to this screen's pixels, in
        // light gray between vertical rows.
        recycle.addItemDecoration(new MRecycleViewDivider(context,
                RecyclerView.VERTICAL, R.color.light_gray, ScreenUtil.dip2px(context, 1.0F)));

        // The first load runs here, before the swipe listener is registered; after that, loads
        // come only from the pull gesture.
        loadData();

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

    }

    final void loadData() {
        // Turning the spinner on here makes it show for the first load too; onError and
        // handleResult both switch it off.
        refresh.setRefreshing(true);
        HttpUtil.postAsyn("Product/lost_bike", new HttpUtil.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                refresh.setRefreshing(false);
            }

            @Override
            public void onResponse(Object response) {
                handleResult((JSONObject) response);
            }
        }, null);
    }

    void handleResult(JSONObject data) {
        refresh.setRefreshing(false);
        try {
            // A code of 0 means success; any other code is expected to carry a message string
            // under "result", shown as a toast.
            if (data.getInt("code") == 0) {
                Gson gson = new Gson();

                String lostListStr = data.getJSONObject("result").getString("lost_list");
                lostList = gson.fromJson(lostListStr, new TypeToken<List<Lost>>() {
                }.getType());

                // Every successful load builds a new adapter and layout manager that replace the
                // old ones, so the list is rebuilt rather than updated in place.
                adapter = new LostAdapter(context, lostList);

                LinearLayoutManager manager = new LinearLayoutManager(context);
                manager.setOrientation(RecyclerView.VERTICAL);
                manager.setSmoothScrollbarEnabled(true);

                recycle.setLayoutManager(manager);
                recycle.setAdapter(adapter);



            } else {
                Util.showToast(context, data.getString("result"));
            }
        } catch (JSONException e) {
            // A missing or wrongly typed field ends up here; the error is only printed, and the
            // list keeps its previous contents.
            e.printStackTrace();
        }
    }

}
