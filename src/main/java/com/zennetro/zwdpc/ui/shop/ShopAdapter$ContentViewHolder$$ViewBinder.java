/*
 * Looks up the five views of a shop list row by id and stores each one in the matching field of a
 * ShopAdapter.ContentViewHolder. bind creates an InnerUnbinder whose constructor does all the
 * lookups at once, and unbind later drops only the holder reference.
 */
package com.zennetro.zwdpc.ui.shop;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zennetro.zwdpc.R;

public class ShopAdapter$ContentViewHolder$$ViewBinder<T extends ShopAdapter.ContentViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ShopAdapter.ContentViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: if the row layout lacks the id, or the view has another type,
      // binding fails and the quoted field name appears in the error.
      target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
      target.img = finder.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundedImageView.class);
      target.name2 = finder.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
      target.detail = finder.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
      target.ll = finder.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    }

    /**
     * Clears only the stored holder reference; the holder's view fields keep the views already
     * assigned.
     */
    @Override public void unbind() {
      target = null;
    }
  }
}
