/*
 * Exercises app-wide helpers: the default uncaught-exception handler, which must show a dialog and
 * end the process from its button, the md5 and AES helpers against fixed expected hex,
 * ConfigStore's properties file, and DialogUtil's confirm, single-button and progress dialogs. The
 * dialog checks run in the order written because DialogUtil.currentDialog is a static field that
 * each show call replaces, so each lookup reads the dialog opened just before it.
 */
package com.fenbetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.fenbetor.app.common.DialogCallback;
import com.fenbetor.app.common.DialogUtil;
import com.fenbetor.common.AesCrypto;
import com.fenbetor.stsb.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class PublicCallsTest extends AppTestBase {

    /** An uncaught exception shows 程序发生异常; 确定 exits. */
    @Test
    public void crashShowsDialogAndExits() {
        // The handler is called directly with an unstarted thread, the way a crash off the main
        // thread would reach it.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(new Thread("worker"), new IllegalStateException("boom"));
        // Idling the main looper runs the work queued on it, so the dialog exists before
        // getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("程序发生异常", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Pressing 确定 must end the process with status -1; the looper is idled inside the block so
        // that work the click queues also runs there.
        assertEquals(-1, exitStatus(() -> {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }));
    }

    /** md5 as the login sends it, and AES/CBC with a PBKDF2 key (openssl gives the same bytes). */
    @Test
    public void aesCrypto() throws Exception {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", AesCrypto.md5("123456"));
        // The expected 32 hex digits are one 16-byte block, so the two-character input encrypts to
        // a single block.
        AesCrypto crypto = new AesCrypto("0011223344556677", "009e604a6e419cd6a010ed980eea3d8a", 1000, 128, "secret");
        assertEquals("4a292391aab2201285de5ba559fd1e4a", crypto.encrypt("社保"));
    }

    /** ConfigStore keeps values across instances of its file, and removes them. */
    @Test
    public void configStore() {
        ConfigStore.getInstance().put("channelId", "c-1");
        ConfigStore.getInstance().put("other", "x");
        assertEquals("c-1", ConfigStore.getInstance().load().getProperty("channelId"));
        // remove takes several keys at once, and both entries go in this one call.
        ConfigStore.getInstance().remove("channelId", "other");
        assertNull(ConfigStore.getInstance().get("channelId"));
        assertEquals("1.0", ConfigStore.getInstance().getPackageInfo().versionName);
    }

    /** The confirm, single-button and progress dialogs call back and close. */
    @Test
    public void dialogs() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        List<String> calls = new ArrayList<>();
        DialogUtil.showConfirmDialog(activity, "提示", "是否继续", "取消", "确定", new DialogCallback() {
            @Override
            public void onLeftClick() {
                calls.add("left");
            }

            @Override
            public void onRightClick() {
                calls.add("right");
            }
        });
        assertEquals("是否继续", LifeCertificationTest.dialogMessage());
        DialogUtil.currentDialog.findViewById(R.id.dialog_left_btn).performClick();
        assertFalse(DialogUtil.currentDialog.isShowing());
        // With a null callback, the right button must still be handled without an exception.
        DialogUtil.showConfirmDialog(activity, "提示", "是否继续", "取消", "确定", null);
        DialogUtil.currentDialog.findViewById(R.id.dialog_right_btn).performClick();
        DialogUtil.showSingleButtonDialog(activity, "提示", "已完成", "确定", () -> calls.add("single"));
        assertEquals("确定", ((TextView) DialogUtil.currentDialog.findViewById(R.id.dialog_btn)).getText().toString());
        DialogUtil.currentDialog.findViewById(R.id.dialog_btn).performClick();
        // Only left and single were recorded: the right click above had no callback, so this order
        // and count show that each click ran at most its own handler.
        assertEquals("[left, single]", calls.toString());

        DialogUtil.showProgress(activity);
        assertTrue(DialogUtil.progressDialog.isShowing());
        // progressDialog stays assigned after dismissal, which lets the test read isShowing on it.
        DialogUtil.dismissProgress();
        assertFalse(DialogUtil.progressDialog.isShowing());
    }
}
