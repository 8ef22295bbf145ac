/*
 * Overrides getLayoutId and getUrl of WebViewActivity to give its own layout and the bundled
 * listServices page with code100 set to phone/Public.
 */
package com.fenbetor.app.ui;

import android.os.Bundle;

import com.fenbetor.stsb.R;

public class PublicQueryActivity extends WebViewActivity {
    @Override
    public int getLayoutId(){
        return R.layout.activity_public_query;
    }
    @Override
    public String getUrl() {
        return "file:///android_asset/phone/html/model/listServices.html?code100=phone/Public";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
