/*
 * Checks that the guide pager's indicator dots follow the shown page and that tapping the last
 * page opens login.
 */
package com.zennetro.zwdpc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.zennetro.zwdpc.ui.login.LoginActivity;
import com.zennetro.zwdpc.ui.logo.GuideActivity;

import org.junit.Test;

/**
 * Job 2: the guide's dots follow the page, and the footer page opens login.
 */
public class GuideTest extends AppTestBase {

    /**
     * Reads which mipmap a dot's background was created from, because a drawable cannot be
     * compared with a resource id directly.
     */
    private static int dot(LinearLayout dots, int index) {
        return shadowOf(dots.getChildAt(index).getBackground()).getCreatedFromResId();
    }

    @Test
    public void dotsFollowThePageAndFooterOpensLogin() {
        GuideActivity guide = start(GuideActivity.class);
        LinearLayout dots = (LinearLayout) guide.findViewById(R.id.indicadtor);
        RecyclerViewPager pager = (RecyclerViewPager) guide.findViewById(R.id.recycle);
        assertEquals(R.mipmap.dot_checked, dot(dots, 0));
        assertEquals(R.mipmap.dot_unchecked, dot(dots, 1));

        pager.scrollToPosition(1);
        // Idle runs the posted scroll and layout callbacks, so the dots are updated before they
        // are read.
        idle();
        assertEquals(R.mipmap.dot_unchecked, dot(dots, 0));
        assertEquals(R.mipmap.dot_checked, dot(dots, 1));

        // With two pages, position 1 is the footer page that leads to login.
        assertEquals(2, pager.getAdapter().getItemCount());
        click(pager.getLayoutManager().findViewByPosition(1));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
