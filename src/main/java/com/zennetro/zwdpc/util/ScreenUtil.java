/*
 * Converts dp to pixels with the screen density, adding 0.5 so the int cast rounds to nearest.
 */
package com.zennetro.zwdpc.util;

import android.content.Context;

/**
 * Screen unit conversions.
 */
public class ScreenUtil {
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
