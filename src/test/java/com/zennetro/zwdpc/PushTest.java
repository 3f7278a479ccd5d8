/*
 * Sends the push library's broadcasts to the app through the application context and checks their
 * effects. A registration id must be stored under "regId" and then sent with the login, so the
 * server keeps it as the user's ji_id. A custom message must be stored under "share" and show as a
 * dialog when MainActivity next starts. The broadcasts name no component, so they reach the
 * receiver only through its manifest registration; the test idles before reading the preferences.
 */
package com.zennetro.zwdpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.zennetro.zwdpc.ui.login.LoginActivity;
import com.zennetro.zwdpc.ui.main.MainActivity;
import com.zennetro.zwdpc.util.Util;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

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
        // A stored phone is the sign that login finished; only then has the server saved the ji_id
        // sent with the request.
        waitFor(() -> prefs.getString("phone", null) != null);
        assertEquals("reg-42", server.jiId("13800000001"));
    }

    @Test
    public void customMessageIsStoredAndShownByTheNextMainStart() {
        // Mirrors the shape Product/addLink queues on the server: a content sentence plus
        // rfid_list as a JSON-encoded string, empty here.
        String share = "{\"content\":\"张三 向您共享了车辆 小蓝，是否接受？\",\"rfid_list\":\"[]\"}";
        app().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_MESSAGE, share));
        idle();
        assertEquals(share, Util.getSharedPreferences(app()).getString("share", null));

        signIn("13800000002");
        start(MainActivity.class);
        boolean shown = false;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = (TextView) dialog.findViewById(R.id.message);
            // Only the start of the message is compared; |= keeps the result true once any dialog
            // matches.
            shown |= message != null && message.getText().toString().startsWith("张三 向您共享了车辆 小蓝");
        }
        assertTrue(shown);
    }
}
