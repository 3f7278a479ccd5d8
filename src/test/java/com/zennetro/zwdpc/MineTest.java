/*
 * Drives the mine tab of MainActivity: each entry must start its own screen, and the quit entry's
 * confirmation must clear the stored phone and open LoginActivity. The version entry must either
 * download an update or report that none is needed. mineTab selects the tab before fetching its
 * fragment's view, and shown picks a showing dialog by its exact message text. The version test
 * relies on the update check that runs when MainActivity starts having set the "update" preference
 * before the entry is clicked. It then sets that flag to false to reach the no-update branch.
 */
package com.zennetro.zwdpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.zennetro.zwdpc.ui.login.LoginActivity;
import com.zennetro.zwdpc.ui.main.MainActivity;
import com.zennetro.zwdpc.ui.mine.AboutActivity;
import com.zennetro.zwdpc.ui.mine.FeedBackActivity;
import com.zennetro.zwdpc.ui.mine.MyInfoActivity;
import com.zennetro.zwdpc.ui.mine_infos.ChatActivity;
import com.zennetro.zwdpc.ui.mine_myGoods.MyGoodsActivity;
import com.zennetro.zwdpc.util.FileUtil;
import com.zennetro.zwdpc.util.Util;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 12: the mine tab's entries, the version entry with and without an update, and logout.
 */
public class MineTest extends AppTestBase {

    /**
     * The tab is clicked before the lookup, so the fragment tagged "mine" is expected to exist by
     * then; if findFragmentByTag gave null, getView would throw a NullPointerException.
     */
    private static View mineTab(MainActivity main) {
        click(main.findViewById(R.id.mine));
        return main.getSupportFragmentManager().findFragmentByTag("mine").getView();
    }

    /** The shown DamonDialog with this message. */
    private static Dialog shown(String message) {
        // Dialogs that were shown and later dismissed stay in Robolectric's list, so isShowing
        // filters them out. Dialogs without an R.id.message view are skipped, and if several
        // match, the earliest in the list is returned.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView m = (TextView) d.findViewById(R.id.message);
            if (d.isShowing() && m != null && message.equals(m.getText().toString())) {
                return d;
            }
        }
        // Fails with the expected message in the error instead of returning null, so a caller
        // never has to null-check.
        throw new AssertionError("no dialog " + message);
    }

    @Test
    public void entriesOpenTheirScreensAndLogoutClearsPhone() {
        signIn("13800000001");
        View mine = mineTab(start(MainActivity.class));
        // entries and screens are parallel arrays: entry i must start screens[i], so both must
        // keep the same length and order.
        int[] entries = {R.id.myinfo, R.id.chat, R.id.goods, R.id.feedback, R.id.about};
        Class<?>[] screens = {MyInfoActivity.class, ChatActivity.class, MyGoodsActivity.class,
                FeedBackActivity.class, AboutActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(mine.findViewById(entries[i]));
            // The started intent must name an explicit component; an implicit intent would make
            // getComponent null and throw here.
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }

        click(mine.findViewById(R.id.quit));
        // The dialog is found by its exact text, so any change to the app's logout message must be
        // mirrored here.
        Dialog logout = shown("确定退出当前账号？");
        click(logout.findViewById(R.id.sure));
        assertFalse(logout.isShowing());
        // Removing "phone" matters beyond this screen: StartTest shows that a stored phone sends
        // the splash straight to MainActivity.
        assertNull(Util.getSharedPreferences(app()).getString("phone", null));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void versionEntryDownloadsUpdateAndRefusesUnsignedFileElseSaysNoUpdate() {
        File apk = new File(FileUtil.AppName_PATH, "update.apk");
        // Deleting first lets the later exists check prove this run downloaded the file; the
        // boolean result is ignored, so a missing file is not an error.
        apk.delete();
        SharedPreferences prefs = Util.getSharedPreferences(app());
        MainActivity main = start(MainActivity.class);
        // The update check finds the server's newer version and stores its address.
        waitFor(() -> prefs.getBoolean("update", false));
        View mine = mineTab(main);

        click(mine.findViewById(R.id.version_ll));
        Dialog update = shown("当前版本为v1.0\n请您立即下载更新");
        click(update.findViewById(R.id.sure));
        assertFalse(update.isShowing());
        // Read right after confirming, so the newest dialog is taken to be the download's progress
        // dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitForToast("下载出错");
        // The file is expected to arrive and stay on disk even though the app then reports an
        // error and starts no installer.
        assertTrue(apk.exists());
        assertFalse(progress.isShowing());
        assertNull(nextStarted());

        // With the flag false the same entry must take its no-update path, which shows only a
        // toast.
        prefs.edit().putBoolean("update", false).commit();
        click(mine.findViewById(R.id.version_ll));
        waitForToast("当前版本为最新版本，无需更新");
    }
}
