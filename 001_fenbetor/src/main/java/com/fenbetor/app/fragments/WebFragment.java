/*
 * Fragment that shows a bundled HTML page in a WebView under a title bar with a back button and a
 * loading label. onCreateView inflates the layout, configures the WebView and starts the load,
 * then looks up the other views. The package-level helper classes reach back into the fields
 * webView, title and loadingText. PageWebViewClient and TitleWebChromeClient only touch those
 * fields from their callbacks, and BackClickListener touches them only on a click.
 */
package com.fenbetor.app.fragments;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetor.stsb.R;

public class WebFragment extends Fragment {
    private View rootView;
    WebView webView;
    private ImageView backButton;
    public TextView title;
    TextView loadingText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_query, container, false);
        initWebView();
        backButton=(ImageView)rootView.findViewById(R.id.iv_back);
        title=(TextView)rootView.findViewById(R.id.tv_title);
        loadingText=(TextView)rootView.findViewById(R.id.show_loading);
        backButton.setOnClickListener(new BackClickListener(this));
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 初始化WebView
     */
    private void initWebView(){
        // This needs rootView to be inflated already, since the WebView is looked up inside it.
        webView=(WebView)rootView.findViewById(R.id.webview);

        WebSettings settings=webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // setAllowUniversalAccessFromFileURLs exists from Android 4.1 (API 16) on: the page's scripts reach
        // no other origin through file access; the backend answers them by CORS
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        // With zoom controls off and wide viewport off, the page's viewport meta tag is ignored
        // and the page lays out at the WebView's own width.
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(false);

        webView.setWebViewClient(new PageWebViewClient(this));
        webView.setWebChromeClient(new TitleWebChromeClient(this));
        // The page is bundled under assets; PublicQueryActivity opens the same page with the same
        // code100 value.
        webView.loadUrl("file:///android_asset/phone/html/model/listServices.html?code100=phone/Public");
    }
}
