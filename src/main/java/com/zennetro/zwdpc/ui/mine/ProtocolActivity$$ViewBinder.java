/*
 * Binds ProtocolActivity's title, toolbar and web view from the given source, failing with a
 * message naming the field when a view is absent or of another type; unbind only drops the
 * activity reference, since no listeners are set.
 */
package com.zennetro.zwdpc.ui.mine;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zennetro.zwdpc.R;

public class ProtocolActivity$$ViewBinder<T extends ProtocolActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ProtocolActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
            target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
            target.wv = finder.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
        }

        @Override public void unbind() {
            target = null;
        }
    }
}
