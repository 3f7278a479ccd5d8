/*
 * Binds a guide image page holder's image view by id from the given source and returns an unbinder
 * that only clears its reference to the holder.
 */
package com.zennetro.zwdpc.ui.logo;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zennetro.zwdpc.R;

public class GuideDetailAdapter$ContentViewHolder$$ViewBinder<T extends GuideDetailAdapter.ContentViewHolder>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new GuideDetailAdapter$ContentViewHolder$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends GuideDetailAdapter.ContentViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Required lookup, so an item layout without this id makes binding throw instead of leaving
      // img null.
      target.img = finder.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    }

    @Override public void unbind() {
      target = null;
    }
  }
}
