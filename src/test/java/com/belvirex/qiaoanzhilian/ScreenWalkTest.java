/*
 * Walks the first run by touch on a small phone screen: consent dialog, login screen, device list,
 * the row's more menu, then device settings. On each screen, checkControls first asserts that
 * every shown control with a click listener and an id is usable. touch then finds the target's
 * centre in window coordinates and asks topmostAt which view would take a touch there. It fails if
 * that view is another one, and otherwise sends DOWN and UP through the window's
 * dispatchTouchEvent. Each next screen is built from the intent the previous one started, read
 * with AccountTestSupport.awaitStarted.
 */
package com.belvirex.qiaoanzhilian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.lib_common_ui.dialog.ProtocolPromptDialog;
import com.belvirex.qiaoanzhilian.ali.view.main_page.MainPageTestSupport;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.UUID;
import java.util.function.Consumer;

/**
 * The way in by touch on a 360 x 740 dp phone: from the first start's consent through sign-in to the device
 * list and a camera's settings. Each control that the walk touches, and each one that the screen's code listens
 * to, must have a size, lie on the screen (or in a list or scroll view) and not be covered where it is touched.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    @BeforeClass
    public static void server() {
        AccountTestSupport.startServer();
    }

    @Test
    public void firstStartSignInDeviceListAndSettingsByTouch() throws Exception {
        // A fresh account with one device bound under a random uid. The two consent flags are
        // cleared afterwards, so the login screen shows the consent dialog.
        MainPageTestSupport.freshAccount();
        // SDKs are marked not started, as on a new process.
        ComponentManager.isInit = false;
        String email = AccountTestSupport.registerAccount(AccountTestSupport.PASSWORD);
        MainPageTestSupport.bind(MainPageTestSupport.device("uid-walk-" + UUID.randomUUID(), "Porch", true));
        SharedPrefsManager.putBoolean("is_agree_user_agreement_privacy_policy", false);
        SharedPrefsManager.putBoolean("is_read_agree_protocal", false);

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
        Dialog consent = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ProtocolPromptDialog) {
                consent = d;
            }
        }
        assertTrue(consent != null && consent.isShowing());
        checkControls(consent.getWindow().getDecorView());
        // A dialog has its own window, so hit testing uses the dialog's decor view and the events
        // go through the dialog's dispatchTouchEvent.
        touch(consent.getWindow().getDecorView(), consent.findViewById(R.id.tx_agree_tips), consent::dispatchTouchEvent);
        touch(consent.getWindow().getDecorView(), consent.findViewById(R.id.bt_confirm), consent::dispatchTouchEvent);
        assertTrue(!consent.isShowing());

        checkControls(login);
        touch(login, login.findViewById(R.id.iv_select));
        AccountTestSupport.type(login, R.id.user_tip_edit, email);
        AccountTestSupport.type(login, R.id.password_tip_edit, AccountTestSupport.PASSWORD);
        touch(login, login.findViewById(R.id.tv_login));
        Intent list = AccountTestSupport.awaitStarted(login);
        assertEquals(NewMainDeviceListActivity.class.getName(), list.getComponent().getClassName());

        NewMainDeviceListActivity main = Robolectric.buildActivity(NewMainDeviceListActivity.class, list).setup().get();
        RecyclerView rows = main.findViewById(R.id.rv_device_list);
        // Waits until the adapter has rows and at least one row view is attached, because the
        // first row's more_layout is touched next.
        AccountTestSupport.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0 && rows.getChildCount() > 0);
        checkControls(main);
        touch(main, rows.getChildAt(0).findViewById(R.id.more_layout));
        // The more menu opened by the tap is the latest dialog shown.
        Dialog more = ShadowDialog.getLatestDialog();
        checkControls(more.getWindow().getDecorView());
        touch(more.getWindow().getDecorView(), more.findViewById(R.id.rl_device_setting), more::dispatchTouchEvent);
        Intent settingsIntent = AccountTestSupport.awaitStarted(main);
        assertEquals(NewDeviceSettingActivity.class.getName(), settingsIntent.getComponent().getClassName());

        NewDeviceSettingActivity settings = Robolectric.buildActivity(NewDeviceSettingActivity.class, settingsIntent).setup().get();
        AccountTestSupport.await(() -> true);
        checkControls(settings);
    }

    private static void touch(Activity activity, View view) {
        touch(activity.getWindow().getDecorView(), view, activity::dispatchTouchEvent);
    }

    /** A tap at the view's centre, as the finger gives it to the window, must land on the view. */
    private static void touch(View root, View view, Consumer<MotionEvent> window) {
        assertUsable(root, view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre in window pixels: a view at (100, 200) of size 80 x 40 is tapped at (140,
        // 220).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View hit = topmostAt(root, (int) x, (int) y);
        // A hit on a descendant of the target is accepted as landing on it; a hit on any other
        // view fails with both names.
        assertTrue(name(view) + " is covered by " + name(hit), hit == view || isInside(hit, view));
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        // UP 50 ms after DOWN at the same point makes a short tap.
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        window.accept(down);
        window.accept(up);
        AccountTestSupport.await(() -> true);
    }

    private static void checkControls(Activity activity) {
        checkControls(activity.getWindow().getDecorView());
    }

    /** Every shown control that the code listens to on this screen is usable. */
    private static void checkControls(View root) {
        checkControls(root, root);
    }

    private static void checkControls(View root, View view) {
        if (!view.isShown()) {
            return;
        }
        // Only views with both a click listener and an id are checked. Views with a listener but
        // no id are passed over, though their children are still visited.
        if (view.hasOnClickListeners() && view.getId() != View.NO_ID) {
            assertUsable(root, view);
        }
        // Rows inside an AbsListView are not walked, but a RecyclerView's children are.
        if (view instanceof ViewGroup && !(view instanceof AbsListView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                checkControls(root, group.getChildAt(i));
            }
        }
    }

    private static void assertUsable(View root, View view) {
        assertTrue(name(view) + " is not shown", view.isShown());
        assertTrue(name(view) + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Rect rect = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
        Rect screen = new Rect(0, 0, root.getWidth(), root.getHeight());
        // A control that lies partly outside the root's bounds fails, unless an ancestor is a
        // scroll view or a list.
        if (!screen.contains(rect) && !inScrollingParent(view)) {
            fail(name(view) + " is off the screen at " + rect.toShortString());
        }
        // The cover check runs only when the centre is on the screen. A null hit, meaning nothing
        // clickable is there, passes, and so does a hit that is the view itself, its ancestor or
        // its descendant.
        if (screen.contains(rect.centerX(), rect.centerY())) {
            View hit = topmostAt(root, rect.centerX(), rect.centerY());
            assertTrue(name(view) + " is covered by " + name(hit), hit == null || hit == view || isInside(hit, view) || isInside(view, hit));
        }
    }

    private static boolean inScrollingParent(View view) {
        // Walks parents up to the last one that is a View; any ScrollView, NestedScrollView,
        // RecyclerView or AbsListView on the way counts.
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof ScrollView || p instanceof NestedScrollView || p instanceof RecyclerView || p instanceof AbsListView) {
                return true;
            }
        }
        return false;
    }

    private static boolean isInside(View child, View parent) {
        for (Object p = child.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p == parent) {
                return true;
            }
        }
        return false;
    }

    /**
     * The view that takes a touch at the point, as the window hands it on: the last drawn shown child that
     * contains the point and takes touches (a clickable view), before its parents.
     */
    private static View topmostAt(View view, int x, int y) {
        // A view that is INVISIBLE or GONE takes no touch, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Bounds are half-open: a view at x 0 with width 40 covers pixels 0 to 39, so x 40 misses
        // it.
        if (x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried from the last index down, since later children are drawn on top,
            // so a later sibling that overlaps an earlier one wins.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View hit = topmostAt(group.getChildAt(i), x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        // When no child takes the point, this view takes it only if it is clickable or
        // long-clickable. Otherwise null lets the search fall back to a parent.
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static String name(View view) {
        if (view == null) {
            return "nothing";
        }
        // Uses the id's resource entry name when there is one, and the class's simple name
        // otherwise.
        return view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
    }
}
