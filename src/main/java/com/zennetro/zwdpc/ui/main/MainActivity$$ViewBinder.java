/*
 * Looks up MainActivity's content and tab views, stores them in the activity's fields, and routes
 * taps on the three tab views to MainActivity.onClick. bind only creates an InnerUnbinder, whose
 * constructor does every lookup with the same Finder and source. The unbinder keeps its own
 * references to the three clickable views so that unbind can later detach their listeners and drop
 * its references to them and to the activity.
 */
package com.zennetro.zwdpc.ui.main;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zennetro.zwdpc.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the activity and the three tab views for as long as the binding is live; every field is
   * nulled by unbind.
   */
  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    protected T target;

    private View homeView;

    private View shopView;

    private View mineView;

    /**
     * Each findRequired call fails when source has no view with that id, so the layout must
     * contain main_fl, home, shop and mine before binding.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mainFl = finder.findRequiredViewAsType(source, R.id.main_fl, "field 'mainFl'", FrameLayout.class);
      View view;
      view = finder.findRequiredView(source, R.id.home, "field 'home' and method 'onClick'");
      target.home = finder.castView(view, R.id.home, "field 'home'");
      // The raw view is kept here so unbind can remove its listener through this reference rather
      // than through the target's field.
      this.homeView = view;
      // All three tab listeners forward to the same target.onClick, which tells the tabs apart by
      // view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.shop, "field 'shop' and method 'onClick'");
      target.shop = finder.castView(view, R.id.shop, "field 'shop'");
      this.shopView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.mine, "field 'mine' and method 'onClick'");
      target.mine = finder.castView(view, R.id.mine, "field 'mine'");
      this.mineView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    /**
     * Call once, after the constructor has finished: the fields are nulled here, so a second call
     * would dereference a null homeView.
     */
    @Override public void unbind() {
      homeView.setOnClickListener(null);
      homeView = null;
      shopView.setOnClickListener(null);
      shopView = null;
      mineView.setOnClickListener(null);
      mineView = null;
      target = null;
    }
  }
}
