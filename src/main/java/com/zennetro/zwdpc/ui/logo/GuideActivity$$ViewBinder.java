/*
 * Binds the guide screen's pager and dot-indicator container onto a GuideActivity by id from the
 * given source, and returns an unbinder that only drops its reference to the activity.
 */
package com.zennetro.zwdpc.ui.logo;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.zennetro.zwdpc.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new GuideActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends GuideActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Both lookups are required, so a layout missing either id makes the lookup throw instead of
      // leaving the field null.
      target.recycle = finder.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerViewPager.class);
      target.indicadtor = finder.findRequiredViewAsType(source, R.id.indicadtor, "field 'indicadtor'", LinearLayout.class);
    }

    @Override public void unbind() {
      target = null;
    }
  }
}
