package com.zennetro.zwdpc.ui.goods;

import android.view.View;

import com.zennetro.zwdpc.util.Util;

/**
 * Toolbar back-navigation handler.
 */
class GoodsDetailActivity$1 implements View.OnClickListener {
    final GoodsDetailActivity activity;

    GoodsDetailActivity$1(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Goes back through Util rather than calling finish on the held activity.
        Util.backActivity();
    }
}
