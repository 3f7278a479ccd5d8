/*
 * Connects the login screen's layout to LoginActivity. bind creates an InnerUnbinder, whose
 * constructor looks up each required view by id and stores it in the activity's fields. It also
 * attaches click listeners that forward to the activity's single onClick handler. The three
 * clickable views are kept here so that unbind can detach their listeners and drop every
 * reference, including the activity.
 */
package com.zennetro.zwdpc.ui.login;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zennetro.zwdpc.R;
import com.zennetro.zwdpc.uibase.ClearEditText;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity and the clickable views for the life of one binding. unbind must be
   * called at most once, because it dereferences these fields and then sets them to null.
   */
  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    protected T target;

    private View getcodeView;

    private View loginView;

    private View registerView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.phone = finder.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ClearEditText.class);
      target.verifycode = finder.findRequiredViewAsType(source, R.id.verifycode, "field 'verifycode'", ClearEditText.class);
      // For clickable views, the untyped lookup is followed by castView, so the same View can be
      // kept untyped for unbind while the field gets its declared type. The description text names
      // the field in the error raised if the id is missing.
      view = finder.findRequiredView(source, R.id.getcode, "field 'getcode' and method 'onClick'");
      target.getcode = finder.castView(view, R.id.getcode, "field 'getcode'");
      getcodeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
      target.login = finder.castView(view, R.id.login, "field 'login'");
      loginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.register, "field 'register' and method 'onClick'");
      target.register = finder.castView(view, R.id.register, "field 'register'");
      registerView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override public void unbind() {
      getcodeView.setOnClickListener(null);
      getcodeView = null;
      loginView.setOnClickListener(null);
      loginView = null;
      registerView.setOnClickListener(null);
      registerView = null;
      target = null;
    }
  }
}
