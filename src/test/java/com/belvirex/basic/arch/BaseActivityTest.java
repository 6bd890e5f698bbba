/*
 * Robolectric tests of a base screen's life with the screen stack, and of the location permission
 * flow on the voice-tips screen. The first test builds DismantleAlarmActivity and checks that its
 * title text came from resources and that it registered on the default EventBus. It then finishes
 * every screen through ActivityManager, and checks that the screen is unregistered once the
 * controller has driven it to destroy. The second test reaches the tips screen through Router and
 * taps its next button three times: with the permission unanswered, after a denial, and after a
 * grant.
 */
package com.belvirex.basic.arch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.widget.TextView;

import com.belvirex.basic.component.ActivityManager;
import com.belvirex.common.router.Router;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.SelectCameraApActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.WaitingForVoiceTipsActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DismantleAlarmActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Base screens (layout, ButterKnife, EventBus, the screen stack) and the permission prompt. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Runs before each test, so each one starts with AccountTestSupport's click setup applied.
     */
    @Before
    public void clicksEnabled() {
        AccountTestSupport.clicksEnabled();
    }

    @Test
    public void screenOpensBoundAndRegisteredAndLeavesWithTheStack() {
        // setup() drives create, start and resume, so the layout, the view bindings and the
        // EventBus registration are all in place before the asserts.
        ActivityController<DismantleAlarmActivity> controller = Robolectric.buildActivity(DismantleAlarmActivity.class).setup();
        DismantleAlarmActivity activity = controller.get();

        TextView title = activity.findViewById(R.id.title_tv);
        assertEquals(activity.getString(R.string.language_code_1360), title.getText().toString());
        assertTrue(EventBus.getDefault().isRegistered(activity));

        // Finishing only marks the screen. Registration is checked again only after pause, stop
        // and destroy have run through the controller.
        ActivityManager.getInstance().finishAllActivity();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(activity));
    }

    @Test
    public void permissionIsExplainedAskedAndThenUsed() {
        // A bare Activity is enough as the origin. The intent Router started from it is taken from
        // its shadow and replayed, so the tips screen gets the same extras Router set.
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        Router.toWaitingForVoiceTipsActivity(login);
        Intent toTips = shadowOf(login).getNextStartedActivity();
        WaitingForVoiceTipsActivity tips = Robolectric.buildActivity(WaitingForVoiceTipsActivity.class, toTips).setup().get();
        LocationManager location = (LocationManager) tips.getSystemService(Context.LOCATION_SERVICE);
        // GPS is switched on so that the missing permission is the only thing that stops the tap
        // from going on.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        // First tap with the permission unanswered: the explanation dialog is showing while the
        // system request for fine location is made.
        AccountTestSupport.click(tips.findViewById(R.id.tv_hear_voice_next_step));
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof PermissionDescriptionDialog && shown.isShowing());
        ShadowActivity.PermissionsRequest request = shadowOf(tips).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        // the system's permission prompt is all that was started
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(tips).getNextStartedActivity().getAction());
        // After the request prompt the started-activity queue is empty, so the tap did not also
        // move on to the next screen.
        assertEquals(null, shadowOf(tips).getNextStartedActivity());

        // Each requested permission is answered as denied, one answer per index. The explanation
        // dialog must close once this result arrives.
        int[] answers = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(answers, PackageManager.PERMISSION_DENIED);
        tips.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, answers);
        assertFalse(shown.isShowing());

        // Refused for good: not asked again, the way to the settings is offered instead.
        AccountTestSupport.click(tips.findViewById(R.id.tv_hear_voice_next_step));
        // An identity comparison: the same request object means the second tap made no new
        // request.
        assertTrue(shadowOf(tips).getLastRequestedPermission() == request);
        assertTrue(ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);

        // Once the permission is granted, the next tap starts SelectCameraApActivity with the
        // extra "gotoAp" holding "gotoAp".
        shadowOf(tips.getApplication()).grantPermissions(request.requestedPermissions);
        AccountTestSupport.click(tips.findViewById(R.id.tv_hear_voice_next_step));
        Intent next = shadowOf(tips).getNextStartedActivity();
        assertEquals(SelectCameraApActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("gotoAp", next.getStringExtra("gotoAp"));
    }
}
