/*
 * Fills the confirm screen from a server reply: the id-card label gets the body's "aac002" string
 * and the phone field gets "aae005".
 */
package com.fenbetor.app.ui;

import com.fenbetor.net.ApiResult;
import com.fenbetor.net.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ConfirmInfoCallback extends ResponseCallback {

    final LifeConfirmAcitivity activity;

    ConfirmInfoCallback(LifeConfirmAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult result) {

        JSONObject obj = result.body;

        if (obj != null) {

            // If "aac002" is missing, neither field changes. If only "aae005" is missing, the id
            // card is still set before the exception is logged.
            try {
                activity.tvIdCard.setText(obj.getString("aac002"));
                activity.etPhoneNumber.setText(obj.getString("aae005"));

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

    }
}
