/*
 * Checks MainActivity's tab bar and its start-up behaviour against the server. A tab counts as
 * shown when its view is selected and, once its fragment exists, that fragment is visible.
 * Start-up must store an update address, show a dialog for a share offer kept under the share key,
 * and warn only when notifications are off.
 */
package com.zennetro.zwdpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.zennetro.zwdpc.ui.main.MainActivity;
import com.zennetro.zwdpc.util.Util;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 5: the main screen's tabs, update check, stored share request and notification warning.
 */
public class MainTest extends AppTestBase {

    private static SharedPreferences prefs() {
        return Util.getSharedPreferences(app());
    }

    /** The shown message dialog whose message starts with this text, or null. */
    private static Dialog dialog(String message) {
        // Robolectric keeps every dialog ever shown, so isShowing filters out the ones already
        // dismissed.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView m = (TextView) d.findViewById(R.id.message);
            if (d.isShowing() && m != null && m.getText().toString().startsWith(message)) {
                return d;
            }
        }
        return null;
    }

    private static void assertTab(MainActivity main, String shown) {
        FragmentManager fm = main.getSupportFragmentManager();
        String[] tabs = {"home", "shop", "mine"};
        int[] ids = {R.id.home, R.id.shop, R.id.mine};
        for (int i = 0; i < 3; i++) {
            boolean front = tabs[i].equals(shown);
            assertEquals(front, main.findViewById(ids[i]).isSelected());
            // A tab's fragment may not exist before that tab is first opened, so only fragments
            // that have been added are checked for visibility.
            if (fm.findFragmentByTag(tabs[i]) != null) {
                assertEquals(front, fm.findFragmentByTag(tabs[i]).isVisible());
            }
        }
    }

    @Test
    public void tabsSwitchTheShownFragment() {
        signIn("13800000001");
        MainActivity main = start(MainActivity.class);
        assertTab(main, "home");
        click(main.findViewById(R.id.shop));
        assertTab(main, "shop");
        click(main.findViewById(R.id.mine));
        assertTab(main, "mine");
        click(main.findViewById(R.id.home));
        assertTab(main, "home");
        // Going back to shop checks that a fragment created earlier is shown again.
        click(main.findViewById(R.id.shop));
        assertTab(main, "shop");
    }

    @Test
    public void updateCheckStoresTheNewVersionsAddress() {
        // No sign-in is needed, because the update check on start sets both update and
        // updateAddress.
        start(MainActivity.class);
        waitFor(() -> prefs().getBoolean("update", false));
        assertEquals(server.baseUrl() + "update.apk", prefs().getString("updateAddress", null));
    }

    /** 张三 offers a car to 李四, who signs in with the push message stored as the app does. */
    private void storeOffer(String rfid) {
        signIn("13800000001");
        post("Product/addLink", "mobile", "13800000002", "name", "李四",
                "list", "[{\"rfid\":" + rfid + ",\"rfid_area\":1}]");
        // Takes the first push the server queued for the second user and stores it under share
        // after switching the session to that user.
        String push = server.pushesFor("13800000002").get(0);
        signIn("13800000002");
        prefs().edit().putString("share", push).commit();
    }

    private void answerOffer(String car, int button) {
        start(MainActivity.class);
        Dialog offer = dialog("张三 向您共享了车辆 " + car);
        click(offer.findViewById(button));
        // Answering clears the stored offer, so the wait ends once the share key is gone.
        waitFor(() -> prefs().getString("share", null) == null);
    }

    @Test
    public void storedShareRequestIsAcceptedOrDeclined() throws Exception {
        storeOffer("1001");
        answerOffer("小蓝", R.id.sure);
        // Accepting car 1001 adds it to the second user's car list on the server.
        assertTrue(post("Product/getList").getJSONObject("result").getString("list")
                .contains("\"rfid\":1001"));

        storeOffer("1002");
        answerOffer("小白", R.id.cancle);
        // After car 1002 is declined, a direct accept is refused with the car-not-found message.
        JSONObject accept = post("Product/acc_link", "rfid_list", "[{\"rfid\":1002,\"rfid_area\":1}]",
                "status", "1");
        assertEquals("车辆不存在", accept.getString("result"));
    }

    @Test
    public void notificationWarningOnlyWhenNotificationsAreOff() {
        String warning = "您好，系统检测到您关闭了卫行APP的通知权限";
        start(MainActivity.class);
        // With notifications enabled by default, no warning dialog appears.
        assertNull(dialog(warning));

        shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        start(MainActivity.class);
        assertTrue(dialog(warning).isShowing());
    }
}
