/*
 * Binds LifeConfirmAcitivity's views for ButterKnife. bind looks up each required view by id in
 * source, casts it into the target's matching field, and gives the confirm button a
 * ConfirmClickListener. unbind sets the same four fields back to null. The text passed with each
 * lookup names the field in the error ButterKnife reports when a view is absent.
 */
package com.fenbetor.app.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.fenbetor.stsb.R;

public class LifeConfirmAcitivity$$ViewBinder<T extends LifeConfirmAcitivity> implements ViewBinder<T> {
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'");
        target.etPhoneNumber = finder.castView(view, R.id.et_phone_number, "field 'etPhoneNumber'");
        view = finder.findRequiredView(source, R.id.tv_id_card, "field 'tvIdCard'");
        target.tvIdCard = finder.castView(view, R.id.tv_id_card, "field 'tvIdCard'");
        view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
        target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
        view.setOnClickListener(new ConfirmClickListener(this, target));
    }

    public void unbind(T target) {
        target.etPhoneNumber = null;
        target.tvIdCard = null;
        target.tvState = null;
        target.btnConfirm = null;
    }
}
