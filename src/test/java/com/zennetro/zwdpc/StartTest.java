/*
 * Tests LogoActivity's delayed routing and its exit. The first start goes to GuideActivity and
 * sets "LoginTime" to 1. A later start with no stored phone goes to LoginActivity, and one with a
 * stored phone goes to MainActivity. Preferences persist between the calls within a test, which is
 * why repeating the same helper gives different routes. A splash destroyed before its delay must
 * start nothing.
 */
package com.zennetro.zwdpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.zennetro.zwdpc.ui.login.LoginActivity;
import com.zennetro.zwdpc.ui.logo.GuideActivity;
import com.zennetro.zwdpc.ui.logo.LogoActivity;
import com.zennetro.zwdpc.ui.main.MainActivity;
import com.zennetro.zwdpc.util.Util;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Job 1: the splash routes after its delay, and back exits.
 */
public class StartTest extends AppTestBase {

    private String routeAfterDelay() {
        start(LogoActivity.class);
        // Advancing three seconds runs the splash's delayed action, so its delay must not exceed
        // that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void firstStartOpensGuideThenStoredPhoneOpensMainElseLogin() {
        assertEquals(GuideActivity.class.getName(), routeAfterDelay());
        assertEquals(1, Util.getSharedPreferences(app()).getInt("LoginTime", 0));

        assertEquals(LoginActivity.class.getName(), routeAfterDelay());

        Util.getSharedPreferences(app()).edit().putString("phone", "13800000001").commit();
        assertEquals(MainActivity.class.getName(), routeAfterDelay());
    }

    @Test
    public void splashClosedBeforeItsDelayOpensNothing() {
        // The activity is destroyed before the looper advances, so its pending delayed action must
        // be dropped on the way or the idle below would start a screen.
        Robolectric.buildActivity(LogoActivity.class).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(nextStarted());
    }

    @Test
    public void backExitsEveryOpenScreen() {
        LogoActivity logo = start(LogoActivity.class);
        GuideActivity guide = start(GuideActivity.class);
        // Back is sent only to the splash, yet the guide opened after it must finish too.
        logo.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(logo.isFinishing());
        assertTrue(guide.isFinishing());
    }
}
