/*
 * Runs the launch and photo-commit screens under Robolectric against a real HTTP backend, started
 * on its fixed port for each test. Launch tests give SplashActivity the caller's extras and read
 * back the static settings it fills. Commit tests queue photos in ResultManager, build
 * FaceGetCommitActivity, press a button and use await until the activity finishes or shows a
 * toast. Shared singleton and static state is reset by hand, so no test sees another test's
 * photos, card or result.
 */
package com.fenbetor.mobile.biometric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbetor.mobile.biometric.activity.SplashActivity;
import com.fenbetor.mobile.biometric.activity.TipActivity;
import com.fenbetor.mobile.biometric.common.Attribute;
import com.fenbetor.mobile.biometric.config.ConfigManager;
import com.fenbetor.mobile.biometric.face.activity.FaceGetCommitActivity;
import com.fenbetor.mobile.biometric.face.processor.RequestManager;
import com.fenbetor.mobile.biometric.face.processor.ResultManager;
import com.fenbetor.mobile.biometric.sys.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class BiometricAppTest {
    static final String CARD = "110101195001010011";
    BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // A new server starts for each test, and stopBackend must free the port, or the next
        // test's bind fails.
        server = new BackendServer(BackendServer.PORT);
        // The photo list lives in the ResultManager singleton and would otherwise keep an earlier
        // test's photos.
        ResultManager.getInstance().getGetphotos().clear();
    }

    @After
    public void stopBackend() {
        // The field is null once a test has stopped the server itself.
        if (server != null) {
            server.stop();
        }
    }

    static byte[] enrolledPhoto(String card) throws Exception {
        // Reads the same PNG the backend loads as the card's enrolled face. A card with no photo
        // gives a null stream and a NullPointerException.
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/photos/" + card + ".png")) {
            return in.readAllBytes();
        }
    }

    /**
     * Polls for up to ten seconds, idling Robolectric's paused main looper on each pass so
     * anything posted to it runs. The final idle runs whatever was posted as the condition turned
     * true. A timeout doesn't fail here; the caller's assertions do.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The caller's extras (as 001's BiosLaunchCallback sends them) reach the settings, then the commit screen. */
    @Test
    public void startMapsCallerExtrasAndOpensCommitScreen() throws Exception {
        // The commit screen lists photos from ResultManager, so one is queued first.
        ResultManager.getInstance().getGetphotos().add(enrolledPhoto(CARD));
        Intent caller = new Intent()
                .putExtra("cardno", CARD).putExtra("alive", "true").putExtra("method", "check")
                .putExtra("alivetypes", "2,3").putExtra("loginname", "bios").putExtra("password", "bios2024")
                .putExtra("face_max_detect_ms", "20000").putExtra("get_url", "http://server.example:7009/face/")
                .putExtra("base_url", "http://server.example:7009/face/");
        // setup() runs onCreate through onResume, so the splash screen has read the extras and
        // started its next screen before get() returns.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, caller).setup().get();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(FaceGetCommitActivity.class.getName(), next.getComponent().getClassName());
        // With FLAG_ACTIVITY_FORWARD_RESULT, the commit screen's result goes straight to whoever
        // started the splash screen.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        assertTrue(splash.isFinishing());
        // Expected: the extras land in static fields, method "check" selects faceCompare and
        // result type 1, and loginname and password become the current user's login name and code.
        assertEquals("true", Attribute.FACE_USEALIVE);
        assertEquals("2,3", Attribute.FACE_ALIVE_TYPES);
        assertEquals("20000", Attribute.FACE_MAX_DETECT_MS);
        assertEquals("faceCompare", Attribute.SERVICE_FACE_SAVE);
        assertEquals(CARD, RequestManager.cardno);
        assertEquals(1, ResultManager.getInstance().getType());
        assertEquals("bios", UserManager.getInstance().getUser().getLoginname());
        assertEquals("bios2024", UserManager.getInstance().getUser().getVcode());

        FaceGetCommitActivity commit = Robolectric.buildActivity(FaceGetCommitActivity.class, next).setup().get();
        TextView title = commit.findViewById(R.id.title_text);
        System.out.println("002 screen: " + title.getText() + ", photos listed: "
                + ((ListView) commit.findViewById(R.id.photoListView)).getAdapter().getCount()
                + ", cardno " + RequestManager.cardno);
        assertEquals("照片提交", title.getText().toString());
        assertEquals(View.VISIBLE, commit.findViewById(R.id.title_right_btn2).getVisibility());
    }

    /**
     * Opens the commit screen without going through the splash screen. initAttribute restores the
     * defaults, the card goes to both RequestManager and ResultManager, any old result is cleared,
     * and the photos are queued before the activity is built.
     */
    FaceGetCommitActivity commitScreen(String card, byte[]... photos) {
        ConfigManager.initAttribute();
        RequestManager.cardno = card;
        ResultManager.getInstance().setCardno(card);
        ResultManager.getInstance().setResult(null);
        for (byte[] photo : photos) {
            ResultManager.getInstance().getGetphotos().add(photo);
        }
        return Robolectric.buildActivity(FaceGetCommitActivity.class).setup().get();
    }

    /** All photos from the title button; the matching one comes back as the result extras. */
    @Test
    public void commitAllReturnsMatchFromFaceService() throws Exception {
        FaceGetCommitActivity activity = commitScreen(CARD, enrolledPhoto(CARD));
        activity.findViewById(R.id.title_right_btn2).performClick();
        // await returns once the activity is finishing, or after ten seconds, in which case the
        // assertions below fail.
        await(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bundle result = shadowOf(activity).getResultIntent().getExtras();
        assertEquals("true", result.getString("ismatch"));
        // Identical pixels score 1, which the backend formats with two decimals as "1.00".
        assertEquals("1.00", result.getString("score"));
        assertEquals("张三", result.getString("name"));
        assertEquals(CARD, result.getString("cardno"));
        assertEquals("比对完成", result.getString("message"));
    }

    /** One row's photo; another person's face is no match. */
    @Test
    public void commitOneRowReturnsNoMatchForAnotherFace() throws Exception {
        // Uses another card's enrolled photo as a different face. The test expects it to score
        // below the backend's match threshold, yet the name still comes from CARD's person.
        FaceGetCommitActivity activity = commitScreen(CARD, enrolledPhoto("110101195202020022"));
        ListView list = activity.findViewById(R.id.photoListView);
        // Makes the row view for position 0 and clicks its btn_logout, which submits only that
        // row's photo.
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_logout).performClick();
        await(activity::isFinishing);

        Bundle result = shadowOf(activity).getResultIntent().getExtras();
        assertEquals("false", result.getString("ismatch"));
        assertEquals("张三", result.getString("name"));
    }

    /** An unknown card gets no datas: the message and card come back, without a match. */
    @Test
    public void unknownCardReturnsMessageOnly() throws Exception {
        // No backend person has this card, so the reply holds only a message and empty datas.
        FaceGetCommitActivity activity = commitScreen("000000000000000000", enrolledPhoto(CARD));
        activity.findViewById(R.id.title_right_btn2).performClick();
        await(activity::isFinishing);

        Bundle result = shadowOf(activity).getResultIntent().getExtras();
        assertNull(result.getString("ismatch"));
        assertEquals("未找到该人员", result.getString("message"));
        assertEquals("000000000000000000", result.getString("cardno"));
    }

    /** The face service unreachable: a toast, and the screen stays for another try. */
    @Test
    public void unreachableServiceToastsAndStays() throws Exception {
        // The server is stopped before the click, so the request can't connect.
        server.stop();
        server = null;
        FaceGetCommitActivity activity = commitScreen(CARD, enrolledPhoto(CARD));
        activity.findViewById(R.id.title_right_btn2).performClick();
        await(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /** Back opens the tip screen and leaves without a result. */
    @Test
    public void backOpensTipWithoutResult() throws Exception {
        FaceGetCommitActivity activity = commitScreen(CARD, enrolledPhoto(CARD));
        // The left title button acts as back: it starts TipActivity and finishes with no result
        // set, which leaves RESULT_CANCELED.
        activity.findViewById(R.id.title_left_btn1).performClick();

        assertEquals(TipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
