/*
 * Login screen built by inflating activity_login into rootView and setting it as the content view.
 * onCreate looks up the fields and buttons and hooks LoginClickListener, LogoutClickListener and
 * PasswordVisibilityListener to this activity. doLogin sets loggingIn and sends the credentials to
 * UserApi.login, whose LoginCallback is given the username. showProgress and dismissProgress
 * manage one shared ProgressDialog.
 */
package com.fenbetor.app.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetor.app.api.UserApi;
import com.fenbetor.stsb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A login screen that offers login via username/password.
 */
public class LoginActivity extends Activity {
    /**
     * 登录的相关
     */
    boolean loggingIn = false;

    TextView tvUsername;
    TextView tvPassword;
    String username;
    String password;

    LinearLayout llUsername;
    LinearLayout llPassword;

    CheckBox cbShowPassword;
    private Button btnLogin, btnLogout;
    private ProgressDialog progressDialog;
    View rootView;

    private List accounts = new ArrayList();

    private void initLogoutButton() {
        btnLogout = (Button) rootView.findViewById(R.id.logout);
        btnLogout.setOnClickListener(new LogoutClickListener(this));
    }

    /**
     * loggingIn is set before the request starts, so it is already true while the call is in
     * flight.
     */
    final void doLogin(String username, String password) {
        loggingIn = true;
        UserApi.login(username, password, new LoginCallback(this, username));
    }
    private void initViews() {
        cbShowPassword = (CheckBox) rootView.findViewById(R.id.cb_show_password);
        tvUsername = (TextView) rootView.findViewById(R.id.tv_login_username);
        tvPassword = (TextView) rootView.findViewById(R.id.tv_login_password);
        btnLogin = (Button) rootView.findViewById(R.id.btn_login);
        cbShowPassword.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
        btnLogin.setOnClickListener(new LoginClickListener(this));
    }

    public void dismissProgress() {
        // Does nothing when no dialog has been created or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showProgress(String title, String msg) {
        // The first call creates the dialog as indeterminate and not cancelable. Later calls reuse
        // it and change the message only while it is showing, so a hidden dialog reappears with
        // its old message, and a title passed later is ignored.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, title, msg, true, false);
        } else if (progressDialog.isShowing()) {
            progressDialog.setMessage(msg);
        }
        progressDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = View.inflate(this, R.layout.activity_login, null);
        setContentView(rootView);
        llUsername = (LinearLayout) rootView.findViewById(R.id.ll_username);
        llPassword = (LinearLayout) rootView.findViewById(R.id.ll_password);
        initViews();
        // Both init methods need rootView, which is set above.
        initLogoutButton();
    }
}
