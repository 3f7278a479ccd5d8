/*
 * Binds a FeedBackActivity. The title, toolbar, feedback input and submit views are looked up in
 * source and assigned to the activity's fields. Clicks on submit go to the activity's onClick
 * through a debouncing listener, so taps in quick succession are dropped. The Unbinder holds
 * submitView only so that unbind can detach that listener.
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
import com.zennetro.zwdpc.uibase.ClearEditText;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FeedBackActivity> implements Unbinder {
    protected T target;

    private View submitView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.feedback = finder.findRequiredViewAsType(source, R.id.feedback, "field 'feedback'", ClearEditText.class);
      // The required lookup fails with an exception naming the field and the method if R.id.submit
      // is not found in source.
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
      submitView.setOnClickListener(null);
      submitView = null;
      target = null;
    }
  }
}
