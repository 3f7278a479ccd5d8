/*
 * Lets the user share ticked vehicles with another person. The check button validates phone and
 * name and posts them to Product/checkShared. On code 0 it hides the check controls and locks both
 * fields. Submit proceeds only once img is hidden, which happens after that check succeeds, and at
 * least one row is ticked. It then posts the phone, the name and a JSON list of the ticked
 * vehicles to Product/addLink. On success it posts a home RefreshEvent and leaves. Any non-zero
 * code shows the server's "result" text.
 */
package com.zennetro.zwdpc.ui.goods_share;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennetro.zwdpc.Event.RefreshEvent;
import com.zennetro.zwdpc.FrameWork.DMActivity;
import com.zennetro.zwdpc.R;
import com.zennetro.zwdpc.model.Goods;
import com.zennetro.zwdpc.model.Param;
import com.zennetro.zwdpc.uibase.ClearEditText;
import com.zennetro.zwdpc.uibase.DialogFactory;
import com.zennetro.zwdpc.util.HttpUtil;
import com.zennetro.zwdpc.util.StringUtils;
import com.zennetro.zwdpc.util.Util;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 共享车辆界面
 */

public class ShareGoodActivity extends DMActivity {


    @BindView(R.id.phone)
    ClearEditText phone;
    @BindView(R.id.name)
    ClearEditText name;
    @BindView(R.id.check)
    ImageView check;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    Context context;

    /**
     * The same list the adapter shows; submitShare matches its rfids against the adapter's ticked
     * strings.
     */
    private List<Goods> goods;
    private ShareGoodsAdapter adapter;

    @Override
    public void initViews() {
        context = this;
        setContentView(R.layout.activity_share_good);
        // Binding must follow setContentView, since the views are looked up in the content just
        // set.
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.backActivity();
            }
        });
        goods = getIntent().getParcelableArrayListExtra("cars");
        adapter = new ShareGoodsAdapter(context, goods);
        LinearLayoutManager verticalLayout = new LinearLayoutManager(context);
        verticalLayout.setOrientation(LinearLayoutManager.VERTICAL);
        verticalLayout.setSmoothScrollbarEnabled(true);
        recycle.setLayoutManager(verticalLayout);
        recycle.setAdapter(adapter);
    }

    @OnClick({R.id.submit, R.id.check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.check:
                // Phone is tested before name, so when both are empty only the phone prompt is
                // shown.
                if (!StringUtils.isEmpty(phone.getText().toString())) {
                    if (!StringUtils.isEmpty(name.getText().toString())) {
                        checkShared();
                    } else {
                        Util.showToast(context, "请输入对方姓名");
                    }
                } else {
                    Util.showToast(context, "请输入对方手机号");
                }
                break;
            case R.id.submit:
                // While img is still visible, the check has not passed, and a submit tap does
                // nothing, with no message.
                if (img.getVisibility() != View.VISIBLE) {
                    if (adapter.getCheckedRfids() != null && adapter.getCheckedRfids().size() != 0) {
                        submitShare();
                    } else {
                        Util.showToast(context, "请选择要共享的车辆");
                    }
                }
                break;
        }
    }

    /**
     * 共享车辆
     */
    private void submitShare() {
        final Dialog dialog = DialogFactory.createLoadingDialog(context, null);
        dialog.show();
        // Rfids are compared in string form because the adapter stores them that way. For example,
        // rfids 5, 7 and 9 with the ticked set {"7"} give [{"rfid":7,"rfid_area":...}].
        JSONArray array = new JSONArray();
        for (int i = 0; i < goods.size(); i++) {
            if (adapter.getCheckedRfids().contains(goods.get(i).getRfid() + "")) {
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("rfid", goods.get(i).getRfid());
                    obj.put("rfid_area", goods.get(i).getRfid_area());
                    array.put(obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("mobile", phone.getText().toString()));
        params.add(new Param("name", name.getText().toString()));
        params.add(new Param("list", array.toString()));
        HttpUtil.postAsyn("Product/addLink", new HttpUtil.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
            }

            @Override
            public void onResponse(Object response) {
                // The response is expected to arrive as a JSONObject.
                handleShareResult(dialog, (JSONObject) response);
            }
        }, params);
    }

    private void handleShareResult(Dialog dialog, JSONObject response) {
        dialog.dismiss();
        try {
            // A missing code throws JSONException, which is only logged. The dialog is already
            // gone by then.
            if (response.getInt("code") == 0) {
                Util.showToast(context, "共享请求已发送，等待朋友确认");
                // The refresh event goes out before leaving, so the home screen reloads with the
                // new share.
                EventBus.getDefault().post(new RefreshEvent("home", true));
                Util.backActivity();
            } else {
                Util.showToast(context, response.getString("result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查朋友是否存在
     */
    private void checkShared() {
        final Dialog dialog = DialogFactory.createLoadingDialog(context, null);
        dialog.show();
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("mobile", phone.getText().toString()));
        params.add(new Param("name", name.getText().toString()));
        HttpUtil.postAsyn("Product/checkShared", new HttpUtil.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
            }

            @Override
            public void onResponse(Object response) {
                handleCheckResult(dialog, (JSONObject) response);
            }
        }, params);
    }

    private void handleCheckResult(Dialog dialog, JSONObject response) {
        dialog.dismiss();
        try {
            if (response.getInt("code") == 0) {
                // Hiding img is what lets submit through. Locking the fields keeps the sent phone
                // and name equal to the ones just checked.
                img.setVisibility(View.GONE);
                check.setVisibility(View.GONE);
                phone.setFocusableInTouchMode(false);
                name.setFocusableInTouchMode(false);
                phone.clearFocus();
                name.clearFocus();
            } else {
                Util.showToast(context, response.getString("result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
