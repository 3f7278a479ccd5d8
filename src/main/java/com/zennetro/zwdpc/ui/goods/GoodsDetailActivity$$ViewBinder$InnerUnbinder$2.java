package com.zennetro.zwdpc.ui.goods;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener for the go view, sending the click to the activity's shared onClick.
 */
class GoodsDetailActivity$$ViewBinder$InnerUnbinder$2 extends DebouncingOnClickListener {
    final GoodsDetailActivity$$ViewBinder.InnerUnbinder unbinder;
    final GoodsDetailActivity target;

    GoodsDetailActivity$$ViewBinder$InnerUnbinder$2(GoodsDetailActivity$$ViewBinder.InnerUnbinder unbinder, GoodsDetailActivity target) {
        super();
        this.unbinder = unbinder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // Reaches the go case, which opens OperationActivity for this car.
        this.target.onClick(view);
    }
}
