/*
 * Checks the shop tab. After it is selected, the list must fill with the server's two shops, which
 * Product/shopList returns as stored. Clicking the second row must start ShopDetailActivity, whose
 * title and WebView address come from that shop. Robolectric only records started intents, so the
 * test starts the detail screen itself with the captured intent.
 */
package com.zennetro.zwdpc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zennetro.zwdpc.ui.main.MainActivity;
import com.zennetro.zwdpc.ui.shop.ShopDetailActivity;

import org.junit.Test;

/**
 * Job 11: the shop tab lists the server's shops; a row opens the shop's page.
 */
public class ShopTest extends AppTestBase {

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void shopTabListsShopsAndRowOpensItsPage() {
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.shop));
        RecyclerView recycle = (RecyclerView) main.getSupportFragmentManager()
                .findFragmentByTag("shop").getView().findViewById(R.id.recycle);
        // Waiting for two children also ensures both rows are laid out for findViewByPosition
        // below.
        waitFor(() -> recycle.getChildCount() == 2);
        View row = recycle.getLayoutManager().findViewByPosition(1);
        assertEquals("安居电动车行", text(recycle.getLayoutManager().findViewByPosition(0), R.id.name));
        assertEquals("卫行服务中心", text(row, R.id.name2));
        assertEquals("防盗标签登记与售后服务", text(row, R.id.detail));

        click(row.findViewById(R.id.ll));
        Intent intent = nextStarted();
        assertEquals(ShopDetailActivity.class.getName(), intent.getComponent().getClassName());
        ShopDetailActivity page = start(ShopDetailActivity.class, intent);
        // The title is looked up from the content root, so any R.id.title view in the screen's
        // layout counts.
        assertEquals("卫行服务中心", text(page.findViewById(android.R.id.content), R.id.title));
        // getLastLoadedUrl reports the last loadUrl argument, so the page must load the shop's
        // address.
        assertEquals("http://example.com/shop2",
                shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl());
    }
}
