/*
 * Splash screen: logs a stat event on start, reads a launch counter from shared preferences, and
 * after a 3-second delay opens the guide on first launch, the main screen when a phone value is
 * saved, or login otherwise. The first launch stores LoginTime as 1; later launches store the
 * incremented count under loginnum, so LoginTime stays 1. onDestroy clears the pending delayed
 * navigation, and the back key is routed to the application's exit call.
 */
package com.zennetro.zwdpc.ui.logo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import butterknife.ButterKnife;

import com.tencent.stat.StatService;
import com.zennetro.zwdpc.AnjuApplication;
import com.zennetro.zwdpc.FrameWork.DMActivity;
import com.zennetro.zwdpc.R;
import com.zennetro.zwdpc.ui.login.LoginActivity;
import com.zennetro.zwdpc.ui.main.MainActivity;
import com.zennetro.zwdpc.util.Util;

/**
 * 应用程序启动页
 */

public class LogoActivity extends DMActivity {
    Context context;
    private Handler handler;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    int loginTime;
    @Override
    public void initViews() {
        // 启动应用的时候打点
        StatService.trackCustomEvent(this, "onCreate", "");
        context = this;
        setContentView(R.layout.activity_logo);
        ButterKnife.bind(this);
//        判断是否是第一次启动
        preferences =  Util.getSharedPreferences(context);
        editor = preferences.edit();
        // Defaults to 0 when the key was never written, which marks a first launch.
        loginTime = preferences.getInt("LoginTime", 0);


//        创建一张图片渐变动画
        Animation animation = new AlphaAnimation(0, 1);
        animation.setDuration(3000);
        handler = new Handler();
        // Navigation runs on the main thread after 3000 ms; the handler is kept so onDestroy can
        // cancel it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(loginTime == 0){
                    Intent intent = new Intent(context, GuideActivity.class);
                    context.startActivity(intent);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    // Pre-increment stores 1 on first launch, so the next start skips the guide;
                    // commit writes synchronously.
                    editor.putInt("LoginTime", ++loginTime).commit();
                }else{
                    // A saved phone value is what sends the user straight to the main screen
                    // instead of login.
                    if(preferences.getString("phone", null) != null){
                        Intent intent = new Intent(context, MainActivity.class);
                        editor.putInt("loginnum", ++loginTime).commit();
                        context.startActivity(intent);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }else{
                        Intent intent = new Intent(context, LoginActivity.class);
                        editor.putInt("loginnum", ++loginTime).commit();
                        context.startActivity(intent);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                }
            }
        }, 3000);
    }
    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, so a destroy within the 3
        // seconds stops the delayed activity start.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    /** 捕捉返回事件按钮 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AnjuApplication.getInstance().exit();
            // Returning true consumes the back press, so the default finish does not also run.
            return true;
        }else {
            // Every other key keeps the default handling.
            return super.onKeyDown(keyCode, event);
        }
    }
}
