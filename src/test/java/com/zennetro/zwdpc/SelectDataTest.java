/*
 * Drives SelectDataActivity's Caldroid calendar. Clicking the first day of the current month must
 * set result 101 with that day as yyyy-MM-dd and finish the activity. The add and minus buttons
 * must page the month header, and add must not go past the current month. Expected strings are
 * built from Calendar, where MONTH is zero-based, so one is added.
 */
package com.zennetro.zwdpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.TextView;

import com.roomorama.caldroid.CaldroidFragment;
import com.zennetro.zwdpc.ui.goods.SelectDataActivity;

import java.util.Calendar;

import org.junit.Test;

/**
 * Job 9: a picked day goes back as yyyy-MM-dd with result 101; paging stops at this month.
 */
public class SelectDataTest extends AppTestBase {

    private static CaldroidFragment calendar(SelectDataActivity a) {
        return (CaldroidFragment) a.getSupportFragmentManager().findFragmentById(R.id.cal);
    }

    private static String header(SelectDataActivity a) {
        return ((TextView) a.findViewById(R.id.time)).getText().toString();
    }

    @Test
    public void pickingADayReturnsItAndCloses() {
        SelectDataActivity a = start(SelectDataActivity.class);
        CaldroidFragment cal = calendar(a);
        // The grid of the shown month is the fragment at the current virtual position modulo 4,
        // the number of pages this test takes Caldroid to cycle through.
        GridView grid = cal.getFragments().get(cal.getCurrentVirtualPosition() % 4).getGridView();
        Calendar now = Calendar.getInstance();
        // For March 2025 this gives "2025-03-01".
        String first = String.format("%d-%02d-01", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        int pos = 0;
        // The grid may open with days of the previous month, so the cell is found by its text
        // rather than assumed to be at position 0. Each item's toString must begin with the date
        // and a space; if none matches, getItem eventually throws.
        while (!grid.getAdapter().getItem(pos).toString().startsWith(first + " ")) {
            pos++;
        }
        assertTrue(grid.getChildAt(pos).isShown());
        // pos is passed as both position and row id.
        grid.performItemClick(grid.getChildAt(pos), pos, pos);
        idle();
        assertEquals(101, shadowOf(a).getResultCode());
        assertEquals(first, shadowOf(a).getResultIntent().getStringExtra("time"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void addStopsAtThisMonthMinusGoesBack() {
        SelectDataActivity a = start(SelectDataActivity.class);
        Calendar now = Calendar.getInstance();
        String month = now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月";
        now.add(Calendar.MONTH, -1);
        // add(-1) rolls the year too: in January 2025 month is "2025年1月" and prev is "2024年12月".
        String prev = now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月";
        assertEquals(month, header(a));
        click(a.findViewById(R.id.add));
        // Already at the current month, add must leave the header unchanged.
        assertEquals(month, header(a));
        click(a.findViewById(R.id.minus));
        assertEquals(prev, header(a));
        click(a.findViewById(R.id.add));
        assertEquals(month, header(a));
    }
}
