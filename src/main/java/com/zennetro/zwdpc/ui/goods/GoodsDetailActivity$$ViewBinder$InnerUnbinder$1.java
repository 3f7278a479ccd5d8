package com.zennetro.zwdpc.ui.goods;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener for the img view, sending the click to the activity's shared onClick.
 */
class GoodsDetailActivity$$ViewBinder$InnerUnbinder$1 extends DebouncingOnClickListener {
    final GoodsDetailActivity$$ViewBinder.InnerUnbinder unbinder;
    final GoodsDetailActivity target;

    GoodsDetailActivity$$ViewBinder$InnerUnbinder$1(GoodsDetailActivity$$ViewBinder.InnerUnbinder unbinder, GoodsDetailActivity target) {
        super();
        this.unbinder = unbinder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // The activity's onClick has no case for img, so this click does nothing there.
        this.target.onClick(view);
    }
}
