/*
 * Drives sign-in and session flows against the test server that AppTestBase provides. It covers
 * restoring a session at start-up, the splash version check and update download, signing in and
 * out from the Me tab and from LoginActivity, and the Me tab's broadcast receiver lifecycle.
 * Checks that depend on a server reply go through await. Input validation is asserted straight
 * after the click, because those toasts appear on the click itself. The helpers type, text and
 * meTab are shortcuts the tests share.
 */
package com.fenbetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenbetor.app.common.DialogUtil;
import com.fenbetor.app.common.PrefsUtil;
import com.fenbetor.app.ui.LoginActivity;
import com.fenbetor.app.ui.MainActivity;
import com.fenbetor.app.ui.SplashActivity;
import com.fenbetor.stsb.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

public class SignInTest extends AppTestBase {

    /**
     * Fills both fields and presses login in one step; empty strings pass through as typed, so
     * validation cases can use it too.
     */
    static void type(Activity activity, String username, String password) {
        ((TextView) activity.findViewById(R.id.tv_login_username)).setText(username);
        ((TextView) activity.findViewById(R.id.tv_login_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Opens the third bottom tab and idles the main looper, so the fragment switch started by the
     * click has run before any view lookup.
     */
    MainActivity meTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.re_bottom3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** A start with the stored token of a signed-in session restores the user. */
    @Test
    public void startWithStoredTokenRestoresUser() {
        assertFalse(app.isLoggedIn());
        signIn(CARD_DUE);
        // Dropping the in-memory user and init data means whatever is present after onCreate comes
        // from start-up itself, working from what signIn stored.
        app.clearUser();
        app.initData = null;

        app.onCreate();
        await(() -> app.isLoggedIn());

        assertEquals("张三", app.getUserInfo().getUsername());
        assertEquals(CARD_DUE, app.getUserInfo().getIdCard());
        assertTrue(app.getInitData().has("lastVersion"));
    }

    /**
     * The same or a higher version (by number: 10.0 is above 2.0), a version record missing or short of
     * a field, or no init data, goes straight to the main screen.
     */
    @Test
    public void splashOpensMainWhenUpToDateOrWithoutInitData() throws Exception {
        JSONObject served = app.getInitData();
        // Each case is {installed versionName, init data}. A plain string compare would rank 10.0
        // below 2.0 because '1' sorts before '2', so that case shows the compare is numeric.
        Object[][] cases = {{"2.0", served}, {"10.0", served}, {"1.0", new JSONObject()},
                {"1.0", new JSONObject("{\"lastVersion\":{\"version\":\"2.0\"}}")}, {"1.0", null}};
        for (Object[] c : cases) {
            // Sets the versionName the app sees for its own package.
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = (String) c[0];
            app.initData = (JSONObject) c[1];
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Running two seconds of delayed main-looper work lets the splash's posted steps run
            // through to starting the next screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            // No update dialog may appear in any case; a dialog left from an earlier iteration
            // would also fail this.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
    }

    /** 立即更新 downloads the stand-in's APK with progress and opens the installer. */
    @Test
    public void updateNowDownloadsAndOpensInstaller() {
        // The download writes update.apk to external storage, which must report as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The positive button is 立即更新. The installer is started for a result, so the test waits
        // for that rather than for the download.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> shadowOf(splash).peekNextStartedActivityForResult() != null);

        // The progress text has reached 100% once the installer is started.
        assertEquals("正在下载：100%", text(splash, R.id.tv_progress));
        Intent installer = shadowOf(splash).getNextStartedActivityForResult().intent;
        File apk = new File(Environment.getExternalStorageDirectory(), "update.apk");
        assertTrue(apk.length() > 0);
        assertInstallerGets(installer, apk);
    }

    /** The Me tab: empty fields, wrong password, then sign-in, return home, logout. */
    @Test
    public void meTabSignsInAndOut() {
        MainActivity main = meTab();
        type(main, "", PASSWORD);
        // This toast is asserted without await because it comes from the click itself.
        assertEquals("身份证号或者社保卡密码不能为空！", ShadowToast.getTextOfLatestToast());

        type(main, CARD_DUE, "wrong");
        // A wrong password must leave the app signed out after the server answers.
        await(() -> "身份证号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(app.isLoggedIn());

        ((CheckBox) main.findViewById(R.id.cb_show_password)).setChecked(true);
        // Checking show-password switches to HideReturnsTransformationMethod, which displays the
        // password as plain text.
        assertTrue(((TextView) main.findViewById(R.id.tv_login_password)).getTransformationMethod() instanceof HideReturnsTransformationMethod);
        type(main, CARD_DUE, PASSWORD);
        // A successful sign-in ends with a DialogUtil dialog showing; its right button leads to
        // the home tab, index 0.
        await(() -> DialogUtil.currentDialog != null && DialogUtil.currentDialog.isShowing());
        assertEquals("张三", text(main, R.id.user_name));
        assertEquals(CARD_DUE, text(main, R.id.id_card));
        // The preference userName stores the card number that was typed, not the display name.
        assertEquals(CARD_DUE, PrefsUtil.getPref(app, "userName", ""));
        DialogUtil.currentDialog.findViewById(R.id.dialog_right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, main.currentIndex);

        main.findViewById(R.id.logout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> !app.isLoggedIn());
        shadowOf(Looper.getMainLooper()).idle();
        // The logged-out panel becomes VISIBLE, while the other panel is made INVISIBLE rather
        // than GONE.
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_me_before_login).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.fragment_me_after_login).getVisibility());
    }

    /** The Me tab listens for sign-in changes while its view lives, and no longer. */
    @Test
    public void meTabStopsListeningWhenDestroyed() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent userChange = new Intent("com.fenbetor.action.USER_CHANGE");
        // Exactly one receiver for USER_CHANGE is registered on the application while the activity
        // lives; destroy must unregister it, leaving zero.
        assertEquals(1, shadowOf(app).getReceiversForIntent(userChange).size());
        main.destroy();
        assertEquals(0, shadowOf(app).getReceiversForIntent(userChange).size());
    }

    /** Logout refused by the server says 注销失败！ and keeps the user. */
    @Test
    public void meTabLogoutFailure() {
        signIn(CARD_DUE);
        MainActivity main = meTab();
        assertEquals("张三", text(main, R.id.user_name));
        // Stopping the server makes the logout request fail, so the user must stay signed in.
        server.stop();
        server = null;

        main.findViewById(R.id.logout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> "注销失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(app.isLoggedIn());
    }

    /** LoginActivity signs in and out on its own screen. */
    @Test
    public void loginActivitySignsInAndOut() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, CARD_DUE, "");
        // LoginActivity's empty-field message differs from the Me tab's, so each screen is checked
        // with its own text.
        assertEquals("用户名或者密码不能为空！", ShadowToast.getTextOfLatestToast());
        type(login, CARD_DUE, "wrong");
        await(() -> "身份证号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(login, CARD_DUE, PASSWORD);
        // Sign-in swaps the two panels, showing ll_username and making ll_password INVISIBLE;
        // logout swaps them back.
        await(() -> login.findViewById(R.id.ll_username).getVisibility() == View.VISIBLE);
        assertEquals("张三", text(login, R.id.user_name));
        assertEquals(View.INVISIBLE, login.findViewById(R.id.ll_password).getVisibility());

        login.findViewById(R.id.logout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> login.findViewById(R.id.ll_password).getVisibility() == View.VISIBLE);
        assertFalse(app.isLoggedIn());
        assertEquals(View.INVISIBLE, login.findViewById(R.id.ll_username).getVisibility());
    }
}
