/*
 * Shows one day's operation records for an item. initViews binds the layout, sets the date to
 * today in yyyy-MM-dd and calls loadRecords. loadRecords posts the rfid and rfid_area intent
 * extras and that date to Product/getRecord, and on a zero code parses result.list into Operation
 * objects and installs a new OperationAdapter. Pulling to refresh reloads the same date. Tapping
 * the date label opens SelectDataActivity for a result, and a returned time that differs from the
 * current one replaces the date, updates the label and reloads; the date field is the state these
 * paths share.
 */
package com.zennetro.zwdpc.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennetro.zwdpc.FrameWork.DMActivity;
import com.zennetro.zwdpc.R;
import com.zennetro.zwdpc.model.Operation;
import com.zennetro.zwdpc.model.Param;
import com.zennetro.zwdpc.uibase.mrecycleview.MRecycleViewDivider;
import com.zennetro.zwdpc.util.HttpUtil;
import com.zennetro.zwdpc.util.ScreenUtil;
import com.zennetro.zwdpc.util.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class OperationActivity extends DMActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.data)
    TextView data;

    Context context;
    private String date;
    List<Operation> records;
    OperationAdapter adapter;


    /**
     * Each successful call builds a new adapter and layout manager, so the list shows only the
     * last successful response. The spinner is turned on here and off in both callbacks.
     */
    final void loadRecords() {
        refresh.setRefreshing(true);
        ArrayList<Param> list = new ArrayList<>();
        // A missing extra is sent as "0"; concatenation turns the int into text, e.g. 42 becomes
        // "42".
        list.add(new Param("rfid", getIntent().getIntExtra("rfid", 0) + ""));
        list.add(new Param("rfid_area", getIntent().getIntExtra("rfid_area", 0) + ""));
        // date has to be set before the first call; initViews assigns it before calling this
        // method.
        list.add(new Param("time", date));
        HttpUtil.postAsyn("Product/getRecord", new HttpUtil.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // Only the spinner stops here; any list already shown stays on screen.
                refresh.setRefreshing(false);
            }

            @Override
            public void onResponse(Object response) {
                try {
                    refresh.setRefreshing(false);
                    JSONObject result = (JSONObject) response;

                    // A non-zero code is not a list response, so its result field is read as a
                    // message string.
                    if (result.getInt("code") == 0) {
                        Gson gson =new Gson();
                        // list sits inside result and is read as text with getString, then Gson
                        // parses it; the TypeToken keeps the element type as Operation.
                        records = gson.fromJson(result.getJSONObject("result").getString("list"), new TypeToken<List<Operation>>() {
                        }.getType());
                        adapter = new OperationAdapter(context, records);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        linearLayoutManager.setSmoothScrollbarEnabled(true);
                        recycle.setLayoutManager(linearLayoutManager);
                        recycle.setAdapter(adapter);
                    } else {
                        Util.showToast(context, result.getString("result"));
                    }
                } catch (JSONException e) {
                    // Missing code, result or list keys end up here, and the spinner is already
                    // off because it was stopped before parsing.
                    e.printStackTrace();
                }
            }
        }, list);
    }

    @Override
    public void initViews() {
        // The callbacks and the adapter use this activity as their Context.
        context = this;
        // Uses the same pattern as the time extra SelectDataActivity returns, so the equality
        // check in onActivityResult compares strings of one format.
        date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        setContentView(R.layout.activity_operation);
        // This has to follow setContentView, because binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);

        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.backActivity();
            }
        });
        // The name extra comes before a fixed suffix; if the extra is missing, concatenation puts
        // "null" in front.
        title.setText(getIntent().getStringExtra("name") + "操作记录");
        Util.initRefresh(refresh);
        recycle.addItemDecoration(new MRecycleViewDivider(
                context, LinearLayoutManager.VERTICAL, R.color.light_gray, ScreenUtil.dip2px(context, 2)));

        // The first load is started directly here, before any swipe can trigger the listener set
        // below.
        loadRecords();

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRecords();
            }
        });

    }

    /**
     * requestCode is not checked, so any result with code 101 and a new time counts as a date
     * pick. Picking the date already shown does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 101 is returned by SelectDataActivity with the picked date
        if(resultCode == 101 && !data.getStringExtra("time").equals(date)) {
            date = data.getStringExtra("time");
            // this.data is the date label; the bare data name is the Intent parameter.
            this.data.setText(date);
            loadRecords();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.data})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.data:
                Intent intent = new Intent(context, SelectDataActivity.class);
                // Request code 100 is only passed along; onActivityResult tells results apart by
                // the result code instead.
                startActivityForResult(intent, 100);
                // Sets the slide animation for the transition that was just started.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
        }
    }
}
