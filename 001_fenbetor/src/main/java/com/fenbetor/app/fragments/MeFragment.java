/*
 * Builds the "me" tab: a login form before login and the user's details after it. onCreateView
 * inflates the layout, binds the form and logout button, registers LoginStateReceiver for
 * user-change broadcasts and prefills the saved username. The receiver is unregistered in
 * onDestroyView, so it lives as long as the view. Listener and callback classes in the package
 * read and write the package-visible fields directly. showProgress and dismissProgress share one
 * ProgressDialog that is created once and reused.
 */
package com.fenbetor.app.fragments;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.fenbetor.app.AppContext;
import com.fenbetor.app.api.UserApi;
import com.fenbetor.app.common.PrefsUtil;
import com.fenbetor.app.user.UserInfo;
import com.fenbetor.stsb.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class MeFragment extends android.support.v4.app.Fragment {
   
    private List cachedItems = new ArrayList<>();
    private ProgressDialog progressDialog;
    private PopupWindow popupWindow;
    private BroadcastReceiver loginStateReceiver;
    /**
     * Package-visible so PasswordVisibilityListener can swap its background icon.
     */
    CheckBox showPasswordBox;
    private Button logoutButton;
    private Button loginButton;
    /**
     * Toggled between VISIBLE and INVISIBLE by showUserInfo and LoginStateReceiver.
     */
    LinearLayout beforeLoginLayout, afterLoginLayout;
    TextView usernameView;
    TextView passwordView;
    private ImageView accountSelectButton;
    private View rootView;
    /**
     * Set from preferences in onCreateView and overwritten from the input field on each login
     * click.
     */
    String username;
    String password;
    /**
     * Set true by login and back to false by LoginCallback on codes other than 1.
     */
    boolean loggingIn = false;
    

    private void bindLogoutButton() {
        logoutButton = (Button) rootView.findViewById(R.id.logout);
        logoutButton.setOnClickListener(new LogoutClickListener(this));
    }

    private void bindLoginViews() {
        showPasswordBox = (CheckBox) rootView.findViewById(R.id.cb_show_password);
        usernameView = (TextView) rootView.findViewById(R.id.tv_login_username);
        passwordView = (TextView) rootView.findViewById(R.id.tv_login_password);
        loginButton = (Button) rootView.findViewById(R.id.btn_login);
        showPasswordBox.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
        loginButton.setOnClickListener(new LoginClickListener(this));
    }
    /**
     * Needs rootView and both layouts from onCreateView. Called from onCreateView, LoginCallback
     * and LoginStateReceiver, and reads the current user from AppContext.
     */
    final void showUserInfo() {
        afterLoginLayout.setVisibility(View.VISIBLE);
        beforeLoginLayout.setVisibility(View.INVISIBLE);

        TextView username = (TextView) rootView.findViewById(R.id.user_name);
        TextView idCard = (TextView) rootView.findViewById(R.id.id_card);
        UserInfo user = AppContext.getInstance().getUserInfo();
        username.setText(user.getUsername());
        idCard.setText(user.getIdCard());

    }
    /**
     * Sets the flag before the request goes out, so it is already true while the request is
     * pending. The username is handed to LoginCallback to be saved on success.
     */
    void login(String username, String password) {
        loggingIn = true;
        UserApi.login(username, password, new LoginCallback(this, username));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_me, container, false);
        afterLoginLayout = (LinearLayout) rootView.findViewById(R.id.fragment_me_after_login);
        beforeLoginLayout = (LinearLayout) rootView.findViewById(R.id.fragment_me_before_login);
        accountSelectButton = (ImageView) rootView.findViewById(R.id.btn_account_select);

        bindLoginViews();
        bindLogoutButton();

        // Registered on the activity; onDestroyView unregisters it on the same activity.
        this.loginStateReceiver = new LoginStateReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.fenbetor.action.USER_CHANGE");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Android 13 on: a receiver of the app's own broadcasts says so
            getActivity().registerReceiver(loginStateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(loginStateReceiver, intentFilter);
        }

        // The "" default leaves the field empty on first use.
        this.username = PrefsUtil.getPref(getActivity(), "userName", "");
        usernameView.setText(username);
        // If already logged in when the view is rebuilt, it switches straight to the user details;
        // otherwise the layout's initial visibility stands.
        if (AppContext.getInstance().isLoggedIn()) {
            showUserInfo();
        }


        return rootView;
    }


    /**
     * The null check covers calls made before showProgress ever created the dialog.
     */
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Uses two Timers. The first shows the toast at once and then every 3000 ms. The second, after
     * duration ms, cancels both the toast and the first timer, which ends the repeats.
     */
    public void showToastFor(final Toast toast, int duration) {
        final Timer timer = new Timer(); // 控制toast显示的timer
        // 每3000毫秒显示一次toast
        timer.schedule(new ToastShowTask(this, toast), 0L,
                3000L);

        // duration毫秒后 取消toast显示
        Timer cancelTimer = new Timer();
        cancelTimer.schedule(new ToastCancelTask(this, toast, timer), duration);
    }

    /**
     * ProgressDialog
     */
    public void showProgress(String title, String message) {
        // The first call creates and shows an indeterminate, non-cancelable dialog. Later calls
        // change the message only while it is still showing. A dismissed dialog is shown again by
        // show() below with the message it last had.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(getActivity(), title,
                    message, true, false);
        } else if (progressDialog.isShowing()) {
            progressDialog.setMessage(message);
        }
        progressDialog.show();
    }

    @Override
    public void onDestroyView() {
        // Unregisters before super, pairing with the registration in onCreateView.
        getActivity().unregisterReceiver(loginStateReceiver);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (popupWindow != null)
        {
            popupWindow.dismiss();
        }

        super.onDestroy();
    }
}
