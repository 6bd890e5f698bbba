/*
 * Drives three shared widgets and records each listener call as a string in a list, then compares
 * the list with the expected order. The date popup and the side bar are measured and laid out by
 * hand before use, so their children have real sizes for lookup and touch positions. The edit text
 * needs no layout, because each setText is expected to produce one check callback. find is a
 * depth-first search by shown text that reaches a day cell inside the popup's list.
 */
package com.belvirex.lib_common_ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup;
import com.belvirex.lib_common_ui.view.country_view.OASiderBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The shared views report what the user did: picked day, touched letter, checked input.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonViewsTest {

    /**
     * A new activity is built before each test and is the context for every widget made here.
     */
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void bottomDatePickerReportsThePickedDay() {
        List<String> picked = new ArrayList<>();
        DatePickerBottomPopup popup = new DatePickerBottomPopup(activity, "2024-03-05");
        popup.setOnItemClickListener((v, position, day) -> picked.add(day.getDate()));
        popup.show();
        View decor = popup.getWindow().getDecorView();
        // Measuring at 1080 px wide, with height capped at 1920, and then laying out at the
        // measured height gives the RecyclerView a size, so it has day cells bound that find can
        // reach.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, 1080, decor.getMeasuredHeight());
        RecyclerView days = decor.findViewById(R.id.rcy_date);
        TextView day12 = find(days, "12");
        assertNotNull(day12);
        ((View) day12.getParent()).performClick();
        assertEquals(Arrays.asList("2024-03-12"), picked);
    }

    @Test
    public void sideBarReportsTheTouchedLetter() {
        List<String> letters = new ArrayList<>();
        OASiderBar bar = new OASiderBar(activity);
        bar.setOnTouchingLetterChangedListener(letters::add);
        // The bar is 40 x 270 px. DOWN at y 15 lies near its top edge and MOVE at y 265 near its
        // bottom, so the listener is expected to get the first and last letters, A then Z, once
        // each.
        bar.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(270, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 40, 270);
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 15, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 20, 265, 0));
        assertEquals(Arrays.asList("A", "Z"), letters);
    }

    @Test
    public void tipEditTextChecksEmailAndPassword() {
        List<String> checks = new ArrayList<>();
        TipEditText email = new TipEditText(activity);
        email.setCheckType("email");
        email.setOnEditTextListener(new ShowAndClearEditText.OnEditTextListener() {
            @Override
            public void onTextCheck(String input, String value, boolean isValid) {
                checks.add(value + "=" + isValid);
            }
        });
        // Each setText triggers one check: a full address passes and one cut off after the @
        // fails, which gives the first two entries in order.
        email.setText("user@example.com");
        email.setText("user@");
        TipEditText password = new TipEditText(activity);
        password.setCheckType("password");
        // The password rule given here needs at least one digit and at least 8 characters. So
        // "abcdefgh" fails for lack of a digit, and "abcdefg1" passes.
        password.setCheckPasswordValid(p -> p.matches(".*\\d.*") && p.length() >= 8);
        password.setOnEditTextListener(new ShowAndClearEditText.OnEditTextListener() {
            @Override
            public void onTextCheck(String input, String value, boolean isValid) {
                checks.add(value + "=" + isValid);
            }
        });
        password.setText("abcdefgh");
        password.setText("abcdefg1");
        assertEquals(Arrays.asList("user@example.com=true", "user@=false", "abcdefgh=false", "abcdefg1=true"), checks);
    }

    /**
     * Visits the root first, then its children in index order, and returns the first TextView
     * whose text equals the target exactly, or null if none matches. contentEquals compares any
     * CharSequence, so a styled text still matches.
     */
    private static TextView find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
