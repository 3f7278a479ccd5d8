/*
 * Wraps a Dialog built from dialog_damon and sends clicks of both buttons to one listener. The
 * listener receives the clicked view's id, so it tells sure from cancle by comparing with
 * R.id.sure and R.id.cancle. The set methods change text, background, cancel button visibility and
 * cancel behaviour.
 */
package com.zennetro.zwdpc.uibase;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zennetro.zwdpc.R;

/**
 * The app's message dialog: a message, a sure button and a cancel button that is hidden unless
 * asked for. Its listener gets the id of the pressed button; without a listener either button
 * closes it.
 */
public class DamonDialog {

    public interface OnDamonDialogClickListner {
        void onClick(int id);
    }

    private Dialog dialog;
    private TextView message;
    private TextView sure;
    private TextView cancle;
    private OnDamonDialogClickListner listener;

    public DamonDialog(Context context) {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_damon);
        message = (TextView) dialog.findViewById(R.id.message);
        sure = (TextView) dialog.findViewById(R.id.sure);
        cancle = (TextView) dialog.findViewById(R.id.cancle);
        cancle.setVisibility(View.GONE);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a listener is set, a click does not close the dialog; the listener must
                // call dismissDialog itself.
                if (listener != null) {
                    listener.onClick(v.getId());
                } else {
                    dismissDialog();
                }
            }
        };
        sure.setOnClickListener(click);
        cancle.setOnClickListener(click);
    }

    public void setContent(String msg, String sureText, OnDamonDialogClickListner listener) {
        message.setText(msg);
        sure.setText(sureText);
        // Each setContent call replaces the listener, null included, so the last call decides how
        // clicks behave.
        this.listener = listener;
    }

    public void setContentWithBackground(String msg, String sureText, int backgroundRes, OnDamonDialogClickListner listener) {
        setContent(msg, sureText, listener);
        // The background stays on the sure button through later setContent calls, which change
        // only the text and the listener.
        sure.setBackgroundResource(backgroundRes);
    }

    public void setupDialog(String msg, OnDamonDialogClickListner listener) {
        // Uses the fixed label 确定 for the sure button.
        setContent(msg, "确定", listener);
    }

    /**
     * A message only; the sure button closes the dialog.
     */
    public void setMessage(String msg) {
        setContent(msg, "确定", null);
    }

    public void setCancelVisible(boolean visible) {
        cancle.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setDialogCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    /**
     * Touches outside the window close it only when this is true; setDialogCancelable is the
     * separate switch passed to setCancelable.
     */
    public void setOutsideCancelable(boolean cancelable) {
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    public void showDialog() {
        dialog.show();
    }

    public void dismissDialog() {
        dialog.dismiss();
    }
}
