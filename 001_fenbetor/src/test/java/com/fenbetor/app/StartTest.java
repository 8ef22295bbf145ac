/*
 * Walks the first launch: the access token obtained at start-up, the splash showing the installed
 * version and offering the newer one, declining that offer, and the main screen that follows. The
 * main screen's tab names and the labels of its two grids are gathered into one printed line. That
 * line is then checked for expected entries.
 */
package com.fenbetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.fenbetor.app.ui.MainActivity;
import com.fenbetor.app.ui.SplashActivity;
import com.fenbetor.stsb.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

public class StartTest extends AppTestBase {

    /** Start-up gets a token, the splash offers the newer version, later opens the main screen. */
    @Test
    public void launcherReachesMainScreen() {
        assertTrue(app.getAccessToken() != null);
        // The token is also written to ConfigStore under accessToken.
        assertEquals(app.getAccessToken(), ConfigStore.getInstance().get("accessToken"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("版本号：1.0", ((TextView) splash.findViewById(R.id.tv_version)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("最新版本2.0", shadowOf(update).getTitle().toString());
        // The negative button declines the update, and the splash then starts MainActivity.
        update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity is built with the very intent the splash started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        StringBuilder screen = new StringBuilder("001 main screen: tabs");
        for (int id : new int[]{R.id.tv_bottom1, R.id.tv_bottom2, R.id.tv_bottom3}) {
            screen.append(' ').append(((TextView) main.findViewById(id)).getText());
        }
        for (int id : new int[]{R.id.gridview_relation, R.id.gridview_treatment}) {
            GridView grid = main.findViewById(id);
            screen.append(" | grid:");
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                // A null convertView makes the adapter build a fresh item view for each position.
                TextView label = grid.getAdapter().getView(i, null, grid).findViewById(R.id.item_text);
                // Line breaks inside a label become spaces, so a wrapped label still reads as one
                // phrase in the contains checks.
                screen.append(' ').append(label.getText().toString().replace('\n', ' '));
            }
        }
        System.out.println(screen);
        assertTrue(screen.toString().contains("首页 查询 我的"));
        assertTrue(screen.toString().contains("生存认证"));
    }
}
