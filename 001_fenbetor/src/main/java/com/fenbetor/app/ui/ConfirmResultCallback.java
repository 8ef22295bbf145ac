/*
 * Handles the reply to a confirmation request. It always closes the progress dialog first, then
 * branches on resultCode: 0 asks the user to try again, 1 inspects the body, and any other code
 * shows a busy message.
 */
package com.fenbetor.app.ui;

import android.util.Log;
import android.view.View;

import com.fenbetor.app.common.DialogUtil;
import com.fenbetor.app.common.MessageUtils;
import com.fenbetor.net.ApiResult;
import com.fenbetor.net.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ConfirmResultCallback extends ResponseCallback {

    final LifeConfirmAcitivity activity;

    ConfirmResultCallback(LifeConfirmAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult result) {

        DialogUtil.dismissProgress();
        if (result.resultCode == 0) {
            // The button's listener here is RetryDialogListener, whose click runs no code.
            DialogUtil.showSingleButtonDialog(activity, "提示", "认证失败，请再次尝试", "确定", new RetryDialogListener(this));


        } else if (result.resultCode == 1) {
            JSONObject obj = result.body;
            try {
                // An "errsig" of "1" is success. The state text changes, the confirm button is
                // hidden and the phone field is locked, so the screen cannot be submitted again.
                // Any other value shows the server's "errmsg", and that dialog's button closes the
                // activity.
                if (obj.getString("errsig").equals("1")) {
                    Log.e("result", "保存成功");
                    activity.tvState.setText("认证成功");
                    activity.btnConfirm.setVisibility(View.INVISIBLE);
                    activity.etPhoneNumber.setEnabled(false);
                    DialogUtil.showSingleButtonDialog(activity, "提示", "恭喜你，认证成功", "确定", new SuccessDialogListener(this));
                } else {
                    Log.e("result", obj.getString("errmsg"));
                    //认证失败
                    DialogUtil.showSingleButtonDialog(activity, "提示", obj.getString("errmsg"), "确定", new ExitDialogListener(this));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                MessageUtils.showMessage(activity, "服务器繁忙！");
            }

        } else {
            MessageUtils.showMessage(activity, "服务器繁忙！");
        }
    }
}
