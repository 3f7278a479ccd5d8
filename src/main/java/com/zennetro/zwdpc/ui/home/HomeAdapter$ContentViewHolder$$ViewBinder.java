/*
 * Fills every view field of a HomeAdapter.ContentViewHolder by looking up its id in the source
 * through a Finder, and returns an Unbinder. bind builds an InnerUnbinder, and its constructor
 * does all twelve lookups, so every field is set before bind returns.
 */
package com.zennetro.zwdpc.ui.home;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zennetro.zwdpc.R;

@SuppressWarnings("unchecked")
public class HomeAdapter$ContentViewHolder$$ViewBinder<T extends HomeAdapter.ContentViewHolder>
    implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HomeAdapter.ContentViewHolder>
      implements Unbinder {
    protected T target;

    /**
     * Each lookup is required. findRequiredViewAsType gets the field name so that a missing view,
     * or one of the wrong class, is reported by that name instead of leaving the field null.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.img = finder.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundedImageView.class);
      target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
      target.address = finder.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
      target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
      target.ll = finder.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
      target.status = finder.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
      target.statusIcon = finder.findRequiredViewAsType(source, R.id.status_icon, "field 'statusIcon'", ImageView.class);
      target.share = finder.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
      target.bell = finder.findRequiredViewAsType(source, R.id.bell, "field 'bell'", TextView.class);
      target.shareCancle = finder.findRequiredViewAsType(source, R.id.share_cancle, "field 'shareCancle'", TextView.class);
      target.cancle = finder.findRequiredViewAsType(source, R.id.cancle, "field 'cancle'", TextView.class);
      target.bellLl = finder.findRequiredViewAsType(source, R.id.bell_ll, "field 'bellLl'", LinearLayout.class);
    }

    /**
     * Only this unbinder's own reference to the holder is dropped. The holder's view fields keep
     * the views they were given.
     */
    @Override public void unbind() {
      target = null;
    }
  }
}
