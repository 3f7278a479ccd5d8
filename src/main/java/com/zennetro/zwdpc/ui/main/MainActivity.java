/*
 * Runs the app's main screen: a frame that hosts one fragment per bottom tab (home, shop, mine)
 * and switches between them when a tab is tapped. initViews sets the layout and shows the home
 * fragment. If notifications are blocked, it shows a warning dialog. If a saved "share" entry
 * exists, it asks the user to confirm or decline an account link and posts that choice to the
 * server. It then checks the server for an app update. The context field and currentTab are shared
 * state that initViews sets and the callbacks and onClick rely on. The back key is intercepted.
 */
package com.zennetro.zwdpc.ui.main;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennetro.zwdpc.AnjuApplication;
import com.zennetro.zwdpc.FrameWork.DMActivity;
import com.zennetro.zwdpc.R;
import com.zennetro.zwdpc.model.Param;
import com.zennetro.zwdpc.ui.home.HomeFragment;
import com.zennetro.zwdpc.ui.mine.MineFragment;
import com.zennetro.zwdpc.ui.shop.ShopFragment;
import com.zennetro.zwdpc.uibase.DamonDialog;
import com.zennetro.zwdpc.uibase.DialogFactory;
import com.zennetro.zwdpc.util.HttpUtil;
import com.zennetro.zwdpc.util.Util;

