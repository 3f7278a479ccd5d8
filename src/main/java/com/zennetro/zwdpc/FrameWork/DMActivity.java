package com.zennetro.zwdpc.FrameWork;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zennetro.zwdpc.AnjuApplication;

/**
 * Base of every screen: registers it with the application while it is open and lets the subclass
 * build its views in initViews.
 */
public abstract class DMActivity extends AppCompatActivity {

    public abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before initViews, so getCurrentContext returns this screen while its views
        // are built; onDestroy drops it again.
        AnjuApplication.getInstance().addActivity(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        AnjuApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
