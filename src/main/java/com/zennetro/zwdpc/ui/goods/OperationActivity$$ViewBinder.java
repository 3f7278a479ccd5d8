/*
 * Connects an OperationActivity to its layout. The constructor looks up the toolbar, title, list,
 * refresh layout and date label by id, assigns them to the activity's fields, and attaches a
 * debouncing click listener to the date label that forwards to the activity's onClick. The
 * unbinder keeps the target and the date view so unbind can detach that listener and drop both
 * references.
 */
package com.zennetro.zwdpc.ui.goods;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zennetro.zwdpc.R;

public class OperationActivity$$ViewBinder<T extends OperationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OperationActivity> implements Unbinder {
    protected T target;

    /**
     * The date label; it is kept only so unbind can clear the listener attached to it.
     */
    private View view;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.recycle = finder.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
      target.refresh = finder.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
      View view;
      // findRequiredView throws if the id is absent from the source, and the description names the
      // field and method in that error.
      view = finder.findRequiredView(source, R.id.data, "field 'data' and method 'onClick'");
      target.data = finder.castView(view, R.id.data, "field 'data'");
      this.view = view;
      // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
      // double tap calls onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    /**
     * Removes the listener before nulling the view, so the view stops reaching the activity
     * through the anonymous class.
     */
    @Override public void unbind() {
      view.setOnClickListener(null);
      view = null;
      target = null;
    }
  }
}
