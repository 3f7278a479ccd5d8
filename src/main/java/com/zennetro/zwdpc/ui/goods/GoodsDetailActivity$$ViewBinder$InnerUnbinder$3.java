package com.zennetro.zwdpc.ui.goods;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener for the edit_img view, sending the click to the activity's shared
 * onClick.
 */
class GoodsDetailActivity$$ViewBinder$InnerUnbinder$3 extends DebouncingOnClickListener {
    final GoodsDetailActivity$$ViewBinder.InnerUnbinder unbinder;
    final GoodsDetailActivity target;

    GoodsDetailActivity$$ViewBinder$InnerUnbinder$3(GoodsDetailActivity$$ViewBinder.InnerUnbinder unbinder, GoodsDetailActivity target) {
        super();
        this.unbinder = unbinder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // Reaches the edit_img case, which makes the name and remark fields editable.
        this.target.onClick(view);
    }
}
