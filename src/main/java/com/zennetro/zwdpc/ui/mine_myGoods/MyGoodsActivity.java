/*
 * Fetches the user's Car records from the "Product/myList" endpoint and shows them in a
 * pull-to-refresh RecyclerView through MyGoodsAdapter. initViews binds the layout and sets up the
 * back button, the divider and the swipe gesture, then triggers the first load. loadData sends the
 * request, and its response callback passes the JSON to handleResult, which parses the list and
 * installs the adapter. Both callback paths clear the refresh spinner that loadData turned on.
 */
package com.zennetro.zwdpc.ui.mine_myGoods;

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
import com.zennetro.zwdpc.model.Car;
import com.zennetro.zwdpc.uibase.mrecycleview.MRecycleViewDivider;
import com.zennetro.zwdpc.util.HttpUtil;
import com.zennetro.zwdpc.util.ScreenUtil;
import com.zennetro.zwdpc.util.Util;

import java.util.List;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class MyGoodsActivity extends DMActivity {
    Context context;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    MyGoodsAdapter adapter;
    List<Car> goodsList;


    @Override
    public void initViews() {
        context = this;
        // ButterKnife.bind depends on this layout already being the content view, so the order of
        // these two calls matters.
        setContentView(R.layout.activity_my_goods);
        ButterKnife.bind(this);

        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.backActivity();
            }
        });

        Util.initRefresh(refresh);

        recycle.addItemDecoration(new MRecycleViewDivider(context,
                RecyclerView.VERTICAL, R.color.light_gray, ScreenUtil.dip2px(context, 1.0F)));

        // Loading begins before the swipe listener is attached; pulling down later calls the same
        // loadData again.
        loadData();

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

    }

    final void loadData() {
        // The spinner goes on before the request is sent, so it also covers the initial load;
        // onError only clears it and does not touch the list.
        refresh.setRefreshing(true);
        HttpUtil.postAsyn("Product/myList", new HttpUtil.ResultCallback() {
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
            // A code other than 0 is treated as a failure, and the string under "result" becomes
            // the toast text.
            if (data.getInt("code") == 0) {
                Gson gson = new Gson();

                // The cars come as a string under result.car_list, which Gson parses into Car
                // objects; if that parse yields null, the adapter reports zero rows.
                String carListStr = data.getJSONObject("result").getString("car_list");
                goodsList = gson.fromJson(carListStr, new TypeToken<List<Car>>() {
                }.getType());

                // A fresh adapter and layout manager are built on every success and replace the
                // old pair, so each load redraws the whole list.
                adapter = new MyGoodsAdapter(context, goodsList);

                LinearLayoutManager manager = new LinearLayoutManager(context);
                manager.setOrientation(RecyclerView.VERTICAL);
                manager.setSmoothScrollbarEnabled(true);

                recycle.setLayoutManager(manager);
                recycle.setAdapter(adapter);



            } else {
                Util.showToast(context, data.getString("result"));
            }
        } catch (JSONException e) {
            // A bad or missing field is only logged here, and the list keeps whatever it showed
            // before.
            e.printStackTrace();
        }
    }
}
