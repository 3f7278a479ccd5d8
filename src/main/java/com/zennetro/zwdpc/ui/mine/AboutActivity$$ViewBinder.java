/*
 * Wires an AboutActivity to its layout. The InnerUnbinder constructor looks up the title, toolbar,
 * version, phone and xieyi views in source and stores them in the activity's fields. Clicks on
 * phone and xieyi are routed to the activity's onClick through debouncing listeners. The returned
 * Unbinder keeps those two views so that unbind can detach their listeners and drop the target
 * later.
 */
package com.zennetro.zwdpc.ui.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zennetro.zwdpc.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AboutActivity> implements Unbinder {
    protected T target;

    private View phoneView;

    private View xieyiView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.version = finder.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
      // phone is both a field and a click target, so the view is fetched once, cast for the field,
      // and kept in phoneView for unbind.
      view = finder.findRequiredView(source, R.id.phone, "field 'phone' and method 'onClick'");
      target.phone = finder.castView(view, R.id.phone, "field 'phone'");
      phoneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.xieyi, "field 'xieyi' and method 'onClick'");
      target.xieyi = finder.castView(view, R.id.xieyi, "field 'xieyi'");
      xieyiView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    /**
     * Call this at most once, because the saved views and target are nulled here.
     */
    @Override public void unbind() {
      phoneView.setOnClickListener(null);
      phoneView = null;
      xieyiView.setOnClickListener(null);
      xieyiView = null;
      target = null;
    }
  }
}
