/*
 * Shows the account screen: rows that open the profile, chat, goods, feedback and about screens, a
 * version row that may offer an update, and a logout row. createContentView inflates and binds the
 * layout, then initViews stores the host activity as context, shows the version name and builds
 * both confirmation dialogs, which onClick shows later. The update path downloads an APK from a
 * stored address and accepts it only when its package name and signatures match the installed app,
 * then hands it to the system installer. Logout clears the stored login values and opens the login
 * screen.
 */
package com.zennetro.zwdpc.ui.mine;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennetro.zwdpc.FrameWork.DMFragment;
import com.zennetro.zwdpc.R;
import com.zennetro.zwdpc.ui.login.LoginActivity;
import com.zennetro.zwdpc.ui.mine_infos.ChatActivity;
import com.zennetro.zwdpc.ui.mine_myGoods.MyGoodsActivity;
import com.zennetro.zwdpc.uibase.DamonDialog;
import com.zennetro.zwdpc.util.FileUtil;
import com.zennetro.zwdpc.util.HttpUtil;
import com.zennetro.zwdpc.util.Util;

import java.io.File;
import java.util.Arrays;

import okhttp3.Request;

public class MineFragment extends DMFragment {

    private View rootView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.myinfo)
    TextView myinfo;
    @BindView(R.id.chat)
    TextView chat;
    @BindView(R.id.goods)
    TextView goods;
    @BindView(R.id.feedback)
    TextView feedback;

    @BindView(R.id.about)
    TextView about;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.version_ll)
    LinearLayout versionLl;

    @BindView(R.id.quit)
    TextView quit;

    DamonDialog updateDialog;//声明dialog
    DamonDialog logoutDialog;//声明dialog

    /**
     * Set in initViews from getActivity(); every dialog, preference read and navigation here uses
     * it, so it is null until initViews has run.
     */
    Context context;

    /**
     * Returns true only when the file parses as a package, its package name equals this app's, it
     * carries at least one signature, and its signature array equals the installed app's element
     * by element and in the same order. For example, an APK of another package or an unsigned
     * archive gives false, as does a failed lookup of this app's own package.
     */
    private boolean isSignedAsThisApp(String filepath) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(filepath, PackageManager.GET_SIGNATURES);
            if (archive == null || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Builds both dialogs once; onClick calls showDialog on them, so this must have run before any
     * row is tapped.
     */
    private void initDialogs() {
        updateDialog = new DamonDialog(context);//实例化dialog
        updateDialog.setContent("当前版本为v" + Util.getVersionName(context) + "\n请您立即下载更新",
                "下载", new DamonDialog.OnDamonDialogClickListner() {
                    @Override
                    public void onClick(int id) {
                        switch (id) {
                            case R.id.sure:// 下载
                                final ProgressDialog progressDialog = new ProgressDialog(context);
                                progressDialog.setTitle("正在下载");
                                progressDialog.setMessage("请稍候...");
                                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                progressDialog.show();
                                // The user cannot close the progress dialog, so it stays up until
                                // one of the callbacks below closes it.
                                progressDialog.setCanceledOnTouchOutside(false);
                                progressDialog.setCancelable(false);
                                String url = Util.getSharedPreferences(context).getString("updateAddress", "");
                                HttpUtil.downloadAsyn(
                                        url,
                                        FileUtil.AppName_PATH,
                                        new HttpUtil.ResultCallback() {

                                            @Override
                                            public void onResponse(Object response) {
                                                // The callback delivers the saved file's path as a
                                                // String; a null path or a file that fails the
                                                // signature check ends with the same error toast as
                                                // a network failure.
                                                String filepath = (String) response;
                                                if (filepath == null || !isSignedAsThisApp(filepath)) {
                                                    Util.showToast(context, "下载出错");
                                                    progressDialog.dismiss();
                                                    return;
                                                }
                                                // Opening the file with the APK MIME type passes it
                                                // to the system package installer; the progress
                                                // dialog is closed only after the intent has
                                                // started.
                                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                                Uri data = Uri.fromFile(new File(filepath));
                                                intent.setDataAndType(data, "application/vnd.android.package-archive");
                                                startActivity(intent);
                                                progressDialog.dismiss();
                                            }

                                            @Override
                                            public void onError(Request request, Exception e) {
                                                Util.showToast(context, "下载出错");
                                                progressDialog.dismiss();
                                            }
                                        });
                                break;
                        }
                        // This runs for every button id, so the update dialog closes whether or
                        // not a download began; a started download goes on under the progress
                        // dialog.
                        updateDialog.dismissDialog();
                    }
                });
        updateDialog.setOutsideCancelable(true);
        logoutDialog = new DamonDialog(context);//实例化dialog
        logoutDialog.setContent("确定退出当前账号？",
                "确定", new DamonDialog.OnDamonDialogClickListner() {
                    @Override
                    public void onClick(int id) {
                        switch (id) {
                            // Putting null for a key removes it, so phone and share are absent
                            // afterwards.
                            case R.id.sure:// 退出
                                SharedPreferences.Editor editor = Util.getSharedPreferences(context).edit();//获取编辑器
                                editor.putString("phone", null);//清空手机号码
                                editor.putString("share", null);//清空share
                                editor.commit();//提交修改
                                // commit has already written the cleared values synchronously, so
                                // the login screen started here never reads the old phone or
                                // share.
                                Intent intent = new Intent(context, LoginActivity.class);
                                Util.StartActivity(intent);
                                break;
                        }
                        logoutDialog.dismissDialog();
                    }
                });
        logoutDialog.setOutsideCancelable(true);
    }

    @Override
    protected void initViews() {
        // Assumes createContentView has already bound the views, since the next line writes to
        // version; for a version name of 2.1 the label reads v2.1.
        context = getActivity();
        version.setText("v" + Util.getVersionName(context));
        initDialogs();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mine, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    @OnClick({R.id.myinfo, R.id.chat, R.id.goods, R.id.feedback, R.id.about, R.id.version_ll, R.id.quit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myinfo:
                Util.StartActivity(new Intent(context, MyInfoActivity.class));
                break;
            case R.id.chat:
                Util.StartActivity(new Intent(context, ChatActivity.class));
                break;
            case R.id.goods:
                Util.StartActivity(new Intent(context, MyGoodsActivity.class));
                break;
            case R.id.feedback:
                Util.StartActivity(new Intent(context, FeedBackActivity.class));
                break;
            case R.id.about:
                Util.StartActivity(new Intent(context, AboutActivity.class));
                break;
            case R.id.version_ll:
                // The update flag is read at tap time and defaults to false, so the dialog appears
                // only once true has been stored under update; otherwise a toast says the
                // installed version is already the latest.
                if (Util.getSharedPreferences(context).getBoolean("update", false)) {
                    updateDialog.showDialog();
                } else {
                    Util.showToast(context, "当前版本为最新版本，无需更新");
                }
                break;
            case R.id.quit:
                logoutDialog.showDialog();

                break;
        }
    }

}
