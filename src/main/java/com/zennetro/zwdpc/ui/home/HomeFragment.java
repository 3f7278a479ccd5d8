/*
 * Inflates the home layout, binds its views, then loads the car list from Product/getList into a
 * new HomeAdapter on every load. A load starts from initViews, from a swipe on the refresh layout,
 * or from a RefreshEvent posted on the default EventBus. The reply arrives on the main thread
 * through HttpUtil, so the callback touches the views directly. The last parsed list is kept in
 * goods and handed to the share screen, and the EventBus registration made in initViews is undone
 * in onDestroyView.
 */
package com.zennetro.zwdpc.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennetro.zwdpc.Event.RefreshEvent;
import com.zennetro.zwdpc.FrameWork.DMFragment;
import com.zennetro.zwdpc.R;
import com.zennetro.zwdpc.model.Goods;
import com.zennetro.zwdpc.ui.goods_share.ShareGoodActivity;
import com.zennetro.zwdpc.util.HttpUtil;
import com.zennetro.zwdpc.util.Util;

import java.util.ArrayList;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页: the signed-in user's cars, reloaded on pull-to-refresh and on a "home" RefreshEvent; the
 * share button hands the loaded cars to the share screen.
 */
public class HomeFragment extends DMFragment {
    /**
     * Set by MainActivity: whether the home tab is the one in front.
     */
    public static boolean resumed;

    @BindView(R.id.share)
    TextView share;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.recycle)
    RecyclerView recycle;

    private View rootView;
    Context context;
    HomeAdapter adapter;
    ArrayList<Goods> goods;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout root's layout_ attributes are not applied from a
        // container; the returned view is attached by the fragment's host.
        rootView = inflater.inflate(R.layout.fragment_home, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initViews() {
        // context must be set before the first load, because the reply callback uses it for the
        // adapter and the toast.
        context = getActivity();
        // Paired with the unregister in onDestroyView, so each created view registers once.
        EventBus.getDefault().register(this);
        Util.initRefresh(refresh);
        recycle.setLayoutManager(new LinearLayoutManager(context));
        onAfterInit();
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onAfterInit();
            }
        });
    }

    @Override
    protected void onAfterInit() {
        // The spinner shows for the whole request and is stopped first on both reply paths, before
        // parsing, so a JSON error still leaves it stopped.
        refresh.setRefreshing(true);
        HttpUtil.postAsyn("Product/getList", new HttpUtil.ResultCallback<JSONObject>() {
            @Override
            public void onError(Request request, Exception e) {
                refresh.setRefreshing(false);
            }

            @Override
            public void onResponse(JSONObject response) {
                refresh.setRefreshing(false);
                try {
                    // Code 0 means success with result.list holding the cars; any other code
                    // carries a message string in result, which is toasted.
                    if (response.getInt("code") == 0) {
                        // getString yields the list's JSON text, which Gson turns into Goods
                        // objects; a new adapter then replaces the old one instead of updating it.
                        goods = new Gson().fromJson(response.getJSONObject("result").getString("list"),
                                new TypeToken<ArrayList<Goods>>() {
                                }.getType());
                        adapter = new HomeAdapter(context, goods);
                        recycle.setAdapter(adapter);
                    } else {
                        Util.showToast(context, response.getString("result"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, null);
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        // Only an event named home with refresh true reloads; any other event on the bus is
        // ignored.
        if ("home".equals(event.getName()) && event.isRefresh()) {
            onAfterInit();
        }
    }

    @Override
    @OnClick(R.id.share)
    public void onClick(View v) {
        Intent intent = new Intent(context, ShareGoodActivity.class);
        // Passes the list from the most recent successful load.
        intent.putParcelableArrayListExtra("cars", goods);
        Util.StartActivity(intent);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
