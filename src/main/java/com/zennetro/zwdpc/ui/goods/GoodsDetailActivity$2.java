package com.zennetro.zwdpc.ui.goods;

import android.app.Dialog;

import com.bumptech.glide.Glide;
import com.zennetro.zwdpc.util.HttpUtil;
import com.zennetro.zwdpc.util.Util;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the detail screen from the Product/getDetial response.
 */
class GoodsDetailActivity$2 extends HttpUtil.ResultCallback {
    final GoodsDetailActivity activity;
    final Dialog dialog;

    GoodsDetailActivity$2(GoodsDetailActivity activity, Dialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onError(Request request, Exception exception) {
        // On a network error the dialog is dismissed and no message is shown.
        this.dialog.dismiss();
    }

    @Override
    public void onResponse(Object object) {
        handleResult((JSONObject) object);
    }

    public void handleResult(JSONObject response) {
        try {
            // The dialog is dismissed before parsing, so a JSON error still clears it.
            this.dialog.dismiss();
            int i = response.getInt("code");
            // A code of 0 means success; any other code shows result as a toast.
            if (i == 0) {
                // "result" is only an object on success; on failure it holds the message
                JSONObject result = response.getJSONObject("result");
                // The name fills both the title and the editable nickname field.
                this.activity.title.setText(result.getString("name"));
                Glide.with(this.activity.context).load(result.getString("photo")).into(this.activity.img);
                this.activity.rfid.setText(result.getString("rfid"));
                this.activity.carName.setText(result.getString("name"));
                this.activity.ownnerName.setText(new StringBuilder().append("车主姓名：").append(result.getString("owner_name")).toString());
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
