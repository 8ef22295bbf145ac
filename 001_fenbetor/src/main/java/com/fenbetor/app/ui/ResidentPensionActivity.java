/*
 * Overrides getLayoutId and getUrl of WebViewActivity to open sbgx_jmgrcbjbxx.html with two
 * YangLao paths in code100 and controller2, reusing the activity_resident_medicare layout.
 */
package com.fenbetor.app.ui;

import android.os.Bundle;

import com.fenbetor.stsb.R;

public class ResidentPensionActivity extends WebViewActivity {
    @Override
    public int getLayoutId(){
        return R.layout.activity_resident_medicare;
    }
    @Override
    public String getUrl() {
        return "file:///android_asset/phone/html/yanglao/sbgx_jmgrcbjbxx.html?code100=phone/YangLao/queryJMGrCbxx&controller2=phone/YangLao/queryJmYlJfxx";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
