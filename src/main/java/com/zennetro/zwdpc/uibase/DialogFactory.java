package com.zennetro.zwdpc.uibase;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Makes the loading dialog that every request shows; callers show it and dismiss it.
 */
public class DialogFactory {

    public static Dialog createLoadingDialog(Context context, String msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        // null gives the default 加载中... text.
        dialog.setMessage(msg == null ? "加载中..." : msg);
        // Back does not close it; the caller must dismiss it.
        dialog.setCancelable(false);
        return dialog;
    }
}
