package com.zennetro.zwdpc.ui.goods;

import android.app.Dialog;

import com.zennetro.zwdpc.Event.RefreshEvent;
import com.zennetro.zwdpc.util.HttpUtil;
import com.zennetro.zwdpc.util.Util;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the Product/edit response and ends edit mode on success.
 */
class GoodsDetailActivity$3 extends HttpUtil.ResultCallback {
    final GoodsDetailActivity activity;
    final Dialog dialog;

    GoodsDetailActivity$3(GoodsDetailActivity activity, Dialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onError(Request request, Exception exception) {
        this.dialog.dismiss();
    }

    @Override
    public void onResponse(Object object) {
        handleResult((JSONObject) object);
    }

    public void handleResult(JSONObject response) {
        try {
            this.dialog.dismiss();
            if (response.getInt("code") == 0) {
                // The server's result text is shown on both success and failure.
                Util.showToast(this.activity.context, response.getString("result"));
                // Locking the fields again means submit is ignored until edit_img is tapped again.
                this.activity.carName.setFocusableInTouchMode(false);
                this.activity.note.setFocusableInTouchMode(false);
                // Tells the home screen to refresh with the new name.
                EventBus.getDefault().post(new RefreshEvent("home", true));
                this.activity.carName.clearFocus();
                this.activity.note.clearFocus();
                return;
            }
            Util.showToast(this.activity.context, response.getString("result"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
