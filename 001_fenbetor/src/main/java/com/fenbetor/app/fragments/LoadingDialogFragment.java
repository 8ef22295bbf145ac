/*
 * DialogFragment with two ButterKnife-bound view fields and a default loading text. onCreateDialog
 * only logs the call and returns null, so no custom Dialog object is built here.
 */
package com.fenbetor.app.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

public class LoadingDialogFragment extends android.support.v4.app.DialogFragment {
    private static final String TAG = LoadingDialogFragment.class.getSimpleName();

    @Bind(android.R.id.progress)
    ImageView mImageView;
    @Bind(android.R.id.text1)
    TextView mTextView;

    private String loadingText = "正在加载";

    /**
     * Public no-argument constructor, which the framework uses when it recreates the fragment.
     */
    public LoadingDialogFragment() {
        super();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Log.d(TAG, "onCreateDialog");
        return null;
    }
}
