/*
 * Connects the registration screen's layout to RegisterActivity. The InnerUnbinder constructor
 * looks up every required view by id and assigns the activity's fields. It gives the code and
 * submit views click listeners that forward to the activity's onClick. Those two views are kept so
 * unbind can remove their listeners and clear all references, including the activity.
 */
package com.zennetro.zwdpc.ui.login;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zennetro.zwdpc.R;
import com.zennetro.zwdpc.uibase.ClearEditText;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * unbind dereferences the stored views and then sets them to null, so each binding can be
   * unbound only once.
   */
  protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {
    protected T target;

    private View getcodeView;

    private View submitView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", ClearEditText.class);
      target.phone = finder.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ClearEditText.class);
      view = finder.findRequiredView(source, R.id.getcode, "field 'getcode' and method 'onClick'");
      target.getcode = finder.castView(view, R.id.getcode, "field 'getcode'");
      getcodeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.virifycode = finder.findRequiredViewAsType(source, R.id.virifycode, "field 'virifycode'", ClearEditText.class);
      target.idcard = finder.findRequiredViewAsType(source, R.id.idcard, "field 'idcard'", EditText.class);
      // The untyped view is kept for unbind, while castView gives the field its declared type. The
      // description string names the field in the error raised when the id is missing, and the
      // debouncing listener filters rapid repeat clicks before onClick runs.
      view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
      target.submit = finder.castView(view, R.id.submit, "field 'submit'");
      submitView = view;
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
      submitView.setOnClickListener(null);
      submitView = null;
      target = null;
    }
  }
}
