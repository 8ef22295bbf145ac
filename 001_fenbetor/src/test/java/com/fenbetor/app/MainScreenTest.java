/*
 * Robolectric tests of the main screen and the applications screen: bottom tabs and double back to
 * exit, the auto-turning banner, the two home grids and the long-press add-to-home flow. Grid
 * cells are built straight from each adapter with getView and clicked through performItemClick, so
 * tap and label need no laid-out grid. Sign-in goes through the backend set up by AppTestBase, and
 * started activities are taken one at a time from the activity shadow, in tap order.
 */
package com.fenbetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.fenbetor.app.common.DialogUtil;
import com.fenbetor.app.common.PrefsUtil;
import com.fenbetor.app.ui.ApplicationsActivity;
import com.fenbetor.app.ui.BearInsuranceActivity;
import com.fenbetor.app.ui.InjuryInsuranceActivity;
import com.fenbetor.app.ui.LifeConfirmAcitivity;
import com.fenbetor.app.ui.MainActivity;
import com.fenbetor.app.ui.MedicalInsuranceActivity;
import com.fenbetor.app.ui.PensionInsuranceActivity;
import com.fenbetor.app.ui.ResidentMedicareActivity;
import com.fenbetor.app.ui.ResidentPensionActivity;
import com.fenbetor.app.ui.UnemployedInsuranceActivity;
import com.fenbetor.app.ui.WorkerMedicareActivity;
import com.fenbetor.app.ui.WorkerPensionActivity;
import com.fenbetor.stsb.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

public class MainScreenTest extends AppTestBase {

    static View cell(GridView grid, int position) {
        // A fresh view on each call, with no convertView, so clicks and labels act on that view
        // rather than on a child on screen.
        return grid.getAdapter().getView(position, null, grid);
    }

    static String label(GridView grid, int position) {
        return ((TextView) cell(grid, position).findViewById(R.id.item_text)).getText().toString();
    }

    static void tap(GridView grid, int position) {
        // The position is passed again as the item id.
        grid.performItemClick(cell(grid, position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String started(MainActivity main) {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    /** Tabs by click and by setTab, with their highlight; back twice within 2 s exits. */
    @Test
    public void tabsAndBackPress() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.re_bottom2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tab indices count from 0, so the second bottom button is tab 1.
        assertEquals(1, main.currentIndex);
        assertTrue(main.findViewById(R.id.ib_bottom2).isSelected());
        assertFalse(main.findViewById(R.id.ib_bottom1).isSelected());
        // The selected tab's label takes the highlight color and goes back to the plain one once
        // another tab is chosen.
        assertEquals(0xff007ECC, ((TextView) main.findViewById(R.id.tv_bottom2)).getCurrentTextColor());
        // Fragments are listed in tab order, so fragment 0, the home tab, is hidden once tab 1
        // shows.
        assertTrue(main.getSupportFragmentManager().getFragments().get(0).isHidden());
        main.setTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.getSupportFragmentManager().getFragments().get(2).isHidden());
        assertEquals(0xff808080, ((TextView) main.findViewById(R.id.tv_bottom2)).getCurrentTextColor());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back is consumed and only toasts; a second one within the window finishes the
        // activity and then exits with status 0.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再次点击退出掌上社保", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // exitStatus turns System.exit into a returned status, so the test process survives.
        assertEquals(0, exitStatus(() -> main.onKeyDown(KeyEvent.KEYCODE_BACK, back)));
        assertTrue(main.isFinishing());
    }

    /** Three banner images with the indicator, turning while resumed, still while paused. */
    @Test
    public void bannerTurnsOnlyWhileResumed() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ConvenientBanner banner = controller.get().findViewById(R.id.convenientBanner);
        assertEquals(0, banner.getCurrentItem());
        // The banner turns every 5 s over three pages: after 5 s it is on page 1, and 10 s more
        // bring it round to page 0 (1 to 2 to 0).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, banner.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(0, banner.getCurrentItem());

        // Pausing stops the turning, so 10 s of idling leave the page unchanged; resuming starts
        // it again.
        controller.pause();
        assertFalse(banner.isTurning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(0, banner.getCurrentItem());
        controller.resume();
        assertTrue(banner.isTurning());
    }

    /** Logged out, a relation item alerts 请登录！ and opens the Me tab; logged in, each opens its screen. */
    @Test
    public void relationGrid() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.gridview_relation);
        tap(grid, 0);
        // Logged out, the tap alerts and switches to tab 2, the Me tab, without starting any
        // screen.
        assertEquals("请登录！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(2, main.currentIndex);
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        signIn(CARD_DUE);
        // Grid positions 0 to 3 open these screens in this order.
        Class<?>[] screens = {WorkerPensionActivity.class, WorkerMedicareActivity.class,
                ResidentPensionActivity.class, ResidentMedicareActivity.class};
        for (int i = 0; i < screens.length; i++) {
            tap(grid, i);
            assertEquals(screens[i].getName(), started(main));
        }
    }

    /** The treatment items open their screens; 生存认证 asks whether the person is due this year. */
    @Test
    public void treatmentGrid() {
        // Signed in as a person not due this year before the screen is built.
        signIn(CARD_NOT_DUE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.gridview_treatment);
        Class<?>[] screens = {PensionInsuranceActivity.class, InjuryInsuranceActivity.class, BearInsuranceActivity.class,
                UnemployedInsuranceActivity.class, MedicalInsuranceActivity.class};
        for (int i = 0; i < screens.length; i++) {
            tap(grid, i);
            assertEquals(screens[i].getName(), started(main));
        }
        // Position 5 is 生存认证; it asks the backend first, so the dialog is awaited.
        tap(grid, 5);
        await(() -> DialogUtil.currentDialog != null && DialogUtil.currentDialog.isShowing());
        assertEquals("本年度未达到认证条件，无需认证", LifeCertificationTest.dialogMessage());

        // The current user is cleared before signing in as a person who is due, and then the same
        // item opens the certification screen.
        app.clearUser();
        signIn(CARD_DUE);
        tap(grid, 5);
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LifeConfirmAcitivity.class.getName(), started(main));
    }

