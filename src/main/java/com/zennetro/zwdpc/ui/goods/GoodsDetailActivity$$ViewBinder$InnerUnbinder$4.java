package com.zennetro.zwdpc.ui.goods;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener for the submit view, sending the click to the activity's shared
 * onClick.
 */
class GoodsDetailActivity$$ViewBinder$InnerUnbinder$4 extends DebouncingOnClickListener {
    final GoodsDetailActivity$$ViewBinder.InnerUnbinder unbinder;
    final GoodsDetailActivity target;

    GoodsDetailActivity$$ViewBinder$InnerUnbinder$4(GoodsDetailActivity$$ViewBinder.InnerUnbinder unbinder, GoodsDetailActivity target) {
        super();
        this.unbinder = unbinder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // Reaches the submit case, which checks both fields before saving.
        this.target.onClick(view);
    }
}
