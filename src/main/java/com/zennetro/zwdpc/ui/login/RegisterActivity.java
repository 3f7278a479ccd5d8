/*
 * Runs the registration screen, where the user enters a name, phone, verification code and ID card
 * number, can request a code, and submits them all to the server. onClick checks the fields in a
 * fixed order and starts either the code request or registration. Each request shows a loading
 * dialog, posts through HttpUtil and handles the JSON reply in its callback. A successful
 * registration stores the phone and shows a dialog, built in advance, whose button opens
 * MainActivity. A 120-second countdown disables the code button and is cancelled in onDestroy.
 */
package com.zennetro.zwdpc.ui.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennetro.zwdpc.FrameWork.DMActivity;
import com.zennetro.zwdpc.R;
import com.zennetro.zwdpc.model.Param;
import com.zennetro.zwdpc.ui.main.MainActivity;
import com.zennetro.zwdpc.uibase.ClearEditText;
import com.zennetro.zwdpc.uibase.DamonDialog;
import com.zennetro.zwdpc.uibase.DialogFactory;
import com.zennetro.zwdpc.util.HttpUtil;
import com.zennetro.zwdpc.util.Idcard;
import com.zennetro.zwdpc.util.StringUtils;
import com.zennetro.zwdpc.util.Util;

import java.text.ParseException;
import java.util.ArrayList;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends DMActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.name)
    ClearEditText name;
    @BindView(R.id.phone)
    ClearEditText phone;
    @BindView(R.id.getcode)
    TextView getcode;
    @BindView(R.id.virifycode)
    ClearEditText virifycode;
    @BindView(R.id.idcard)
    EditText idcard;
    @BindView(R.id.submit)
    TextView submit;
    SharedPreferences preferences;
    Context context;
    /**
     * Built once in initViews so the registration callback only has to show it.
     */
    DamonDialog damonDialog;
    private MyCountTime countTimer;

    @Override
    public void initViews() {
        context = this;
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // Cleared so no title text is drawn beside the back icon.
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.backActivity();
            }
        });
        // Must run after context is set, since the dialog is created with it.
        initDamonDialog();
    }

    private void postRegister() {
        final Dialog dialog = DialogFactory.createLoadingDialog(context, null);
        dialog.show();
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("name", name.getText().toString()));
        params.add(new Param("mobile", phone.getText().toString()));
        // The ID number is trimmed here as it is during validation, so the value sent matches the
        // one checked.
        params.add(new Param("id_code", idcard.getText().toString().trim()));
        params.add(new Param("ver_code", virifycode.getText().toString()));
        // Falls back to a single space when no regId preference is stored.
        params.add(new Param("ji_id", Util.getSharedPreferences(context).getString("regId", " ")));
        HttpUtil.postAsyn("User/registered", new HttpUtil.ResultCallback() {

            @Override
            public void onResponse(Object o) {
                onRegisterResult((JSONObject) o);
            }

            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
            }

            public void onRegisterResult(JSONObject jsonObject) {
                // Dismissing first closes the dialog even if parsing throws. Only code 0 counts as
                // success; any other code shows the server's result text and leaves the form as it
                // is.
                dialog.dismiss();
                try {
                    if (jsonObject.getInt("code") == 0) {
                        preferences = Util.getSharedPreferences(context);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("phone", phone.getText().toString());
                        editor.commit();
                        // Shown only after the phone is saved; the dialog's button, not this
                        // callback, moves on to MainActivity.
                        damonDialog.showDialog();
                    } else {
                        Util.showToast(context, jsonObject.getString("result"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, params);

    }

    private void postVerifyCode() {
        final Dialog dialog = DialogFactory.createLoadingDialog(context, null);
        dialog.show();
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("mobile", phone.getText().toString()));
        // The type value is 1 here and 2 on the login screen.
        params.add(new Param("type", "1"));
        HttpUtil.postAsyn("User/getVerifyCode", new HttpUtil.ResultCallback() {

            @Override
            public void onResponse(Object o) {
                onVerifyCodeResult((JSONObject) o);
            }

            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
            }

            public void onVerifyCodeResult(JSONObject jsonObject) {

                dialog.dismiss();
                try {
                    Util.showToast(context, jsonObject.getString("result"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, params);

    }

    @OnClick({R.id.submit, R.id.getcode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // Checks run in the order name, phone, code, ID card and stop at the first
                // failure, so each tap shows at most one message.
                if (StringUtils.isEmpty(name.getText().toString())) {
                    Util.showToast(context, "请输入姓名");
                    return;
                }

                if (!StringUtils.isEmpty(phone.getText().toString()) && phone.getText().length() == 11) {
                    if (!StringUtils.isEmpty(virifycode.getText().toString()) && virifycode.getText().length() == 6) {
                         try {
                            // The code treats an empty message from IDCardValidate as a valid
                            // number. A non-empty message is shown as a toast and stops
                            // submission.
                            String idcardmessage = Idcard.IDCardValidate(idcard.getText().toString().trim());

                            if (!StringUtils.isEmpty(idcardmessage)) {
                                Util.showToast(context,idcardmessage );
                                return;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        postRegister();


                    } else {
                        Util.showToast(context, "请输入正确的验证码");
                    }
                } else {
                    Util.showToast(context, "请输入正确的手机号");
                }
                break;
            case R.id.getcode:
                if (!StringUtils.isEmpty(phone.getText().toString()) && phone.getText().length() == 11) {
                    // Same 120-second countdown with 1-second ticks as on the login screen. The
                    // button is locked before the request is sent, so a failed request still waits
                    // out the full countdown.
                    countTimer = new MyCountTime(120000, 1000);
                    countTimer.start();
                    getcode.setClickable(false);
                    getcode.setTextColor(getResources().getColor(android.R.color.black));
                    postVerifyCode();
                } else {
                    Util.showToast(context, "请输入正确的手机号");
                }
                break;
        }
    }

    class MyCountTime extends CountDownTimer {
        public MyCountTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getcode.setClickable(true);
            getcode.setText(getResources().getString(R.string.getverifycode));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the milliseconds, so 59999 ms left shows as 59s.
            getcode.setText("     " + millisUntilFinished / 1000 + "s    ");
        }
    }

    @Override
    protected void onDestroy() {
        // countTimer stays null until a code is first requested.
        if (countTimer != null) {
            countTimer.cancel();
        }
        super.onDestroy();
    }

    private void initDamonDialog() {
        damonDialog = new DamonDialog(context);
        // The dialog text means "added successfully", and its button opens MainActivity.
        damonDialog.setupDialog("增加成功", new DamonDialog.OnDamonDialogClickListner() {

            @Override
            public void onClick(int id) {
                Util.StartActivity(new Intent(context, MainActivity.class));

            }
        });

        damonDialog.setDialogCancelable(false);

    }
}
