/*
 * Stores nine views of one row into the holder's fields, each looked up by id and checked against
 * its widget type, so the adapter can fill them without further lookups. The holder fields are
 * written from this package and must stay non-private.
 */
package com.zennetro.zwdpc.ui.mine_myGoods;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zennetro.zwdpc.R;

/**
 * Binds the bike row's photo, text, container and alarm-state views from the inflated
 * item_mygoods_adapter row.
 */
public class MyGoodsAdapter$ContentViewHolder$$ViewBinder<T extends MyGoodsAdapter.ContentViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends MyGoodsAdapter.ContentViewHolder> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // img must be a RoundedImageView in the row layout; a plain ImageView would fail the
            // type check.
            target.img = finder.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundedImageView.class);
            target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
            target.color = finder.findRequiredViewAsType(source, R.id.color, "field 'color'", TextView.class);
            target.brand = finder.findRequiredViewAsType(source, R.id.brand, "field 'brand'", TextView.class);
            target.address = finder.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
            target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
            target.ll = finder.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
            target.status = finder.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
            // The statusIcon field is bound to the status_icon id; the names differ, so renaming
            // either side means changing this line too.
            target.statusIcon = finder.findRequiredViewAsType(source, R.id.status_icon, "field 'statusIcon'", ImageView.class);
        }

        @Override public void unbind() {
            // Only the holder reference is released; no listeners were added.
            target = null;
        }
    }
}
