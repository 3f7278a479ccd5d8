/*
 * Finds HomeFragment's share, refresh and recycle views in the bound source and stores them
 * straight into the fragment's fields. It also wires the share view's clicks to the fragment's
 * onClick, and unbind later detaches that listener. The fields are assigned from this package, so
 * they must stay non-private.
 */
package com.zennetro.zwdpc.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zennetro.zwdpc.R;

/**
 * Binds HomeFragment's views and routes the share button to its onClick.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends HomeFragment> implements Unbinder {
        protected T target;

        private View shareView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View share = finder.findRequiredView(source, R.id.share, "field 'share' and method 'onClick'");
            target.share = finder.castView(share, R.id.share, "field 'share'");
            shareView = share;
            // The debouncing listener drops a repeated tap that arrives before the first one has
            // been handled, so a quick double tap calls onClick once.
            share.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            target.refresh = finder.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
            target.recycle = finder.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        }

        @Override
        public void unbind() {
            // Only the share view got a listener, so it is the only one to detach; dropping the
            // references lets the fragment go.
            shareView.setOnClickListener(null);
            shareView = null;
            target = null;
        }
    }
}
