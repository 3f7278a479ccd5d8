/*
 * Checks OperationActivity's record list against the API server. An arm operation posted for car
 * 1001 in area 1 must appear as today's single record. A date sent back from SelectDataActivity
 * must then replace the adapter with that day's records. Rows are read through the layout manager,
 * so they must be laid out, which is why the test idles after each adapter appears.
 */
package com.zennetro.zwdpc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zennetro.zwdpc.ui.goods.OperationActivity;
import com.zennetro.zwdpc.ui.goods.SelectDataActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

/**
 * Job 8: the records show today's operations, and a day picked in SelectDataActivity reloads them.
 */
public class OperationTest extends AppTestBase {

    /**
     * findViewByPosition gives null for a row that is not laid out, which would make this helper
     * throw.
     */
    private static String row(RecyclerView list, int i, int id) {
        View row = list.getLayoutManager().findViewByPosition(i);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTodayThenThePickedDay() {
        signIn("13800000001");
        // On the server, Product/elecWall with type 1 arms the car and appends a record stamped
        // with the current time, giving today's single row.
        post("Product/elecWall", "rfid", "1001", "rfid_area", "1", "type", "1");
        OperationActivity a = start(OperationActivity.class, new Intent()
                .putExtra("name", "小蓝").putExtra("rfid", 1001).putExtra("rfid_area", 1));
        assertEquals("小蓝操作记录", ((TextView) a.findViewById(R.id.title)).getText().toString());
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recycle);
        waitFor(() -> list.getAdapter() != null);
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("设防", row(list, 0, R.id.status));
        // Only the first ten characters, the date part of the server's "yyyy-MM-dd HH:mm:ss"
        // stamp, are compared, because the time of day varies.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, row(list, 0, R.id.time).substring(0, 10));

        click(a.findViewById(R.id.data));
        // The picker is only recorded, not launched, so its answer is injected with receiveResult;
        // 101 is the result code SelectDataTest expects the picker to set.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(SelectDataActivity.class.getName(), pick.getComponent().getClassName());
        // Keeping the old adapter lets the wait detect the reload, which assumes each load
        // installs a new adapter object.
        RecyclerView.Adapter before = list.getAdapter();
        shadowOf(a).receiveResult(pick, 101, new Intent().putExtra("time", "2026-12-01"));
        assertEquals("2026-12-01", ((TextView) a.findViewById(R.id.data)).getText().toString());
        waitFor(() -> list.getAdapter() != before);
        idle();
        // Nothing in this test creates records for that day, so both must already be held by the
        // server, with the ride listed before the arm.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("骑用", row(list, 0, R.id.status));
        assertEquals("2026-12-01 08:10:00", row(list, 0, R.id.time));
        assertEquals("设防", row(list, 1, R.id.status));
    }
}
