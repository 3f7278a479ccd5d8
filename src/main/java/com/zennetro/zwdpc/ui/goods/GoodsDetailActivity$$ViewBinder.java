/*
 * Connects a GoodsDetailActivity to its layout views. bind creates an InnerUnbinder whose
 * constructor looks up each required view by id, casts it into the activity's matching field, and
 * attaches a debounced click listener to four clickable views. Every listener forwards to the same
 * target.onClick, which tells the views apart by id. The unbinder keeps its own references to
 * those four views so unbind can detach their listeners and drop the target; the activity's own
 * view fields are left assigned.
 */
package com.zennetro.zwdpc.ui.goods;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zennetro.zwdpc.R;
import com.zennetro.zwdpc.uibase.ClearEditText;

public class GoodsDetailActivity$$ViewBinder<T extends GoodsDetailActivity> implements ViewBinder<T> {

    protected static class InnerUnbinder<T extends GoodsDetailActivity> implements Unbinder {
        protected T target;
        private View imgView;
        private View goView;
        private View editImgView;
        private View submitView;

        /**
         * findRequiredView and findRequiredViewAsType throw when the id is absent from source, and
         * the quoted string names the field in that error, so a layout lacking any of these ids
         * aborts binding at that view.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
            // Clickable views are fetched as a plain View first so the same object can be cast
            // into the activity field, kept for unbind, and given a listener.
            View imgView = finder.findRequiredView(source, R.id.img, "field 'img' and method 'onClick'");
            target.img = finder.castView(imgView, R.id.img, "field 'img'");
            this.imgView = imgView;
            // The listener receives both this unbinder and the target, but only the target is
            // called when a click arrives.
            imgView.setOnClickListener(new ImgClickListener(this, target));
            target.carName = finder.findRequiredViewAsType(source, R.id.car_name, "field 'carName'", EditText.class);
            target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
            target.ownnerName = finder.findRequiredViewAsType(source, R.id.ownner_name, "field 'ownnerName'", TextView.class);
            target.color = finder.findRequiredViewAsType(source, R.id.color, "field 'color'", TextView.class);
            target.brand = finder.findRequiredViewAsType(source, R.id.brand, "field 'brand'", TextView.class);
            target.rfid = finder.findRequiredViewAsType(source, R.id.rfid, "field 'rfid'", TextView.class);
            target.address = finder.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
            target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
            target.note = finder.findRequiredViewAsType(source, R.id.note, "field 'note'", ClearEditText.class);
            View goView = finder.findRequiredView(source, R.id.go, "field 'go' and method 'onClick'");
            target.go = finder.castView(goView, R.id.go, "field 'go'");
            this.goView = goView;
            goView.setOnClickListener(new GoClickListener(this, target));
            View editImgView = finder.findRequiredView(source, R.id.edit_img, "field 'editImg' and method 'onClick'");
            target.editImg = finder.castView(editImgView, R.id.edit_img, "field 'editImg'");
            this.editImgView = editImgView;
            editImgView.setOnClickListener(new EditImgClickListener(this, target));
            View submitView = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
            target.submit = finder.castView(submitView, R.id.submit, "field 'submit'");
            this.submitView = submitView;
            submitView.setOnClickListener(new SubmitClickListener(this, target));
        }

        /**
         * Call at most once: after the first call the four view fields are null, so a second call
         * would fail on the first setOnClickListener.
         */
        @Override public void unbind() {
            imgView.setOnClickListener(null);
            imgView = null;
            goView.setOnClickListener(null);
            goView = null;
            editImgView.setOnClickListener(null);
            editImgView = null;
            submitView.setOnClickListener(null);
            submitView = null;
            // Clearing target drops this unbinder's reference to the activity; listeners already
            // detached above still hold their own target reference.
            target = null;
        }

        /**
         * DebouncingOnClickListener passes a click on to doClick while ignoring further clicks
         * that arrive right after it, so a quick double tap reaches onClick once.
         */
        static class ImgClickListener extends DebouncingOnClickListener {
            final GoodsDetailActivity$$ViewBinder.InnerUnbinder unbinder;
            final GoodsDetailActivity target;

            ImgClickListener(GoodsDetailActivity$$ViewBinder.InnerUnbinder unbinder, GoodsDetailActivity target) {
                this.unbinder = unbinder;
                this.target = target;
            }

            @Override
            public void doClick(View view) {
                // Delegates to the activity's shared handler; since R.id.img has no case there,
                // taps on the photo end without effect.
                this.target.onClick(view);
            }
        }

        /**
         * Forwards taps on the go view, which onClick turns into opening the operation screen with
         * the current ids.
         */
        static class GoClickListener extends DebouncingOnClickListener {
            final GoodsDetailActivity$$ViewBinder.InnerUnbinder unbinder;
            final GoodsDetailActivity target;

            GoClickListener(GoodsDetailActivity$$ViewBinder.InnerUnbinder unbinder, GoodsDetailActivity target) {
                this.unbinder = unbinder;
                this.target = target;
            }

            @Override
            public void doClick(View view) {
                this.target.onClick(view);
            }
        }

        /**
         * Forwards taps on the edit icon, which onClick uses to switch the nickname and remark
         * fields into edit mode.
         */
        static class EditImgClickListener extends DebouncingOnClickListener {
            final GoodsDetailActivity$$ViewBinder.InnerUnbinder unbinder;
            final GoodsDetailActivity target;

            EditImgClickListener(GoodsDetailActivity$$ViewBinder.InnerUnbinder unbinder, GoodsDetailActivity target) {
                this.unbinder = unbinder;
                this.target = target;
            }

            @Override
            public void doClick(View view) {
                this.target.onClick(view);
            }
        }

        /**
         * Forwards taps on submit; onClick only acts on them once edit mode has made carName
         * focusable.
         */
        static class SubmitClickListener extends DebouncingOnClickListener {
            final GoodsDetailActivity$$ViewBinder.InnerUnbinder unbinder;
            final GoodsDetailActivity target;

            SubmitClickListener(GoodsDetailActivity$$ViewBinder.InnerUnbinder unbinder, GoodsDetailActivity target) {
                this.unbinder = unbinder;
                this.target = target;
            }

            @Override
            public void doClick(View view) {
                this.target.onClick(view);
            }
        }
    }

    /**
     * Each call builds a fresh InnerUnbinder, so the returned object is the only handle for
     * releasing that particular binding.
     */
    @Override
    public Unbinder bind(final Finder finder, final T target, final Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }
}
