package com.fenbetor.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.fenbetor.app.views.StateButton;
import com.fenbetor.stsb.R;

public class LifeConfirmAcitivity$$ViewBinder<T extends LifeConfirmAcitivity> implements ViewBinder<T> {
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = (View)finder.findRequiredView(source, R.id.et_phone_number, "field \'etPhoneNumber\'");
        target.etPhoneNumber = (EditText)finder.castView(view, R.id.et_phone_number, "field \'etPhoneNumber\'");
        view = (View)finder.findRequiredView(source, R.id.tv_id_card, "field \'tvIdCard\'");
        target.tvIdCard = (TextView)finder.castView(view, R.id.tv_id_card, "field \'tvIdCard\'");
        view = (View)finder.findRequiredView(source, R.id.tv_state, "field \'tvState\'");
        target.tvState = (TextView)finder.castView(view, R.id.tv_state, "field \'tvState\'");
        view = (View)finder.findRequiredView(source, R.id.btn_confirm, "field \'btnConfirm\' and method \'onClick\'");
        target.btnConfirm = (StateButton)finder.castView(view, R.id.btn_confirm, "field \'btnConfirm\'");
        view.setOnClickListener(new ConfirmClickListener(this, target));
    }

    public void unbind(T target) {
        target.etPhoneNumber = null;
        target.tvIdCard = null;
        target.tvState = null;
        target.btnConfirm = null;
    }
}
