package com.fenbetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.support.v4.content.FileProvider;

import com.fenbetor.app.api.UserApi;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;

/** Each test gets a fresh backend stand-in, and the app's start-up call is made against it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static final String CARD_DUE = "110101195001010011";
    public static final String CARD_NOT_DUE = "110101195202020022";
    public static final String CARD_CERTIFIED = "110101195303030033";
    public static final String PASSWORD = "123456";

    protected BackendServer server;
    protected AppContext app;

    @Before
    public void startBackend() throws Exception {
        app = (AppContext) RuntimeEnvironment.getApplication();
        // FileProvider keeps its roots for the process; each test here has folders of its own
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // the app's own start-up call found no backend: let it end before the backend starts, then call again
        await(() -> ShadowLog.getLogsForTag(AppContext.TAG).stream().anyMatch(log -> "init fail".equals(log.msg)));
        server = new BackendServer(BackendServer.PORT);
        UserApi.renewAccessToken(new InitCallback(app));
        await(() -> app.getInitData() != null);
    }

    @After
    public void stopBackend() {
        if (server != null) {
            server.stop();
        }
    }

    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in through the API the screens use, and waits for the user. */
    protected void signIn(String card) {
        UserApi.login(card, PASSWORD, new com.fenbetor.net.ResponseCallback() {
            @Override
            public void onResult(com.fenbetor.net.ApiResult result) {
            }
        });
        await(app::isLoggedIn);
    }

    /** An installer Intent hands over the package apk as a content URI that the installer may read. */
    protected void assertInstallerGets(Intent installer, File apk) {
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals("content", installer.getData().getScheme());
        assertTrue((installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (Cursor file = app.getContentResolver().query(installer.getData(), null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals(apk.getName(), file.getString(file.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertEquals(apk.length(), file.getLong(file.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
    }

    /** Runs the action with System.exit turned into an exception, and returns the status it asked for. */
    @SuppressWarnings("removal")
    public static int exitStatus(Runnable action) {
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException(String.valueOf(status));
            }
        });
        try {
            action.run();
            return Integer.MIN_VALUE;
        } catch (SecurityException exit) {
            return Integer.parseInt(exit.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
    }
}
