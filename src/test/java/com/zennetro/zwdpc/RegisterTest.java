/*
 * Runs RegisterActivity end to end against the API server. A code is requested, and an ID number
 * must first be refused locally. A valid one then registers, stores the phone, and opens
 * MainActivity from the success dialog. The second test checks that the code button's countdown
 * survives the activity being paused, stopped and restarted. The button must be enabled again once
 * the main looper's clock passes the countdown.
 */
package com.zennetro.zwdpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.zennetro.zwdpc.ui.login.RegisterActivity;
import com.zennetro.zwdpc.ui.main.MainActivity;
import com.zennetro.zwdpc.util.Util;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 4: a bad ID number is refused; a good one registers and the dialog leads to MainActivity.
 */
public class RegisterTest extends AppTestBase {

    @Test
    public void badIdRefusedGoodIdRegistersAndDialogOpensMain() throws Exception {
        RegisterActivity register = start(RegisterActivity.class);
        ((EditText) register.findViewById(R.id.name)).setText("王五");
        ((EditText) register.findViewById(R.id.phone)).setText("13800000009");
        click(register.findViewById(R.id.getcode));
        waitForToast("验证码已发送");
        ((EditText) register.findViewById(R.id.virifycode)).setText(server.lastCode("13800000009"));
        EditText idcard = (EditText) register.findViewById(R.id.idcard);

        // This number and the accepted one below differ only in their last character, the check
        // character of the 18-character resident ID format, so the local check must read that
        // character.
        idcard.setText("310104198510124566");
        click(register.findViewById(R.id.submit));
        assertEquals("身份证无效，不是合法的身份证号码", ShadowToast.getTextOfLatestToast());
        // A refusal must not open the progress dialog, so the newest dialog, left from earlier,
        // must not be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // no request under way

        idcard.setText("310104198510124565");
        click(register.findViewById(R.id.submit));
        // A one-element array lets the lambda hand back the dialog, since a lambda can only
        // capture effectively final locals; the last showing dialog with a sure button wins.
        Dialog[] done = new Dialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.sure) != null) {
                    done[0] = d;
                }
            }
            return done[0] != null;
        });
        assertEquals("增加成功", ((TextView) done[0].findViewById(R.id.message)).getText().toString());
        assertEquals("13800000009", Util.getSharedPreferences(app()).getString("phone", null));
        // The server's record is read back through User/myInfo, which answers for the session
        // user, to prove the typed name and ID number reached it.
        JSONObject me = post("User/myInfo").getJSONObject("result");
        assertEquals("王五", me.getString("name"));
        assertEquals("310104198510124565", me.getString("id_code"));

        click(done[0].findViewById(R.id.sure));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void codeButtonComesBackAfterLeavingDuringTheCountdown() {
        // Built through a controller rather than start so the lifecycle can be stepped by hand
        // below.
        ActivityController<RegisterActivity> screen = Robolectric.buildActivity(RegisterActivity.class).setup();
        TextView getcode = (TextView) screen.get().findViewById(R.id.getcode);
        ((EditText) screen.get().findViewById(R.id.phone)).setText("13800000009");
        click(getcode);
        waitForToast("验证码已发送");
        assertFalse(getcode.isClickable());

        // Imitates leaving and returning while the countdown runs; advancing 121 seconds must then
        // be enough for it to finish and restore the button's text and clickability.
        screen.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertTrue(getcode.isClickable());
        assertEquals(screen.get().getString(R.string.getverifycode), getcode.getText().toString());
    }
}
