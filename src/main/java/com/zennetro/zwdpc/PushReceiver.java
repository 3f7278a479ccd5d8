package com.zennetro.zwdpc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zennetro.zwdpc.util.Util;

import cn.jpush.android.api.JPushInterface;

/**
 * Receives the push service's broadcasts: keeps the registration id under "regId" (sent at login
 * and registration) and a custom message, a share request, under "share" for MainActivity.
 */
public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // commit writes synchronously, so the value is stored when onReceive returns. A missing
        // extra puts null, which removes the key; each new message replaces the saved "share".
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            Util.getSharedPreferences(context).edit()
                    .putString("regId", intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID)).commit();
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Util.getSharedPreferences(context).edit()
                    .putString("share", intent.getStringExtra(JPushInterface.EXTRA_MESSAGE)).commit();
        }
    }
}
