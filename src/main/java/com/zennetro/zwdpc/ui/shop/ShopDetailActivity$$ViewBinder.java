/*
 * Resolves the title, toolbar and web view of ShopDetailActivity by id and assigns them to its
 * fields; unbind clears only the stored activity reference.
 */
package com.zennetro.zwdpc.ui.shop;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zennetro.zwdpc.R;

public class ShopDetailActivity$$ViewBinder<T extends ShopDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ShopDetailActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A missing id or a view of the wrong type makes the lookup fail, and the message names the
      // field.
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.wv = finder.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
    }

    @Override public void unbind() {
      target = null;
    }
  }
}
