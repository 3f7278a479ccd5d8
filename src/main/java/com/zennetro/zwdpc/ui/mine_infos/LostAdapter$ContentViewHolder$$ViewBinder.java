/*
 * Fills a ContentViewHolder's time and name fields from the row view passed as source; both ids
 * must resolve to TextViews in that row, or binding fails.
 */
package com.zennetro.zwdpc.ui.mine_infos;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zennetro.zwdpc.R;

/**
 * Binds the lost-bike row's time and name views from the inflated item_lost row.
 */
public class LostAdapter$ContentViewHolder$$ViewBinder<T extends LostAdapter.ContentViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends LostAdapter.ContentViewHolder> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
            target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        }

        @Override public void unbind() {
            // Nothing else was attached, so only the holder reference is released.
            target = null;
        }
    }
}
