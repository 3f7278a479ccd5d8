/*
 * Runs the login screen, where the user enters a phone number, asks the server for a verification
 * code, then posts the phone and code to log in. onClick validates the input and starts one of the
 * two requests. Each request shows a loading dialog, posts through HttpUtil and handles the JSON
 * reply in its callback. A successful login stores the phone in shared preferences and opens
 * MainActivity. A 120-second countdown keeps the code button disabled between requests and is
 * cancelled in onDestroy.
 */
package com.zennetro.zwdpc.ui.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennetro.zwdpc.FrameWork.DMActivity;
import com.zennetro.zwdpc.R;
import com.zennetro.zwdpc.model.Param;
import com.zennetro.zwdpc.ui.main.MainActivity;
import com.zennetro.zwdpc.uibase.ClearEditText;
import com.zennetro.zwdpc.uibase.DialogFactory;
import com.zennetro.zwdpc.util.HttpUtil;
import com.zennetro.zwdpc.util.StringUtils;
import com.zennetro.zwdpc.util.Util;

import java.util.ArrayList;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends DMActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.phone)
    ClearEditText phone;
    @BindView(R.id.verifycode)
    ClearEditText verifycode;
    @BindView(R.id.getcode)
    TextView getcode;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.register)
    TextView register;
    /**
     * Assigned from Util.getSharedPreferences on each successful login, not in initViews.
     */
    SharedPreferences preferences;
    Context context;
    /**
     * Null until the first code request, which is why onDestroy checks it; each request replaces
     * it with a fresh timer.
     */
    private MyCountTime countTimer;

    @Override
    public void initViews() {
        // context is set first because every dialog, toast and intent in this class uses it. The
        // layout must be set before ButterKnife.bind can find the views by id.
        context = this;
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    private void postLogin() {
        final Dialog dialog = DialogFactory.createLoadingDialog(context, null);
        dialog.show();
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("mobile", phone.getText().toString()));
        params.add(new Param("ver_code", verifycode.getText().toString()));
        // ji_id is read from the stored regId preference and falls back to a single space when
        // none is saved.
        params.add(new Param("ji_id", Util.getSharedPreferences(context).getString("regId", " ")));
        HttpUtil.postAsyn("User/login", new HttpUtil.ResultCallback() {

            @Override
            public void onResponse(Object o) {
                // Assumes HttpUtil hands back a parsed JSONObject; the cast fails for any other
                // type.
                onLoginResult((JSONObject)o);
            }

            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
            }

            public void onLoginResult(JSONObject jsonObject) {

                // The dialog is dismissed before parsing, so it closes even when a missing key
                // throws JSONException. Code 0 is the only reply treated as success; any other
                // code shows the server's result text.
                dialog.dismiss();
                try {
                    if (jsonObject.getInt("code")==0) {
                        preferences=Util.getSharedPreferences(context);
                        SharedPreferences.Editor editor=preferences.edit();
                        editor.putString("phone",phone.getText().toString());
                        editor.commit();
                        Util.StartActivity(new Intent(context, MainActivity.class));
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
        // The type value is 2 here and 1 on the registration screen.
        params.add(new Param("type", "2"));
        HttpUtil.postAsyn("User/getVerifyCode", new HttpUtil.ResultCallback() {

            @Override
            public void onResponse(Object o) {
                onVerifyCodeResult((JSONObject)o);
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

    @OnClick({R.id.getcode, R.id.login, R.id.register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.getcode:
                // A phone number is accepted only at exactly 11 characters. The timer starts and
                // the button is locked before the request is sent, so a failed request still
                // leaves it locked until the countdown ends.
                if (!StringUtils.isEmpty(phone.getText().toString()) &&phone.getText().length()==11) {
                    countTimer=new MyCountTime(120000,1000);
                    countTimer.start();
                    getcode.setClickable(false);
                    postVerifyCode();
                }else{
                    Util.showToast(context,"请输入正确的手机号");
                }
                break;
            case R.id.login:
                if (!StringUtils.isEmpty(phone.getText().toString())&&phone.getText().length()==11){
                 // The code must be exactly 6 characters. The phone check runs first, so a bad
                 // phone hides any code error.
                 if(!StringUtils.isEmpty(verifycode.getText().toString())&& verifycode.getText().length()==6){
                     postLogin();
                 }else {
                     Util.showToast(context, "请输入正确的验证码");
                 }
                }else {
                    Util.showToast(context, "请输入正确的手机号");
                }
                break;
            case R.id.register:
                Util.StartActivity(new Intent(context,RegisterActivity.class));
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so the activity's default back handling does
            // not run on this screen.
            Util.BackToLanuch(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Drives the code button's countdown. onTick writes the remaining whole seconds into the
     * button's label, and onFinish restores the label text and makes the button clickable again.
     */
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
            // Integer division truncates, so 119500 ms left shows as 119s.
            getcode.setText("     " + millisUntilFinished / 1000 + "s    ");
        }
    }
    @Override
    protected void onDestroy() {
        // The countdown keeps running while the screen is away, so onFinish still re-enables the
        // button; it is cancelled only when the screen goes.
        if (countTimer != null) {
            countTimer.cancel();
        }
        super.onDestroy();
    }
}
