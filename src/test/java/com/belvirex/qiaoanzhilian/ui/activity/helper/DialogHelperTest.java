/*
 * Opens the shared lib_common_ui dialogs on a bare Activity, either through DialogHelper or
 * directly. The tests click the buttons by view ID, then check whether each dialog closed and
 * which choices added an entry to a recorded call list.
 */
package com.belvirex.qiaoanzhilian.ui.activity.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.dialog.DeleteCommonDialog;
import com.belvirex.lib_common_ui.dialog.NoFindHotDialog;
import com.belvirex.lib_common_ui.dialog.WiFiSwitchFailDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's dialog helper opens the shared dialogs, which report the button pressed.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {

    private Activity activity;

    @Before
    public void setUp() {
        // A plain Activity run through setup() is enough to host the dialogs.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void deleteDialogRunsItsActionOnlyOnDelete() {
        List<String> calls = new ArrayList<>();
        DeleteCommonDialog dialog = DialogHelper.deleteCommonDialog(activity, "title", "delete?", () -> calls.add("delete"));
        assertTrue(dialog.isShowing());
        // Cancel closes the dialog and must leave the call list empty.
        dialog.findViewById(R.id.tv_tip_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(calls.isEmpty());

        // A second dialog is opened because the first is already dismissed; its OK button runs the
        // action exactly once.
        DeleteCommonDialog again = DialogHelper.deleteCommonDialog(activity, "title", "delete?", () -> calls.add("delete"));
        again.findViewById(R.id.tv_tip_ok).performClick();
        assertEquals(Arrays.asList("delete"), calls);
    }

    @Test
    public void addDeviceDialogsReportTheChoice() {
        List<String> calls = new ArrayList<>();
        WiFiSwitchFailDialog switchFail = new WiFiSwitchFailDialog(activity, "content", "left", "right");
        switchFail.setOkClickListener(() -> calls.add("retry"));
        switchFail.showDialog();
        // The OK click records retry; the dialog is then closed with its cancel button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertFalse(switchFail.isShowing());

        // The return value is not used, so the dialog is taken from ShadowDialog's latest; its OK
        // button closes it without adding to the list, which therefore holds only retry.
        DialogHelper.noFindHotDialog(activity);
        assertTrue(ShadowDialog.getLatestDialog() instanceof NoFindHotDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip_ok).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Arrays.asList("retry"), calls);
    }
}
