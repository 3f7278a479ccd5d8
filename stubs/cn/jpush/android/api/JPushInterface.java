/*
 * Stand-in for the JPush push service's Android client (not served by any registry here). Only
 * what the app uses: clearing its notifications, and the broadcast actions and extras by which the
 * push service hands the app a registration id or a custom message. Runs deliver those by
 * sending the broadcasts themselves.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    /**
     * Cancels every notification of the app, not only those JPush showed.
     */
    public static void clearAllNotifications(Context context) {
        NotificationManagerCompat.from(context).cancelAll();
    }
}
