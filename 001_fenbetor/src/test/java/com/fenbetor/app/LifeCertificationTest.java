/*
 * Robolectric tests of the life-certification screen against the backend each test starts. A test
 * signs in, opens the screen, grants storage, fakes the installed bios package and taps confirm,
 * then checks the Intent that starts the bios app or the installer and feeds back its result.
 * openScreen comes first, since the screen loads the id card and state from the backend after
 * sign-in. Dialog text is read from DialogUtil.currentDialog, which other test classes also reach
 * through dialogMessage.
 */
package com.fenbetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenbetor.app.common.BiosLauncher;
import com.fenbetor.app.common.DialogUtil;
import com.fenbetor.app.ui.LifeConfirmAcitivity;
import com.fenbetor.stsb.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

public class LifeCertificationTest extends AppTestBase {

    LifeConfirmAcitivity openScreen(String card) {
        signIn(card);
        LifeConfirmAcitivity activity = Robolectric.buildActivity(LifeConfirmAcitivity.class).setup().get();
        // Waits for both fields, since they are filled from backend replies that arrive after
        // setup returns.
        await(() -> !text(activity, R.id.tv_state).isEmpty() && !text(activity, R.id.tv_id_card).isEmpty());
        return activity;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    void installBios(int versionCode) {
        // Registers a package under the bios app's name with the given versionCode; in these tests
        // 1 counts as current and 0 as older than the bundled copy.
        PackageInfo info = new PackageInfo();
        info.packageName = BiosLauncher.PACKAGE_NAME;
        info.versionCode = versionCode;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Taps confirm with the bios app installed and current; returns the Intent that starts it. */
    Intent launchBios(LifeConfirmAcitivity activity) {
        grantStorage();
        installBios(1);
        click(activity, R.id.btn_confirm);
        // The start may follow background work, so the test polls with peek before taking the
        // Intent.
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the main-looper work the click queued before the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The screen shows the person's id card, phone and state; the bios app gets the auth params. */
    @Test
    public void confirmStartsBiosAppWithAuthParams() {
        LifeConfirmAcitivity activity = openScreen(CARD_DUE);
        assertEquals(CARD_DUE, text(activity, R.id.tv_id_card));
        assertEquals("13800000011", text(activity, R.id.et_phone_number));
        assertEquals("未认证", text(activity, R.id.tv_state));
        Intent bios = launchBios(activity);
        assertEquals("com.fenbetor.mobile.biometric.activity.SplashActivity", bios.getComponent().getClassName());
        assertEquals(CARD_DUE, bios.getStringExtra("cardno"));
        assertEquals("check", bios.getStringExtra("method"));
        assertEquals("http://server.example:7009/face/", bios.getStringExtra("get_url"));
        assertEquals("bios", bios.getStringExtra("loginname"));
        // The kinds are drawn at random, so only their count is checked.
        assertEquals(2, bios.getStringExtra("alivetypes").split(",").length);
        assertEquals("5,5", bios.getStringExtra("alivetimes"));
    }

    /** The phone must be empty or 11 digits starting with 1; a second tap within 2 s does nothing. */
    @Test
    public void phoneRulesAndDebounce() {
        LifeConfirmAcitivity activity = openScreen(CARD_DUE);
        grantStorage();
        EditText phone = activity.findViewById(R.id.et_phone_number);
        // One number not starting with 1 and one of ten digits, each rejected with the same toast.
        for (String wrong : new String[]{"23800000011", "1380000001"}) {
            phone.setText(wrong);
            click(activity, R.id.btn_confirm);
            assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        }
        // An empty phone passes the check, so the click goes on to the bios step.
        phone.setText("");
        int before = ShadowToast.shownToastCount();
        click(activity, R.id.btn_confirm);
        // A second confirm right away falls inside the two-second window, so exactly one new toast
        // is counted.
        activity.onClick();
        assertEquals(1, ShadowToast.shownToastCount() - before);
        // With no bios package installed, that one toast announces the install.
        assertEquals("正在安装示例科技生物识别软件", ShadowToast.getTextOfLatestToast());
    }

    /** Storage permission missing: it is asked for, and nothing starts. */
    @Test
    public void missingStoragePermissionIsRequested() {
        LifeConfirmAcitivity activity = openScreen(CARD_DUE);
        // Storage is not granted here, so the tap only asks for permission.
        click(activity, R.id.btn_confirm);

        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric records the permission request as a started activity with this action, and
        // nothing else is started after it.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The bios app older than the bundled one: bios.apk is written and the installer opens. */
    @Test
    public void olderBiosAppOpensInstaller() {
        LifeConfirmAcitivity activity = openScreen(CARD_DUE);
        grantStorage();
        // versionCode 0 is older than the bundled bios app, so the bundled apk is written out and
        // offered to the installer.
        installBios(0);
        click(activity, R.id.btn_confirm);
        // The installer is looked for on the application's shadow, not the activity's.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        File apk = new File(app.getFilesDir(), "bios.apk");
        assertTrue(apk.length() > 0);
        // The content URI must resolve to the same file name and size as the written file.
        assertInstallerGets(installer, apk);
    }

    /** bios.apk can't be written (a folder stands in its way): the installed bios app still starts. */
    @Test
    public void unwritableBundleStartsInstalledBiosApp() {
        LifeConfirmAcitivity activity = openScreen(CARD_DUE);
        // A directory at bios.apk makes writing the file fail; launchBios still gets the start
        // Intent with the card number.
        assertTrue(new File(app.getFilesDir(), "bios.apk/in-the-way").mkdirs());
        assertEquals(CARD_DUE, launchBios(activity).getStringExtra("cardno"));
    }

    /** More alive checks asked for than the three kinds there are: each kind once, and the draw ends. */
    @Test
    public void aliveTypesAreDistinctKinds() throws Exception {
        // Asks for 4 indices from 3 kinds, on another thread with a 10 s limit, so a draw that
        // never ends fails the test instead of hanging it.
        Integer[] kinds = CompletableFuture.supplyAsync(() -> BiosLauncher.randomIndices(4, 3)).get(10, TimeUnit.SECONDS);
        // Compared as sets, since the order is random; all three kinds must appear.
        assertEquals(new HashSet<>(Arrays.asList(0, 1, 2)), new HashSet<>(Arrays.asList(kinds)));
    }

    /** ismatch=true saves the result; the next query keeps it; saving again is refused with the server's reason. */
    @Test
    public void matchSavesResultAndRefusalShowsReason() {
        LifeConfirmAcitivity activity = openScreen(CARD_DUE);
        // The bios app reports its match as the string "true", not as a boolean extra.
        Intent result = new Intent().putExtra("ismatch", "true");
        shadowOf(activity).receiveResult(launchBios(activity), Activity.RESULT_OK, result);
        await(() -> "认证成功".equals(text(activity, R.id.tv_state)));

        assertEquals("认证成功", text(activity, R.id.tv_state));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_confirm).getVisibility());
        assertEquals("恭喜你，认证成功", dialogMessage());
        // A fresh screen queries the backend again and shows the saved state as 已认证.
        LifeConfirmAcitivity again = Robolectric.buildActivity(LifeConfirmAcitivity.class).setup().get();
        await(() -> !text(again, R.id.tv_state).isEmpty());
        assertEquals("已认证", text(again, R.id.tv_state));

        // The same card certified again this year is refused by the backend; its reason fills the
        // dialog, and the dialog's button finishes the screen.
        shadowOf(again).receiveResult(launchBios(again), Activity.RESULT_OK, result);
        await(() -> "本年度已认证，无需重复认证".equals(dialogMessage()));
        DialogUtil.currentDialog.findViewById(R.id.dialog_btn).performClick();
        assertTrue(again.isFinishing());
    }

    /** ismatch=false: 认证失败 and its dialog. */
    @Test
    public void noMatchShowsFailure() {
        LifeConfirmAcitivity activity = openScreen(CARD_DUE);
        shadowOf(activity).receiveResult(launchBios(activity), Activity.RESULT_OK, new Intent().putExtra("ismatch", "false"));

        // Asserted straight after the result, without waiting on the backend.
        assertEquals("认证失败", text(activity, R.id.tv_state));
        assertEquals("认证失败，请再次尝试", dialogMessage());
    }

    /** A certified person sees 已认证 and no button; the backend down leaves the screen as it was. */
    @Test
    public void certifiedPersonAndUnreachableBackend() {
        LifeConfirmAcitivity activity = openScreen(CARD_CERTIFIED);
        assertEquals("已认证", text(activity, R.id.tv_state));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_confirm).getVisibility());

        // performClick still runs the listener of an invisible button, so the bios app can be
        // launched here.
        Intent bios = launchBios(activity);
        server.stop();
        // Cleared so stopBackend does not stop it a second time.
        server = null;
        shadowOf(activity).receiveResult(bios, Activity.RESULT_OK, new Intent().putExtra("ismatch", "true"));
        await(() -> "服务器繁忙！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("服务器繁忙！", ShadowToast.getTextOfLatestToast());
    }

    static String dialogMessage() {
        // Null until a dialog has been shown; otherwise the text of its message view, whether or
        // not it is still showing.
        return DialogUtil.currentDialog == null ? null
                : ((TextView) DialogUtil.currentDialog.findViewById(R.id.dialog_message)).getText().toString();
    }
}
