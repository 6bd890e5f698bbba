/*
 * Builds a plain Activity for each test, opens the shared dialogs and popups on it, clicks their
 * views by id or by text, and collects what their listeners report into lists. NormalDialog is
 * used through getInstance, so its waiting state and its OK listener belong to that one shared
 * object. ConfirmOrCancelDialog takes a listener of the NewConfirmOrCancelDialog.onClickListener
 * type. The two popups report quality codes and speed multiples, and ViewGroupFinder selects a row
 * by its visible text.
 */
package com.belvirex.lib_common_ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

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
 * The shared dialogs and player popups report the button or choice the user picked.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonDialogsTest {

    /**
     * A fresh host activity for each test, so no test attaches its dialogs to another test's
     * window.
     */
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void waitingDialogShowsUntilDismissed() {
        // The test checks only that the waiting state follows show and dismiss.
        NormalDialog.getInstance().showWaitingDialog(activity, "wait", true);
        assertTrue(NormalDialog.getInstance().isShowWaitingDialog());
        NormalDialog.getInstance().dismissWaitingDialog();
        assertFalse(NormalDialog.getInstance().isShowWaitingDialog());
    }

    @Test
    public void functionDialogTellsTheListenerSetAfterItOpened() {
        List<String> calls = new ArrayList<>();
        NormalDialog.getInstance().showFunctionDialog(activity, "title", "message", "ok", "cancel", true);
        // The OK listener is set after the dialog is already showing and still receives the click,
        // so the listener is looked up when the button is clicked.
        NormalDialog.getInstance().setOnButtonOkListener(() -> calls.add("ok"));
        // getLatestDialog is the dialog NormalDialog just showed, and its tv_ok view acts as the
        // OK button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals(Arrays.asList("ok"), calls);
    }

    @Test
    public void confirmOrCancelReportsLeftAndRight() {
        List<String> calls = new ArrayList<>();
        ConfirmOrCancelDialog dialog = new ConfirmOrCancelDialog(activity, "title", "content", "left", "right");
        dialog.setOnClickListener(new NewConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                calls.add("left");
            }

            @Override
            public void onRightBtnClick() {
                calls.add("right");
            }

            @Override
            public void onKeyBack() {
                calls.add("back");
            }
        });
        dialog.show();
        // bt_cancle reports left and bt_confirm reports right, in that click order. Clicks never
        // call onKeyBack.
        dialog.findViewById(R.id.bt_cancle).performClick();
        dialog.findViewById(R.id.bt_confirm).performClick();
        assertEquals(Arrays.asList("left", "right"), calls);
    }

    @Test
    public void protocolPromptRecordsAgreementAndReportsConfirmAndBack() {
        List<String> calls = new ArrayList<>();
        ProtocolPromptDialog dialog = new ProtocolPromptDialog(activity);
        dialog.setOnClickListener(new ProtocolPromptDialog.onClickListener() {
            @Override
            public void onCancle() {
                calls.add("cancel");
            }

            @Override
            public void onConfirm() {
                calls.add("confirm " + dialog.isAgree());
            }

            @Override
            public void onClickUserAgreement() {
                calls.add("agreement");
            }

            @Override
            public void onClickPrivacyPolicy() {
                calls.add("privacy");
            }
        });
        dialog.show();
        // Tapping tx_agree_tips marks agreement, so the confirm click then reports isAgree as
        // true.
        dialog.findViewById(R.id.tx_agree_tips).performClick();
        dialog.findViewById(R.id.bt_confirm).performClick();
        // The back key goes straight to onKeyDown and reaches onCancle, recorded as cancel. The
        // agreement and privacy links are never clicked, so they record nothing.
        dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Arrays.asList("confirm true", "cancel"), calls);
    }

    @Test
    public void qualityPopupReportsTheChosenQualityCode() {
        List<Integer> picked = new ArrayList<>();
        SelectQualityPopup popup = new SelectQualityPopup(activity);
        popup.setOnItemClickListener((v, position, quality) -> picked.add(quality));
        // showAndSelect(1) highlights tv_hd. Clicking tv_sd then reports code 2 and moves the
        // selection from tv_hd to tv_sd.
        popup.showAndSelect(1);
        View hd = popup.findViewById(R.id.tv_hd);
        assertTrue(hd.isSelected());
        popup.findViewById(R.id.tv_sd).performClick();
        assertEquals(Arrays.asList(2), picked);
        assertTrue(popup.findViewById(R.id.tv_sd).isSelected());
        assertFalse(hd.isSelected());
    }

    @Test
    public void speedPopupReportsTheChosenMultiple() {
        List<Integer> picked = new ArrayList<>();
        // The popup shows the multiples 1, 2 and 4. The listener receives the position and the
        // multiple, and only the multiple is kept.
        SelectMultiplyPopup popup = new SelectMultiplyPopup(activity, Arrays.asList(1, 2, 4));
        popup.setOnItemClickListener((v, position, multiple) -> picked.add(multiple));
        popup.showAndSelect(1);
        // The row is found by its text 4X in the popup window's view tree, and clicking it reports
        // 4.
        ViewGroupFinder.textView(popup.getWindow().getDecorView(), "4X").performClick();
        assertEquals(Arrays.asList(4), picked);
    }

    /** Finds a row by its text. */
    static class ViewGroupFinder {
        /**
         * Depth-first search from root that returns the first TextView whose text equals text.
         * Each node is checked before its children, and children are visited in index order.
         * Returns null when nothing matches.
         */
        static TextView textView(View root, String text) {
            // contentEquals compares the CharSequence from getText by content, so styled text
            // still matches a plain String.
            if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
                return (TextView) root;
            }
            // A non-matching view is searched further only if it is a ViewGroup.
            if (root instanceof android.view.ViewGroup) {
                android.view.ViewGroup group = (android.view.ViewGroup) root;
                for (int i = 0; i < group.getChildCount(); i++) {
                    TextView found = textView(group.getChildAt(i), text);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }
    }
}
