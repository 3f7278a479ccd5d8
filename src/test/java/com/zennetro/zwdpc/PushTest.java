package com.zennetro.zwdpc;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.zennetro.zwdpc.ui.login.LoginActivity;
import com.zennetro.zwdpc.util.Util;

import org.junit.Test;

/**
 * Job 18: the push service's broadcasts reach PushReceiver through the manifest.
 */
public class PushTest extends AppTestBase {

    @Test
    public void registrationIdIsStoredAndSentAtLogin() {
        app().sendBroadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID)
                .putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "reg-42"));
        idle();
        SharedPreferences prefs = Util.getSharedPreferences(app());
        assertEquals("reg-42", prefs.getString("regId", null));

        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.phone)).setText("13800000001");
        click(login.findViewById(R.id.getcode));
        waitForToast("验证码已发送");
        ((EditText) login.findViewById(R.id.verifycode)).setText(server.lastCode("13800000001"));
        click(login.findViewById(R.id.login));
        waitFor(() -> prefs.getString("phone", null) != null);
        assertEquals("reg-42", server.jiId("13800000001"));
    }

    @Test
    public void customMessageIsStoredAsShare() {
        String share = "{\"content\":\"张三 向您共享了车辆 小蓝，是否接受？\",\"rfid_list\":\"[]\"}";
        app().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_MESSAGE, share));
        idle();
        assertEquals(share, Util.getSharedPreferences(app()).getString("share", null));
    }
}