import cn.jpush.android.api.JPushInterface;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends DMActivity{

    @BindView(R.id.main_fl)
    FrameLayout mainFl;
    @BindView(R.id.home)
    TextView home;
    @BindView(R.id.shop)
    TextView shop;
    @BindView(R.id.mine)
    TextView mine;

    /**
     * Tag of the fragment now visible, one of "home", "shop" or "mine". onClick hides the fragment
     * with this tag, so it must always name a fragment already in the manager; initViews starts it
     * at "home".
     */
    private String currentTab;
    /**
     * Set to this activity at the start of initViews; the preference reads and the network
     * callbacks below use it, so they only work once initViews has run.
     */
    Context context;
    /**
     * onClick uses this to choose between showing an existing tab fragment and adding a new one,
     * so each tab's fragment is created at most once per visit.
     */
    public boolean hasFragment(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag) != null;
    }

    /**
     * Only created when notifications are found to be disabled; otherwise it stays null.
     */
    private DamonDialog notificationDialog;

    /**
     * Posts the user's answer to a pending account link. The caller passes status 1 for confirm
     * and 2 for cancel. A loading dialog stays up until the server answers or the call fails.
     */
    private void postAccountLink(JSONObject jsonObject, int status) {
        final Dialog dialog = DialogFactory.createLoadingDialog(AnjuApplication.getInstance().getCurrentContext(), null);
        dialog.show();
        List<Param> params = new ArrayList<Param>();
        try {
            // If "rfid_list" is absent, getString throws before either param is added, so the
            // request is still sent, but with an empty parameter list.
            params.add(new Param("rfid_list", jsonObject.getString("rfid_list")));

            params.add(new Param("status", status + ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtil.ResultCallback callback = new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(Object object) {
                handleResult((JSONObject) object);
            }

            @Override
            public void onError(Request request, Exception e) {
                // A failed request only closes the loading dialog; the saved "share" entry is
                // kept, so the prompt returns on the next initViews.
                dialog.dismiss();
            }

            public void handleResult(JSONObject jsonObject) {
                dialog.dismiss();
                try {
                    // Code 0 counts as success. Writing null for "share" removes that preference,
                    // which stops initViews from asking again, and all pending JPush notifications
                    // are cleared.
                    if (jsonObject.getInt("code") == 0) {
                        Util.getSharedPreferences(context).edit().putString("share",
                                null).commit();
                        JPushInterface.clearAllNotifications(AnjuApplication.getInstance().getCurrentContext());
                    } else {
                        // Any other code shows the server's "result" text and leaves the saved
                        // entry in place.
                        Util.showToast(AnjuApplication.getInstance().getCurrentContext(), jsonObject.getString("result"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        HttpUtil.postAsyn("Product/acc_link", callback, params);
    }

    @Override
    public void initViews() {
        // Must be assigned first, since the dialogs and preference reads below take this context.
        context = this;
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The home fragment is placed with tag "home" to match currentTab, so the first tab switch
        // has a fragment to hide.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.main_fl, new HomeFragment(), "home")
                .commit();
        currentTab = "home";
        home.setSelected(true);
        // Checked on every initViews, so the warning appears each time the screen is set up while
        // notifications stay blocked.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            notificationDialog = new DamonDialog(context);
            notificationDialog.setMessage(
                    "您好，系统检测到您关闭了卫行APP的通知权限，这样您的电动车出现被盗风险时，我们无法第一时间通知您，所发生的风险责任自负");
            notificationDialog.showDialog();
        }

        // The saved value is a JSON string; its "content" fills the dialog and the same object is
        // passed on for its "rfid_list". Malformed JSON or a missing "content" is only logged, and
        // no dialog is shown.
        if (Util.getSharedPreferences(context).getString("share", null) != null) {
            try {
                final JSONObject obj = new JSONObject(Util.getSharedPreferences(context)
                        .getString("share", null));
                final DamonDialog dialog = new DamonDialog(AnjuApplication.getInstance().getCurrentContext());
                dialog.setContent(obj.getString("content"), "确定", new DamonDialog.OnDamonDialogClickListner() {
                    @Override
                    public void onClick(int which) {
                        // The sure button sends status 1, the cancel button status 2, and any
                        // other id sends nothing; the dialog is dismissed in every case.
                        switch (which) {
                            case R.id.sure:
                                postAccountLink(obj, 1);
                                break;
                            case R.id.cancle:
                                postAccountLink(obj, 2);
                                break;
                            default:
                                break;
                        }
                        dialog.dismissDialog();
                    }
                });
                dialog.setCancelVisible(true);
                dialog.showDialog();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs last, after any dialogs above are already showing.
        checkAppUpdate();
    }

    /**
     * Sends this build's version code to the server. With code 0 and result.success 1, it stores
     * update=true and result.data as "updateAddress", then shows a prompt. With code 0 and any
     * other success value, it stores update=false and an empty address. With a nonzero code, it
     * only shows the server's result text. On a network error or a JSON failure, the stored values
     * stay as they were.
     */
    private void checkAppUpdate() {

        final Dialog dialog = DialogFactory.createLoadingDialog(context, null);
        dialog.show();
        final List<Param> params = new ArrayList<Param>();
        params.add(new Param("version", Util.getVersionCode(context) + ""));
        HttpUtil.ResultCallback callback = new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(Object object) {
                handleResult((JSONObject) object);
            }

            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
            }

            public void handleResult(JSONObject jsonObject) {
                dialog.dismiss();
                try {
                    if (jsonObject.getInt("code") == 0) {
                        if (jsonObject.getJSONObject("result").getInt("success") == 1) {
                            Util.getSharedPreferences(context)
                                    .edit()
                                    .putBoolean("update", true)
                                    .putString("updateAddress", jsonObject.getJSONObject("result")
                                            .getString("data")).commit();
                            Util.showToast(context, "有版本更新，请您立即去更新吧");
                        } else {
                            Util.getSharedPreferences(context)
                                    .edit()
                                    .putBoolean("update", false)
                                    .putString("updateAddress", "")
                                    .commit();
                        }
                    } else {
                        Util.showToast(context, jsonObject.getString("result"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        HttpUtil.postAsyn("User/appUpdate", callback, params);
    }

    /**
     * Tapping the tab that is already selected only logs. Otherwise the matching fragment is shown
     * if it exists or added if not, the fragment under currentTab is hidden, and exactly one tab
     * is marked selected. Example: with home current, the first tap on shop hides "home", adds a
     * ShopFragment tagged "shop" to main_fl and sets currentTab to "shop". A later tap on home
     * finds "home", shows it and hides "shop".
     */
    @OnClick({R.id.home, R.id.shop, R.id.mine})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home:
                if (home.isSelected()) {
                    Log.e("home", "home");
                } else {
                    if (hasFragment("home")) {
                        getSupportFragmentManager().beginTransaction()
                                .setCustomAnimations(android.R.anim.fade_in,
                                        android.R.anim.fade_out)
                                .show(getSupportFragmentManager().findFragmentByTag("home"))
                                .hide(getSupportFragmentManager().findFragmentByTag(currentTab) )
                                .commit();
                    } else {
                        getSupportFragmentManager().beginTransaction()
                                .setCustomAnimations(android.R.anim.fade_in,
                                        android.R.anim.fade_out)
                                .add(new HomeFragment(), "home")
                                .hide(getSupportFragmentManager().findFragmentByTag(currentTab))
                                .commit();
                    }
                    currentTab = "home";
                    home.setSelected(true);
                    shop.setSelected(false);
                    mine.setSelected(false);
                }
                // Set on every home tap, even when home was already selected; the other two tabs
                // always clear it.
                HomeFragment.resumed = true;
                break;
            case R.id.shop:
                if (shop.isSelected()) {
                    Log.e("shop", "shop");
                } else {
                    if (hasFragment("shop")) {
                        getSupportFragmentManager().beginTransaction()
                                .setCustomAnimations(android.R.anim.fade_in,
                                        android.R.anim.fade_out)
                                .hide(getSupportFragmentManager().findFragmentByTag(currentTab))
                                .show(getSupportFragmentManager().findFragmentByTag("shop"))
                                .commit();
                    } else {
                        getSupportFragmentManager().beginTransaction()
                                .setCustomAnimations(android.R.anim.fade_in,
                                        android.R.anim.fade_out)
                                .hide(getSupportFragmentManager().findFragmentByTag(currentTab))
                                .add(R.id.main_fl, new ShopFragment(), "shop")
                                .commit();
                    }
                    currentTab = "shop";
                    home.setSelected(false);
                    shop.setSelected(true);
                    mine.setSelected(false);
                }
                HomeFragment.resumed = false;
                break;
            case R.id.mine:
                if (mine.isSelected()) {
                    Log.e("mine", "mine");
                } else {
                    if (hasFragment("mine")) {
                        getSupportFragmentManager().beginTransaction()
                                .setCustomAnimations(android.R.anim.fade_in,
                                        android.R.anim.fade_out)
                                .hide(getSupportFragmentManager().findFragmentByTag(currentTab))
                                .show(getSupportFragmentManager().findFragmentByTag("mine"))
                                .commit();
                    } else {
                        getSupportFragmentManager().beginTransaction()
                                .setCustomAnimations(android.R.anim.fade_in,
                                        android.R.anim.fade_out)
                                .hide(getSupportFragmentManager().findFragmentByTag(currentTab))
                                .add(R.id.main_fl, new MineFragment(), "mine")
                                .commit();
                    }
                    currentTab = "mine";
                    home.setSelected(false);
                    shop.setSelected(false);
                    mine.setSelected(true);
                }
                HomeFragment.resumed = false;
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true, so the activity is never finished by the
        // default back handling; instead Util.BackToLanuch is called. Other keys go to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Util.BackToLanuch(context);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
