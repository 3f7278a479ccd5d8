/*
 * Shows the about screen. initViews sets the layout, binds the annotated fields, sends the toolbar
 * back arrow to Util.backActivity, and shows the version name with a "v" prefix. onClick is bound
 * to the phone and xieyi views and opens either ProtocolActivity or the dialer.
 */
package com.zennetro.zwdpc.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennetro.zwdpc.FrameWork.DMActivity;
import com.zennetro.zwdpc.R;
import com.zennetro.zwdpc.util.Util;

public class AboutActivity extends DMActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.xieyi)
    TextView xieyi;
    private Context context;

    @Override
    public void initViews() {
        context = this;
        // The layout must be set before ButterKnife.bind, because bind looks the annotated views
        // up in it.
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.backActivity();
            }
        });
        version.setText("v" + Util.getVersionName(context));
    }

    @OnClick({R.id.phone, R.id.xieyi})
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.xieyi:
                Util.StartActivity(new Intent(context, ProtocolActivity.class));
                break;
            case R.id.phone:
                // ACTION_DIAL only fills the app_call string into the dialer as a tel: number; the
                // user still has to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + this.getResources().getString(R.string.app_call));
                intent.setData(data);
                // Skips the dial when no installed app handles it, since startActivity would
                // otherwise throw ActivityNotFoundException.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
                break;
        }
    }
}
