/*
 * Stand-in for the Tencent MTA analytics service (not served by any registry here): it only logs
 * the events the app tracks.
 */
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class StatService {
    /**
     * Only logs; sends nothing.
     */
    public static void trackCustomEvent(Context context, String eventId, String... args) {
        Log.i("StatService", eventId + " " + Arrays.toString(args));
    }
}
