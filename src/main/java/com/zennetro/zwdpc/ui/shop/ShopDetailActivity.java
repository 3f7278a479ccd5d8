/*
 * Shows one shop's web page, with the title taken from the name extra and the page from the link
 * extra that ShopAdapter sets. The toolbar's back icon first steps back through the web view's
 * history and leaves the screen only when no earlier page is left.
 */
package com.zennetro.zwdpc.ui.shop;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennetro.zwdpc.FrameWork.DMActivity;
import com.zennetro.zwdpc.R;
import com.zennetro.zwdpc.util.Util;

public class ShopDetailActivity extends DMActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.wv)
    WebView wv;
    @BindView(R.id.title)
    TextView title;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_shop_detail);
        // Binding has to follow setContentView, because the view lookups need the inflated layout.
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(wv.canGoBack())
                    wv.goBack();
                else
                    Util.backActivity();
            }
        });
        title.setText(getIntent().getStringExtra("name"));
        WebSettings set = wv.getSettings();
        // Lets page scripts run and lets them open windows automatically.
        set.setJavaScriptEnabled(true);
        set.setJavaScriptCanOpenWindowsAutomatically(true);
        set.setDefaultTextEncodingName("utf-8");
        wv.loadUrl(getIntent().getStringExtra("link"));
        wv.setWebViewClient(new MyWebViewClient());
        // MyWebChromeClient overrides nothing, so it keeps the default WebChromeClient behaviour.
        wv.setWebChromeClient(new MyWebChromeClient());
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //使页面开到当前webview中
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // JavaScript is already on from initViews; this turns it on again on each finished
            // page's settings before the default handling runs.
            WebSettings set = view.getSettings();
            set.setJavaScriptEnabled(true);
            super.onPageFinished(view, url);

        }
    }

    private class MyWebChromeClient extends WebChromeClient {

    }
}
