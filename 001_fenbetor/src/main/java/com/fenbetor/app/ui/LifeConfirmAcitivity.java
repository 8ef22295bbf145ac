/*
 * Titled confirmation screen keyed to an ID card number. On create, ButterKnife binds the views
 * and two UserApi queries start, handled by ConfirmInfoCallback and ConfirmStateCallback. Pressing
 * confirm checks the optional phone number and calls BiosLauncher with the ID card text. Returned
 * extras reach onActivityResult: ismatch equal to true saves the result with the phone number, and
 * anything else shows the failure state and a dialog.
 */
package com.fenbetor.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbetor.app.api.UserApi;
import com.fenbetor.app.common.BiosLauncher;
import com.fenbetor.app.common.DialogUtil;
import com.fenbetor.app.common.MessageUtils;
import com.fenbetor.app.views.StateButton;
import com.fenbetor.stsb.R;

public class LifeConfirmAcitivity extends TitledActivity {
    @Bind(R.id.et_phone_number)
    EditText etPhoneNumber;
    @Bind(R.id.tv_id_card)
    TextView tvIdCard;
    @Bind(R.id.btn_confirm)
    StateButton btnConfirm;
    @Bind(R.id.tv_state)
    TextView tvState;
    /**
     * Time of the last accepted launch in milliseconds; it starts at 0, so the first valid press
     * always passes the two-second check.
     */
    private long lastClickTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_life_confirm_acitivity;
    }

    @Override
    public String getTitleText() {
        return "生存认证";
    }

    private void initCallbacks(){
        UserApi.queryPersonInfo(new ConfirmInfoCallback(this));
        UserApi.queryResult(new ConfirmStateCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (data != null)
        {
            Bundle bundle = data.getExtras();
            if (bundle != null)
            {
                try
                {
                    // Only the exact string true counts as a match; a missing key or any other
                    // value takes the failure branch.
                    if(bundle.getString("ismatch")!=null && bundle.getString("ismatch").equals("true")){
                        // The progress dialog is shown before saveResult starts, and
                        // ConfirmResultCallback receives the outcome.
                        DialogUtil.showProgress(this);
                        UserApi.saveResult(etPhoneNumber.getText().toString(), new ConfirmResultCallback(this));
                    }else{
                        tvState.setText("认证失败");
                        DialogUtil.showSingleButtonDialog(this, "提示","认证失败，请再次尝试","确定",new NoopDialogListener(this));
                    }
                }
                catch (Exception e) { }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.btn_confirm)
    public void onClick() {
        String pn = etPhoneNumber.getText().toString();
        // An empty number is accepted. Otherwise it must start with 1 and be exactly 11 characters
        // long: a 10-character number or one starting with 2 gets the warning message instead.
        if(org.apache.commons.lang3.StringUtils.isEmpty(pn)){
            long currentTime = System.currentTimeMillis();
            // Presses within 2000 ms of the last launch are silently ignored; for example, presses
            // at 0 ms and 1500 ms launch once, and a third at 2100 ms launches again.
            if (currentTime - lastClickTime >= 2000) {
                lastClickTime = currentTime;
                BiosLauncher.launch(this, tvIdCard.getText().toString());
            }
        }else if(pn.substring(0,1).equals("1")) {
            if(pn.length()==11){
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime >= 2000) {
                    lastClickTime = currentTime;
                    BiosLauncher.launch(this, tvIdCard.getText().toString());
                }
            }else{
                MessageUtils.showMessage(this,"请输入正确的手机号码");
            }
        } else {
            MessageUtils.showMessage(this,"请输入正确的手机号码");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initCallbacks();
    }
}
