/*
 * Looks up the share screen's views by id on a source object through a ButterKnife Finder, stores
 * them in the activity's fields, and sends taps on the check and submit views to the activity's
 * onClick. bind hands the work to an InnerUnbinder, whose constructor does every lookup. The
 * unbinder keeps the two clickable views so that unbind can detach their listeners and drop the
 * references. Each lookup is required, so a missing id fails while binding rather than later, when
 * the field is used.
 */
package com.zennetro.zwdpc.ui.goods_share;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zennetro.zwdpc.R;
import com.zennetro.zwdpc.uibase.ClearEditText;

public class ShareGoodActivity$$ViewBinder<T extends com.zennetro.zwdpc.ui.goods_share.ShareGoodActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.zennetro.zwdpc.ui.goods_share.ShareGoodActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the listener attached in the constructor.
     */
    private View checkView;

    private View submitView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.phone = finder.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ClearEditText.class);
      target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", ClearEditText.class);
      // The view is fetched untyped first because it serves both as the check field and as the
      // click source; castView then narrows it to the field's ImageView type.
      view = finder.findRequiredView(source, R.id.check, "field 'check' and method 'onClick'");
      target.check = finder.castView(view, R.id.check, "field 'check'");
      checkView = view;
      // The debouncing listener drops repeat taps that arrive before clicks are re-enabled on the
      // main thread, so a quick double tap does not run onClick twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.recycle = finder.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
      target.submit = finder.castView(view, R.id.submit, "field 'submit'");
      submitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.img = finder.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    }

    /**
     * unbind clears only the listeners and this unbinder's references, and the activity's fields
     * stay set. A second call would reach checkView after it was nulled.
     */
    @Override public void unbind() {
      checkView.setOnClickListener(null);
      checkView = null;
      submitView.setOnClickListener(null);
      submitView = null;
      target = null;
    }
  }
}
