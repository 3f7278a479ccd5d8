/*
 * Fills an OperationAdapter.ContentViewHolder's time label, icon and status label by id from the
 * row view and checks each view's type. The rows carry no listeners, so unbind only drops the
 * holder reference.
 */
package com.zennetro.zwdpc.ui.goods;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zennetro.zwdpc.R;

public class OperationAdapter$ContentViewHolder$$ViewBinder<T extends OperationAdapter.ContentViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OperationAdapter.ContentViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup also checks the widget type, so a row layout with a different widget under one
      // of these ids fails at bind time.
      target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
      target.img = finder.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
      target.status = finder.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    }

    @Override public void unbind() {
      target = null;
    }
  }
}
