package com.zennetro.zwdpc.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Toast;

import com.zennetro.zwdpc.AnjuApplication;
import com.zennetro.zwdpc.R;

/**
 * Helpers shared by the screens: navigation from the activity in front, toasts, the app's one
 * preferences file and its version.
 */
public class Util {

    /**
     * Starts from the context AnjuApplication reports as current, so callers pass no context of
     * their own.
     */
    public static void StartActivity(Intent intent) {
        AnjuApplication.getInstance().getCurrentContext().startActivity(intent);
    }

    /**
     * Closes the activity in front.
     */
    public static void backActivity() {
        Context current = AnjuApplication.getInstance().getCurrentContext();
        // The current context may not be an activity. In that case nothing is closed.
        if (current instanceof Activity) {
            ((Activity) current).finish();
        }
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Holds "phone", "share", "regId", "LoginTime", "update", "updateAddress" and the session cookie.
     */
    public static SharedPreferences getSharedPreferences(Context context) {
        // Every reader and writer must use this name and mode. Any other name opens a separate,
        // empty file.
        return context.getSharedPreferences("zwdpc", Context.MODE_PRIVATE);
    }

    public static void initRefresh(SwipeRefreshLayout refresh) {
        refresh.setColorSchemeResources(R.color.primary_yellow, R.color.dark_red);
    }

    /**
     * Sends the user to the launcher and leaves the app running.
     */
    public static void BackToLanuch(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        // Needed when the context is not an activity. The home screen runs in its own task, not in
        // the app's task.
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(home);
    }

    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The running app's own package should always resolve. The checked exception is
            // rethrown unchecked so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
