/*
 * Connects a SelectDataActivity to its layout. The constructor looks up the title, toolbar, month
 * label and the two arrow buttons by id and assigns them to the activity. Both arrows get a
 * debouncing listener that forwards to the same onClick, which tells them apart by view id. The
 * arrow views are kept in fields so unbind can remove their listeners before dropping them and the
 * target.
 */
package com.zennetro.zwdpc.ui.goods;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zennetro.zwdpc.R;

public class SelectDataActivity$$ViewBinder<T extends SelectDataActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SelectDataActivity> implements Unbinder {
    protected T target;

    /**
     * The minus arrow, despite the generic field name; it is kept for unbind.
     */
    private View view;

    /**
     * The add arrow, kept for unbind.
     */
    private View addView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      View view;
      // The description names both the field and the method, so an error for a missing id shows
      // which binding needed it.
      view = finder.findRequiredView(source, R.id.minus, "field 'minus' and method 'onClick'");
      target.minus = finder.castView(view, R.id.minus, "field 'minus'");
      this.view = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // The month label lies between the two arrows in this sequence but has no listener.
      target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
      View addView;
      addView = finder.findRequiredView(source, R.id.add, "field 'add' and method 'onClick'");
      target.add = finder.castView(addView, R.id.add, "field 'add'");
      this.addView = addView;
      addView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    /**
     * Clears both listeners before the references, so neither arrow keeps the activity reachable.
     */
    @Override public void unbind() {
      view.setOnClickListener(null);
      view = null;
      addView.setOnClickListener(null);
      addView = null;
      target = null;
    }
  }
}
