/*
 * Shows one car's details and lets the user edit its nickname and remark. initViews binds the
 * layout, then loadDetail posts the rfid and rfid_area intent extras to Product/getDetial, and
 * DetailCallback fills the views from the reply. Tapping the edit icon makes carName and note
 * focusable; submit checks both and posts them to Product/edit, whose EditCallback locks the
 * fields again and posts a RefreshEvent for "home". The go button opens OperationActivity with the
 * same ids, and each request shows a loading dialog that its callback dismisses.
 */
package com.zennetro.zwdpc.ui.goods;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zennetro.zwdpc.Event.RefreshEvent;
import com.zennetro.zwdpc.FrameWork.DMActivity;
import com.zennetro.zwdpc.R;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 汽车信息详情Activity
 */
public class GoodsDetailActivity extends DMActivity {
    /**
     * BindView fields are package-visible because the binder in this package assigns them
     * directly; making them private would break that assignment.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img)
    RoundedImageView img;
    @BindView(R.id.car_name)
    EditText carName;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ownner_name)
    TextView ownnerName;
    @BindView(R.id.color)
    TextView color;
    @BindView(R.id.brand)
    TextView brand;
    @BindView(R.id.rfid)
    TextView rfid;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.note)
    ClearEditText note;
    @BindView(R.id.go)
    TextView go;
    /**
     * Assigned in initViews before loadDetail; the callbacks use it for toasts and Glide, so it
     * must be set before any request starts.
     */
    Context context;
    @BindView(R.id.edit_img)
    ImageView editImg;
    @BindView(R.id.submit)
    TextView submit;


    @Override
    public void initViews() {
        context = this;
        // setContentView must precede ButterKnife.bind, because binding looks up the views in the
        // inflated layout.
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        loadDetail();
        // Turning off touch focus makes carName and note unresponsive to taps; onClick treats
        // carName's focusable flag as the edit-mode switch, turned on by edit_img.
        carName.setFocusableInTouchMode(false);
        note.setFocusableInTouchMode(false);
    }

    protected void loadDetail() {
        List<Param> params = new ArrayList<>();
        // Missing extras default to 0 and are sent as the string "0"; an rfid extra of 12 becomes
        // the parameter value "12".
        params.add(new Param("rfid", getIntent().getIntExtra("rfid", 0) + ""));
        params.add(new Param("rfid_area", getIntent().getIntExtra("rfid_area", 0) + ""));

        // The dialog is handed to the callback, which dismisses it on both the error and the
        // response path.
        final Dialog dialog = DialogFactory.createLoadingDialog(context, null);
        dialog.show();
        HttpUtil.postAsyn("Product/getDetial", new DetailCallback(this, dialog), params);
    }

    @OnClick({R.id.img, R.id.submit, R.id.go, R.id.edit_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // Submit does nothing unless edit mode is on; the nickname is checked before the
                // remark, so with both empty only the nickname prompt appears.
                if (carName.isFocusableInTouchMode()) {
                    if (StringUtils.isEmpty(carName.getText().toString())) {
                        Util.showToast(context, "请输入车昵称");
                    } else if (StringUtils.isEmpty(note.getText().toString())) {
                        Util.showToast(context, "请输入备注");
                    } else {
                        submitEdit();
                    }
                }
                break;
            case R.id.go:
                // The car name comes from the title text that DetailCallback set, while the ids
                // are re-read from this activity's own intent.
                Intent detail = new Intent(context, OperationActivity.class);
                detail.putExtra("name", title.getText().toString());
                detail.putExtra("rfid", getIntent().getIntExtra("rfid", 0));
                detail.putExtra("rfid_area", getIntent().getIntExtra("rfid_area", 0));
                Util.StartActivity(detail);
                break;
            case R.id.edit_img:
                carName.setFocusableInTouchMode(true);
                note.setFocusableInTouchMode(true);
                // Focus goes to the nickname, the field that submit validates first.
                carName.requestFocus();
                break;

        }
    }

