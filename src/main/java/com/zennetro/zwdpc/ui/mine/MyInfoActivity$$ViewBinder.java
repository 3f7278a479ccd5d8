/*
 * Fills MyInfoActivity's title, toolbar, name, phone and ID card fields from the given source;
 * each lookup must find a view of the stated type, or binding stops with an error naming that
 * field.
 */
package com.zennetro.zwdpc.ui.mine;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zennetro.zwdpc.R;

public class MyInfoActivity$$ViewBinder<T extends MyInfoActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends MyInfoActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
            target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
            target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
            target.phone = finder.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
            target.idcard = finder.findRequiredViewAsType(source, R.id.idcard, "field 'idcard'", TextView.class);
        }

        /**
         * No listeners were attached while binding, so unbinding only drops the activity reference
         * and leaves its view fields set.
         */
        @Override public void unbind() {
            target = null;
        }
    }
}
