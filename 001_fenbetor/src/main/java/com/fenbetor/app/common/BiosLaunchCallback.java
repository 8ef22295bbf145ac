/*
 * Handles the reply of UserApi.getAuthParams as set up by BiosLauncher.launch. On a result code of
 * 1 with a body, it reads the settings from the JSON and copies them into the prepared Intent
 * along with the card number, liveness flag and method. It then starts the target activity for a
 * result with the given request code. Any other result does nothing, and any exception along the
 * way ends in a long error toast.
 */
package com.fenbetor.app.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.fenbetor.net.ApiResult;
import com.fenbetor.net.ResponseCallback;

import org.json.JSONObject;

final class BiosLaunchCallback extends ResponseCallback {
    final Intent intent;
    final String cardNo;
    final String isAlive;
    final String method;
    final Context context;
    final int requestCode;

    BiosLaunchCallback(Intent intent, String cardNo, String isAlive, String method, Context context, int requestCode) {
        this.intent = intent;
        this.cardNo = cardNo;
        this.isAlive = isAlive;
        this.method = method;
        this.context = context;
        this.requestCode = requestCode;
    }

    @Override
    public void onResult(ApiResult apiResult) {
        try {
            if (apiResult.body != null && apiResult.resultCode == 1) {
                JSONObject jsonObject = new JSONObject(apiResult.body.toString());
                // getString throws on a missing key, so all nine keys must be present or the catch
                // below shows the toast.
                String aliveCount = jsonObject.getString("aliveCount");
                String aliveOnceTime = jsonObject.getString("aliveOnceTime");
                String aliveSuccess = jsonObject.getString("aliveSuccess");
                String misCount = jsonObject.getString("misCount");
                String aliveTime = jsonObject.getString("aliveTime");
                String accept = jsonObject.getString("accept");
                String url = jsonObject.getString("url");
                String username = jsonObject.getString("username");
                String password = jsonObject.getString("password");
                this.intent.putExtra("cardno", this.cardNo);
                this.intent.putExtra("alive", this.isAlive);
                this.intent.putExtra("method", this.method);
                this.intent.putExtra("accept", accept);
                StringBuilder aliveTypes = new StringBuilder();
                StringBuilder aliveTimes = new StringBuilder();
                // Picks up to three distinct indices from 0 to 2; e.g. aliveCount 5 is capped to 3
                // and gives "2,3,1" after the +1, while "2" gives two values such as "3,1".
                for (Integer index : BiosLauncher.randomIndices(Integer.parseInt(aliveCount), 3)) {
                    aliveTypes.append(index + 1).append(",");
                    aliveTimes.append(aliveOnceTime).append(",");
                }
                // Trims the trailing comma; an aliveCount of 0 leaves the builder empty, so
                // substring(0, -1) throws and the catch shows the toast.
                this.intent.putExtra("alivetypes", aliveTypes.substring(0, aliveTypes.length() - 1));
                this.intent.putExtra("logphoto_dismatch", "true");
                this.intent.putExtra("logphoto_match", "true");
                this.intent.putExtra("alivesuccess", aliveSuccess);
                // Holds aliveOnceTime once per chosen index, e.g. "10,10,10" for three indices.
                this.intent.putExtra("alivetimes", aliveTimes.substring(0, aliveTimes.length() - 1));
                this.intent.putExtra("loginname", username);
                this.intent.putExtra("password", password);
                this.intent.putExtra("face_max_detect_ms", aliveTime);
                this.intent.putExtra("base_url", url);
                this.intent.putExtra("get_url", url);
                this.intent.putExtra("face_max_mis_times", misCount);
                this.intent.putExtra("get_photo_size_min", "0");
                this.intent.putExtra("get_photo_size_max", "1048576000000000");
                ((Activity) this.context).startActivityForResult(this.intent, this.requestCode);
            }
        } catch (Exception e) {
            Toast.makeText(this.context, "数据解析出错", Toast.LENGTH_LONG).show();
        }
    }
}
