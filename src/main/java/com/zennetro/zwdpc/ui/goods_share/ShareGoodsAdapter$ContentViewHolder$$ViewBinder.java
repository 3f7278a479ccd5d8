/*
 * Binds a share list row's check box and name text into a ContentViewHolder through a ButterKnife
 * Finder. Unbinding only drops the target reference, since no listeners are attached here, and the
 * holder's fields stay set.
 */
package com.zennetro.zwdpc.ui.goods_share;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zennetro.zwdpc.R;

public class ShareGoodsAdapter$ContentViewHolder$$ViewBinder<T extends com.zennetro.zwdpc.ui.goods_share.ShareGoodsAdapter.ContentViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.zennetro.zwdpc.ui.goods_share.ShareGoodsAdapter.ContentViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.check = finder.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
      target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    }

    @Override public void unbind() {
      target = null;
    }
  }
}
