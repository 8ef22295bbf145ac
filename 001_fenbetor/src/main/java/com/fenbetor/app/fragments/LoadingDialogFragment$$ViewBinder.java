/*
 * ButterKnife binder for LoadingDialogFragment. bind looks up the progress and text1 views in
 * source, failing with the field name in the message if either is missing, and stores them in the
 * fragment's fields. unbind nulls both fields so the fragment no longer holds the views.
 */
package com.fenbetor.app.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class LoadingDialogFragment$$ViewBinder implements ViewBinder<LoadingDialogFragment> {
  @Override public void bind(final Finder finder, final LoadingDialogFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.progress, "field 'mImageView'");
    target.mImageView = finder.castView(view, android.R.id.progress, "field 'mImageView'");
    view = finder.findRequiredView(source, android.R.id.text1, "field 'mTextView'");
    target.mTextView = finder.castView(view, android.R.id.text1, "field 'mTextView'");
  }

  @Override public void unbind(LoadingDialogFragment target) {
    target.mImageView = null;
    target.mTextView = null;
  }
}
