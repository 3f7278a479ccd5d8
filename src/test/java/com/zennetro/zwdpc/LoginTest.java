/*
 * Drives the login screen through its steps. A ten-digit phone is refused, an eleven-digit one
 * gets a code from the server, a wrong code is refused without storing the phone, and the right
 * code stores the phone and opens MainActivity. A second test checks the register link.
 */
package com.zennetro.zwdpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.zennetro.zwdpc.ui.login.LoginActivity;
import com.zennetro.zwdpc.ui.login.RegisterActivity;
import com.zennetro.zwdpc.ui.main.MainActivity;
import com.zennetro.zwdpc.util.Util;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 3: get a code, log in with it, the register link.
 */
public class LoginTest extends AppTestBase {

    @Test
    public void badPhoneRefusedCodeSentWrongCodeShownRightCodeOpensMain() {
        LoginActivity login = start(LoginActivity.class);
        EditText phone = (EditText) login.findViewById(R.id.phone);
        EditText code = (EditText) login.findViewById(R.id.verifycode);
        phone.setText("1380000000");
        click(login.findViewById(R.id.getcode));
        // This toast is read straight after the click with no wait, so the refusal comes before
        // any server reply.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        phone.setText("13800000001");
        click(login.findViewById(R.id.getcode));
        waitForToast("验证码已发送");

        String right = server.lastCode("13800000001");
        // Picks a code that always differs from the server's real one.
        code.setText(right.equals("000000") ? "111111" : "000000");
        click(login.findViewById(R.id.login));
        waitForToast("验证码错误");
        assertNull(Util.getSharedPreferences(app()).getString("phone", null));

        code.setText(right);
        click(login.findViewById(R.id.login));
        // The stored phone is the success signal, because the reply arrives on another thread.
        waitFor(() -> Util.getSharedPreferences(app()).getString("phone", null) != null);
        assertEquals("13800000001", Util.getSharedPreferences(app()).getString("phone", null));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void registerLinkOpensRegister() {
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.register));
        assertEquals(RegisterActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
