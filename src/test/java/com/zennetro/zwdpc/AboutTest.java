/*
 * Drives the about screen through its three actions: the version label, the phone entry and the
 * protocol link. Each action is checked through the intent the screen starts, and the protocol
 * link also through the URL its web view loads.
 */
package com.zennetro.zwdpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.zennetro.zwdpc.ui.mine.AboutActivity;
import com.zennetro.zwdpc.ui.mine.ProtocolActivity;
import com.zennetro.zwdpc.util.HttpUtil;

import org.junit.Test;

/**
 * Job 17: about shows the version, dials the service number, and opens the protocol page.
 */
public class AboutTest extends AppTestBase {

    @Test
    public void versionDialAndProtocol() {
        AboutActivity about = start(AboutActivity.class);
        assertEquals("v1.0", ((TextView) about.findViewById(R.id.version)).getText().toString());

        // Without a dialer the phone entry does nothing.
        click(about.findViewById(R.id.phone));
        assertNull(nextStarted());

        // The dial intent carries the app's service number as a tel: URI. Registering a resolver
        // for exactly this intent makes the package manager report a dialer, so the second click
        // starts it.
        String tel = "tel:" + app().getString(R.string.app_call);
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "com.android.dialer.Dialer";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_DIAL, Uri.parse(tel)), dialer);
        click(about.findViewById(R.id.phone));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(tel, dial.getDataString());

        click(about.findViewById(R.id.xieyi));
        Intent intent = nextStarted();
        assertEquals(ProtocolActivity.class.getName(), intent.getComponent().getClassName());
        // The captured intent is replayed into a real ProtocolActivity so its web view can be
        // read. HttpUtil.baseUrl points at the test server here, so the expected URL is built from
        // it rather than from a fixed host.
        ProtocolActivity protocol = start(ProtocolActivity.class, intent);
        assertEquals(HttpUtil.baseUrl + "Index/protocol.html",
                shadowOf((WebView) protocol.findViewById(R.id.wv)).getLastLoadedUrl());
    }
}
