/*
 * Copies each page title the WebView reports into the fragment's title text view, logging it
 * first; progress updates are simply passed on to the default handler.
 */
package com.fenbetor.app.fragments;

import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TitleWebChromeClient extends WebChromeClient {
    final WebFragment fragment;

    TitleWebChromeClient(WebFragment fragment){
        super();
        this.fragment=fragment;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        Log.i("得到的标题是：", title);

        fragment.title.setText(title);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}