    /** Defaults plus extras, long press shows the add icon, adding moves the item to Home, both saved. */
    @Test
    public void applicationsAddToHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The extras add one item to the applications list; with the defaults that makes 12, the
        // added one last at position 11.
        Intent intent = new Intent(app, ApplicationsActivity.class)
                .putStringArrayListExtra("texts", new ArrayList<>(Arrays.asList("社保卡服务")))
                .putIntegerArrayListExtra("colors", new ArrayList<>(Arrays.asList(R.mipmap.gridview_item_treatment5)));
        ApplicationsActivity apps = Robolectric.buildActivity(ApplicationsActivity.class, intent).setup().get();
        GridView grid = apps.findViewById(R.id.gridview_applications);
        assertEquals(12, grid.getAdapter().getCount());
        assertEquals("社保卡服务", label(grid, 11));

        View cell = cell(grid, 11);
        // The listener is called directly with the cell built above, so the add icon checked is on
        // that same view.
        grid.getOnItemLongClickListener().onItemLongClick(grid, cell, 11, 11);
        View add = cell.findViewById(R.id.btn_item_add);
        assertEquals(View.VISIBLE, add.getVisibility());
        // Tapping another item hides the add icon again.
        grid.performItemClick(cell(grid, 3), 3, 3);
        assertEquals(View.INVISIBLE, add.getVisibility());

        grid.getOnItemLongClickListener().onItemLongClick(grid, cell, 11, 11);
        // Adding removes the item from the applications grid (12 to 11) and puts it first on
        // Home's treatment grid, which then has 7.
        add.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(11, grid.getAdapter().getCount());
        GridView treatments = main.findViewById(R.id.gridview_treatment);
        assertEquals(7, treatments.getAdapter().getCount());
        assertEquals("社保卡服务", label(treatments, 0));
        // Both lists are saved as JSON arrays in prefs: the item heads the treatment list and is
        // gone from the applications list.
        assertTrue(PrefsUtil.getPref(app, "textsTreatmentList", "").startsWith("[\"社保卡服务\""));
        assertFalse(PrefsUtil.getPref(app, "textsList", "").contains("社保卡服务"));

        // Freshly built screens read back what was saved; built with no extras this time, the
        // applications grid still has 11 items.
        GridView savedHome = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.gridview_treatment);
        assertEquals("社保卡服务", label(savedHome, 0));
        GridView savedApps = Robolectric.buildActivity(ApplicationsActivity.class).setup().get().findViewById(R.id.gridview_applications);
        assertEquals(11, savedApps.getAdapter().getCount());
    }
}