    /**
     * Sends the original ids plus the current field text; onClick, its only caller here, has
     * already rejected empty nickname or remark.
     */
    private void submitEdit() {
        List<Param> params = new ArrayList<>();
        params.add(new Param("rfid", getIntent().getIntExtra("rfid", 0) + ""));
        params.add(new Param("rfid_area", getIntent().getIntExtra("rfid_area", 0) + ""));
        params.add(new Param("name", carName.getText().toString()));
        params.add(new Param("remark", note.getText().toString()));

        final Dialog dialog = DialogFactory.createLoadingDialog(context, null);
        dialog.show();
        HttpUtil.postAsyn("Product/edit", new EditCallback(this, dialog), params);
    }

    static class BackClickListener implements View.OnClickListener {
        final GoodsDetailActivity activity;

        BackClickListener(GoodsDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // Back navigation is delegated to Util.backActivity rather than calling finish here.
            Util.backActivity();
        }
    }

    /**
     * A reply code of 0 means success and fills the views; any other code shows the reply's result
     * value as a toast.
     */
    static class DetailCallback extends HttpUtil.ResultCallback {
        final GoodsDetailActivity activity;
        final Dialog dialog;

        DetailCallback(GoodsDetailActivity activity, Dialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onError(Request request, Exception exception) {
            // On a request error the dialog closes with no message and the views stay unfilled.
            this.dialog.dismiss();
        }

        @Override
        public void onResponse(Object object) {
            // The cast assumes HttpUtil delivers the reply already parsed as a JSONObject; any
            // other type throws ClassCastException here.
            handleResult((JSONObject) object);
        }

        public void handleResult(JSONObject response) {
            try {
                // Dismissed before any key lookup, so the dialog closes even when a lookup below
                // throws.
                this.dialog.dismiss();
                if (response.getInt("code") == 0) {
                    // "result" is only an object on success; on failure it holds the message
                    JSONObject result = response.getJSONObject("result");
                    // The name fills both the title and the editable nickname; EditCallback does
                    // not update title, so after an edit the title keeps the old name until the
                    // details are loaded again.
                    this.activity.title.setText(result.getString("name"));
                    Glide.with(this.activity.context).load(result.getString("photo")).into(this.activity.img);
                    this.activity.rfid.setText(result.getString("rfid"));
                    this.activity.carName.setText(result.getString("name"));
                    // The owner's name is shown with a fixed label prefix, while every other field
                    // is shown without one.
                    this.activity.ownnerName.setText("车主姓名：" + result.getString("owner_name"));
                    this.activity.color.setText(result.getString("attr3"));
                    this.activity.brand.setText(result.getString("attr4"));
                    this.activity.address.setText(result.getString("last_area"));
                    this.activity.time.setText(result.getString("last_time"));
                    this.activity.note.setText(result.getString("remark"));
                    return;
                }
                Util.showToast(this.activity.context, response.getString("result"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    static class EditCallback extends HttpUtil.ResultCallback {
        final GoodsDetailActivity activity;
        final Dialog dialog;

        EditCallback(GoodsDetailActivity activity, Dialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onError(Request request, Exception exception) {
            // On a request error edit mode stays on, so the user can submit again without
            // retapping the edit icon.
            this.dialog.dismiss();
        }

        @Override
        public void onResponse(Object object) {
            handleResult((JSONObject) object);
        }

        public void handleResult(JSONObject response) {
            try {
                this.dialog.dismiss();
                // On success the server's result text is shown, both fields leave edit mode, and
                // subscribers to a RefreshEvent for "home" are told to refresh.
                if (response.getInt("code") == 0) {
                    Util.showToast(this.activity.context, response.getString("result"));
                    this.activity.carName.setFocusableInTouchMode(false);
                    this.activity.note.setFocusableInTouchMode(false);
                    EventBus.getDefault().post(new RefreshEvent("home", true));
                    this.activity.carName.clearFocus();
                    this.activity.note.clearFocus();
                    return;
                }
                // On a nonzero code the message is shown and edit mode stays on so the input can
                // be corrected and resubmitted.
                Util.showToast(this.activity.context, response.getString("result"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
