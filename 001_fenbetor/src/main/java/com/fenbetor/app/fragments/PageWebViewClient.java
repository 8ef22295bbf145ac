/*
 * Ties the fragment's loading label to page loads: the label becomes visible when the WebView
 * starts a page and is hidden again when that page finishes.
 */
package com.fenbetor.app.fragments;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageWebViewClient extends WebViewClient {
    final WebFragment fragment;

    PageWebViewClient(WebFragment fragment){
        super();
        this.fragment=fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // This runs on every finished load, including back steps, so the label never stays up
        // after a navigation completes.
        fragment.loadingText.setVisibility(View.GONE);
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        fragment.loadingText.setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
    }
}
