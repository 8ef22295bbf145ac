/*
 * Overrides getLayoutId and getUrl of WebViewActivity to open the bundled sbgx.html page, passing
 * two YiBao query paths in code100 and controller2.
 */
package com.fenbetor.app.ui;

import android.os.Bundle;

import com.fenbetor.stsb.R;

public class ResidentMedicareActivity extends WebViewActivity {
    @Override
    public int getLayoutId(){
        return R.layout.activity_resident_medicare;
    }
    @Override
    public String getUrl() {
        return "file:///android_asset/phone/html/model/sbgx.html?code100=phone/YiBao/queryJmGrCbJbxx&controller2=phone/YiBao/queryJmgrcbls";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
