package com.zennetro.zwdpc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import apiserver.ApiServer;

import com.zennetro.zwdpc.Event.RefreshEvent;
import com.zennetro.zwdpc.model.Param;
import com.zennetro.zwdpc.util.HttpUtil;
import com.zennetro.zwdpc.util.Util;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs each test against the API stand-in from stubs/, started in-process on a free port, with
 * HttpUtil pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ApiServer server;
    /**
     * The refresh events the screens posted during the test, as name + refresh.
     */
    protected final List<String> refreshes = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Each test builds its server from the same data file, so changes made by one test do not
        // reach the next.
        server = new ApiServer("stubs/apiserver/data.json");
        // Port 0 lets the system choose a free port, so baseUrl is only known after start.
        server.start(0);
        // This is a static field, so every request in the process goes to this server until the
        // next test resets it.
        HttpUtil.baseUrl = server.baseUrl();
        // EventBus's default instance outlives a test, with the screens of earlier tests on it.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Registered after the reset so the listener is on the new bus. Each test instance starts
        // with an empty refreshes list.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        // For example, RefreshEvent("home", true) is recorded as "hometrue".
        refreshes.add(event.getName() + event.isRefresh());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static AnjuApplication app() {
        return (AnjuApplication) RuntimeEnvironment.getApplication();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds: replies come from OkHttp's threads.
     */
    protected static void waitFor(BooleanSupplier condition) {
        // The limit is ten seconds. The condition is checked at least once, even after the
        // deadline.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first delivers replies that OkHttp posted to the main looper before the
            // condition is read.
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // A real sleep, because the background threads need wall-clock time and the paused
                // looper does not advance it.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits for a toast with this text.
     */
    protected static void waitForToast(String text) {
        // Only the latest toast is compared, so a later toast with other text hides an earlier
        // match.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void click(View view) {
        view.performClick();
        // When this returns, work the click posted to the main looper has run, but network replies
        // may not have arrived.
        idle();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        // setup() takes the activity through create, start, resume and visible, so views and
        // fragments exist on return.
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The next activity the app started, from whichever screen.
     */
    protected static Intent nextStarted() {
        // Removes the intent from the application's queue. Each call returns the next one, or null
        // once none are left.
        return shadowOf(app()).getNextStartedActivity();
    }

    /**
     * Posts a form through HttpUtil, as the screens do, and waits for the reply.
     */
    protected static JSONObject post(String path, String... keysAndValues) {
        List<Param> params = new ArrayList<>();
        // Arguments come as key and value pairs. An odd count throws on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.add(new Param(keysAndValues[i], keysAndValues[i + 1]));
        }
        // A one-element array, because the callback can only capture effectively final locals.
        final JSONObject[] reply = new JSONObject[1];
        HttpUtil.postAsyn(path, new HttpUtil.ResultCallback<JSONObject>() {
            @Override
            public void onError(Request request, Exception e) {
                // If this runs off the test thread, the test fails through the wait below timing
                // out instead.
                throw new AssertionError(e);
            }

            @Override
            public void onResponse(JSONObject response) {
                reply[0] = response;
            }
        }, params);
        // Waiting without end is not possible here: waitFor stops after ten seconds.
        waitFor(() -> reply[0] != null);
        return reply[0];
    }

    /**
     * Signs in through HttpUtil as LoginActivity does, so the session cookie is kept, and stores
     * the phone.
     */
    protected void signIn(String mobile) {
        // The code must be requested first. lastCode reads back the code the server just issued
        // for this number.
        post("User/getVerifyCode", "mobile", mobile, "type", "2");
        post("User/login", "mobile", mobile, "ver_code", server.lastCode(mobile), "ji_id", " ");
        // Written with commit rather than apply, so the phone is stored before the next step reads
        // it.
        Util.getSharedPreferences(app()).edit().putString("phone", mobile).commit();
    }
}
