/*
 * Shows the signed-in user's name, phone number and ID card number, fetched from the server each
 * time initViews runs. initViews sets the layout, binds the views and wires the back button, then
 * loadUserInfo posts the request and fills the three labels from the reply.
 */
package com.zennetro.zwdpc.ui.mine;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennetro.zwdpc.FrameWork.DMActivity;
import com.zennetro.zwdpc.R;
import com.zennetro.zwdpc.uibase.DialogFactory;
import com.zennetro.zwdpc.util.HttpUtil;
import com.zennetro.zwdpc.util.Util;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class MyInfoActivity extends DMActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.idcard)
    TextView idcard;

    Context context;

    /**
     * A loading dialog covers the request, and both callbacks dismiss it, whether the call fails
     * or a reply arrives.
     */
    private void loadUserInfo() {
        final Dialog loadingDialog = DialogFactory.createLoadingDialog(context, null);
        loadingDialog.show();
        HttpUtil.postAsyn("User/myInfo", new HttpUtil.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Object response) {
                final JSONObject jsonObject = (JSONObject) response;
                loadingDialog.dismiss();
                try {
                    // A code of 0 means success, and the fields are read from the result object;
                    // any other code treats result as a message string and shows it. A missing key
                    // stops the filling at that point; for example, with no mobile the name is set
                    // while phone and idcard keep their old text.
                    if (jsonObject.getInt("code") == 0) {
                        name.setText(jsonObject.getJSONObject("result").getString("name"));
                        phone.setText(jsonObject.getJSONObject("result").getString("mobile"));
                        idcard.setText(jsonObject.getJSONObject("result").getString("id_code"));
                    } else {
                        Util.showToast(context, jsonObject.getString("result"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, null);
    }


    @Override
    public void initViews() {
        context = this;
        setContentView(R.layout.activity_my_info);
        // Binding must follow setContentView, because the views are looked up in the content that
        // was just set.
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.backActivity();
            }
        });
        loadUserInfo();
    }
}
