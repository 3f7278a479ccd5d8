/*
 * Shows the agreement page in a web view under a toolbar whose back button returns to the previous
 * screen.
 */
package com.zennetro.zwdpc.ui.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennetro.zwdpc.FrameWork.DMActivity;
import com.zennetro.zwdpc.R;
import com.zennetro.zwdpc.util.HttpUtil;
import com.zennetro.zwdpc.util.Util;

public class ProtocolActivity extends DMActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.wv)
    WebView wv;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_protocol);
        // Binding follows setContentView so the toolbar and web view can be found in the new
        // content.
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.backActivity();
            }
        });
        // Loads the agreement page from the server's base address each time the screen opens.
        wv.loadUrl(HttpUtil.baseUrl + "Index/protocol.html");
    }
}
