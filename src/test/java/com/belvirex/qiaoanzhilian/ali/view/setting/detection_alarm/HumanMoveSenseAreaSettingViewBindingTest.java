/*
 * Checks that ButterKnife binds a HumanMoveSenseAreaSettingActivity against a view tree the test
 * builds itself. Four views are found by id and land in the activity's fields, and a click on the
 * return_back view finishes the activity. No layout is inflated, so each bound view is one the
 * test created.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * ButterKnife finds the hand-written _ViewBinding of an annotated screen, fills its
 * annotated fields from the view tree and routes the annotated click to its handler.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HumanMoveSenseAreaSettingViewBindingTest {

    /**
     * Runs before the test, so its setup is already in place when performClick is called below.
     */
    @Before
    public void clicksEnabled() {
        AccountTestSupport.clicksEnabled();
    }

    @Test
    public void butterKnifeBindsFieldsAndClicks() {
        // get() without setup() leaves onCreate unrun, so the activity has no content view and
        // every bound view must come from source.
        HumanMoveSenseAreaSettingActivity activity = Robolectric.buildActivity(HumanMoveSenseAreaSettingActivity.class).get();
        FrameLayout source = new FrameLayout(activity);
        ImageView regionBg = add(source, new ImageView(activity), R.id.region_bg_v);
        ImageView functionIv = add(source, new ImageView(activity), R.id.function_iv);
        TextView functionTv = add(source, new TextView(activity), R.id.function_tv);
        Button saveAll = add(source, new Button(activity), R.id.save_all);
        View returnBack = add(source, new ImageView(activity), R.id.return_back);

        Unbinder unbinder = ButterKnife.bind(activity, source);
        assertSame(regionBg, activity.region_bg_v);
        assertSame(functionIv, activity.function_iv);
        assertSame(functionTv, activity.function_tv);
        assertSame(saveAll, activity.save_all);

        // return_back is checked only through its click: isFinishing turns true once the bound
        // handler has called finish().
        returnBack.performClick();
        assertTrue(activity.isFinishing());
        unbinder.unbind();
    }

    /**
     * Sets the id before adding the view so ButterKnife can find it by that id, and returns the
     * same instance so assertSame can compare identity.
     */
    private static <V extends View> V add(FrameLayout parent, V view, int id) {
        view.setId(id);
        parent.addView(view);
        return view;
    }
}
