/*
 * Collects feedback text and posts it to the server. initViews sets the layout and binds the
 * views. Tapping submit checks the text; if it is not empty, submitFeedback shows a loading dialog
 * and sends the content as a single parameter to User/addFeedBack. On the reply it either thanks
 * the user and leaves the screen, or shows the server's message.
 */
package com.zennetro.zwdpc.ui.mine;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennetro.zwdpc.FrameWork.DMActivity;
import com.zennetro.zwdpc.R;
import com.zennetro.zwdpc.model.Param;
import com.zennetro.zwdpc.uibase.ClearEditText;
import com.zennetro.zwdpc.uibase.DialogFactory;
import com.zennetro.zwdpc.util.HttpUtil;
import com.zennetro.zwdpc.util.StringUtils;
import com.zennetro.zwdpc.util.Util;

import java.util.ArrayList;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivity extends DMActivity {
    Context context;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.feedback)
    ClearEditText feedback;
    @BindView(R.id.submit)
    TextView submit;

    @Override
    public void initViews() {
        context = this;
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.backActivity();
            }
        });
    }

    @OnClick(R.id.submit)
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.submit:
                // Empty input is rejected with a toast and never reaches the network.
                if (StringUtils.isEmpty(feedback.getText().toString())) {
                    Util.showToast(context, "请输入反馈内容");
                } else {
                    submitFeedback();
                }
                break;
        }
    }

    private void submitFeedback() {
        // The dialog is final so both callbacks can dismiss it, and each callback dismisses it
        // first, so a failed request or a malformed reply still closes it.
        final Dialog dialog = DialogFactory.createLoadingDialog(context, null);
        dialog.show();

        ArrayList<Param> params = new ArrayList<Param>();
        params.add(new Param("content", feedback.getText().toString()));

        HttpUtil.postAsyn("User/addFeedBack", new HttpUtil.ResultCallback<JSONObject>() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
            }

            @Override
            public void onResponse(JSONObject response) {
                dialog.dismiss();
                try {
                    // A code of 0 means success; any other code shows the result field as the
                    // error text. A missing key throws JSONException, which is only printed, so
                    // the user stays on the screen with no message.
                    if (response.getInt("code") == 0) {
                        Util.showToast(context, "感谢您的反馈，我们会第一时间收到并参考！");
                        Util.backActivity();
                    } else {
                        Util.showToast(context, response.getString("result"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, params);
    }
}
