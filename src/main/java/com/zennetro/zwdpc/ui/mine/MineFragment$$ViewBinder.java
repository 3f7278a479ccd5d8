/*
 * Wires the views of MineFragment's layout into its fields and sends clicks on seven of them to
 * the fragment's single onClick method. bind creates an InnerUnbinder, whose constructor looks up
 * each view in the given source and assigns the fragment field. For clickable rows it also
 * installs a debouncing listener and keeps its own reference to the view, so unbind can detach
 * that listener later. Lookups run in declaration order, and the first missing or mistyped view
 * stops binding with an error.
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

/**
 * Each bind call returns a new unbinder tied to that one target and source.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends MineFragment> implements Unbinder {
        protected T target;

        /**
         * These hold only the views that received a click listener, so unbind can clear exactly
         * those.
         */
        private View myinfoView, chatView, goodsView, feedbackView, aboutView, versionLlView, quitView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // The toolbar and, further down, the version label are bound without a listener;
            // findRequiredViewAsType fails with the quoted description if the id is absent or the
            // view is not of the stated type.
            target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

            // Each clickable row follows the same steps: find the view, cast it into the typed
            // field, remember it, then attach a listener that passes the clicked view to
            // target.onClick, so the fragment tells rows apart by view id.
            View myinfo = finder.findRequiredView(source, R.id.myinfo, "field 'myinfo' and method 'onClick'");
            target.myinfo = finder.castView(myinfo, R.id.myinfo, "field 'myinfo'");
            myinfoView = myinfo;
            // The debouncing listener drops quick repeat taps before calling doClick, so a fast
            // double tap is handled once.
            myinfo.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });

            View chat = finder.findRequiredView(source, R.id.chat, "field 'chat' and method 'onClick'");
            target.chat = finder.castView(chat, R.id.chat, "field 'chat'");
            chatView = chat;
            chat.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });

            View goods = finder.findRequiredView(source, R.id.goods, "field 'goods' and method 'onClick'");
            target.goods = finder.castView(goods, R.id.goods, "field 'goods'");
            goodsView = goods;
            goods.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });

            View feedback = finder.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'onClick'");
            target.feedback = finder.castView(feedback, R.id.feedback, "field 'feedback'");
            feedbackView = feedback;
            feedback.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });

            View about = finder.findRequiredView(source, R.id.about, "field 'about' and method 'onClick'");
            target.about = finder.castView(about, R.id.about, "field 'about'");
            aboutView = about;
            about.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });

            // The label itself gets no listener; taps are handled on the version_ll layout bound
            // next.
            target.version = finder.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);

            View version_ll = finder.findRequiredView(source, R.id.version_ll, "field 'versionLl' and method 'onClick'");
            target.versionLl = finder.castView(version_ll, R.id.version_ll, "field 'versionLl'");
            versionLlView = version_ll;
            version_ll.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });

            View quit = finder.findRequiredView(source, R.id.quit, "field 'quit' and method 'onClick'");
            target.quit = finder.castView(quit, R.id.quit, "field 'quit'");
            quitView = quit;
            quit.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }

        /**
         * Detaches every listener set in the constructor and drops the stored views so they no
         * longer hold the fragment through their listeners; the stored fields are null afterwards,
         * so this runs once per binding.
         */
        @Override public void unbind() {
            myinfoView.setOnClickListener(null);
            myinfoView = null;
            chatView.setOnClickListener(null);
            chatView = null;
            goodsView.setOnClickListener(null);
            goodsView = null;
            feedbackView.setOnClickListener(null);
            feedbackView = null;
            aboutView.setOnClickListener(null);
            aboutView = null;
            versionLlView.setOnClickListener(null);
            versionLlView = null;
            quitView.setOnClickListener(null);
            quitView = null;
            // The fragment's own view fields keep their values; only this unbinder's link to the
            // fragment is cleared.
            target = null;
        }
    }
}
