/*
 * Overrides getLayoutId and getUrl of WebViewActivity to give its own layout and the bundled
 * listServices page with code100 set to phone/YiBao.
 */
package com.fenbetor.app.ui;

import android.os.Bundle;

import com.fenbetor.stsb.R;

public class MedicalInsuranceActivity extends WebViewActivity {
    @Override
    public int getLayoutId(){
        return R.layout.activity_medical_insurance;
    }
    @Override
    public String getUrl() {
        return "file:///android_asset/phone/html/model/listServices.html?code100=phone/YiBao";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
