/*
 * Opens three screens for a signed-in user and checks what they render from the server: the
 * profile fields, the alert list, and the car list with its alarm states. Each check waits on the
 * looper until the reply is bound, because the screens load asynchronously. The last test checks
 * that each screen, started without a session, shows the server's refusal.
 */
package com.zennetro.zwdpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zennetro.zwdpc.ui.mine.MyInfoActivity;
import com.zennetro.zwdpc.ui.mine_infos.ChatActivity;
import com.zennetro.zwdpc.ui.mine_myGoods.MyGoodsActivity;

import org.junit.Test;

/**
 * Jobs 13-15: my info, alerts and my cars show the signed-in user's data from the server.
 */
public class InfoScreensTest extends AppTestBase {

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Row i of the screen's list, once the list holds count rows. */
    private static View row(Activity screen, int count, int i) {
        // Blocks until the list has exactly count children and then returns row i. A count that
        // never matches fails through waitFor's ten-second timeout.
        RecyclerView recycle = (RecyclerView) screen.findViewById(R.id.recycle);
        waitFor(() -> recycle.getChildCount() == count);
        return recycle.getLayoutManager().findViewByPosition(i);
    }

    @Test
    public void myInfoShowsTheUser() {
        signIn("13800000002");
        MyInfoActivity info = start(MyInfoActivity.class);
        View content = info.findViewById(android.R.id.content);
        waitFor(() -> text(content, R.id.name).equals("李四"));
        assertEquals("13800000002", text(content, R.id.phone));
        assertEquals("110108199003071238", text(content, R.id.idcard));
    }

    @Test
    public void alertsShowARaisedAlarm() {
        signIn("13800000001");
        // Raising an alarm on car 1001 first is what creates the single alert row.
        post("Product/addLostbike", "rfid", "1001", "rfid_area", "1", "type", "1");
        View alert = row(start(ChatActivity.class), 1, 0);
        assertEquals("为您的小蓝报警", text(alert, R.id.name));
        // Only the time's format is checked, because the test does not fix the time value.
        assertTrue(text(alert, R.id.time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void myCarsShowEachCarAndItsAlarmState() {
        signIn("13800000001");
        MyGoodsActivity goods = start(MyGoodsActivity.class);
        View first = row(goods, 2, 0);
        assertEquals("昵称：小蓝", text(first, R.id.name));
        assertEquals("蓝色", text(first, R.id.color));
        assertEquals("雅迪", text(first, R.id.brand));
        assertEquals("上次出现地点：北京市朝阳区建国路88号", text(first, R.id.address));
        assertEquals("上次出现时间：2026-12-01 18:30:00", text(first, R.id.time));
        assertEquals("设防", text(first, R.id.status));
        assertEquals("骑用", text(row(goods, 2, 1), R.id.status));

        post("Product/addLostbike", "rfid", "1001", "rfid_area", "1", "type", "1");
        // A fresh screen is started after the alarm, so the status comes from a new load rather
        // than from the old screen.
        assertEquals("报警中", text(row(start(MyGoodsActivity.class), 2, 0), R.id.status));
    }

    @Test
    public void signedOutScreensShowTheServersRefusal() {
        Class<?>[] screens = {MyInfoActivity.class, ChatActivity.class, MyGoodsActivity.class};
        for (Class<?> screen : screens) {
            // Resetting before each screen stops an earlier screen's toast from satisfying the
            // wait for the next one.
            org.robolectric.shadows.ShadowToast.reset();
            start(screen.asSubclass(Activity.class));
            waitForToast("请先登录");
        }
    }
}
