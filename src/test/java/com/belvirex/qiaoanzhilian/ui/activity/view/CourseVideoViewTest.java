/*
 * Checks the tutorial video on the main page of an account with no devices. The test builds the
 * main activity and waits for the no-device layout to show. It then takes the data binding of
 * CourseVideoView's first child and confirms the video view was given the app's raw video_style
 * resource. Finally it clicks the play/pause image twice, idling the main looper after each click,
 * and checks that the binding's isPlay flag and the video view's shadow state flip between START
 * and PAUSE.
 */
package com.belvirex.qiaoanzhilian.ui.activity.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.databinding.DataBindingUtil;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.MainPageTestSupport;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;
import com.belvirex.qiaoanzhilian.databinding.ViewMainPageVideoBinding;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

/** The main page's tutorial video plays the app's own clip and pauses on a second tap. */
@RunWith(RobolectricTestRunner.class)
public class CourseVideoViewTest {

    /**
     * Runs once, before any test of the class, so the server is up before the activity is built.
     */
    @BeforeClass
    public static void server() {
        AccountTestSupport.startServer();
    }

    @Test
    public void playButtonPlaysAndPausesTheTutorial() throws Exception {
        // an account without devices sees the tutorial on the main page
        MainPageTestSupport.freshAccount();
        NewMainDeviceListActivity activity = Robolectric.buildActivity(NewMainDeviceListActivity.class).setup().get();
        AccountTestSupport.await(() -> activity.findViewById(R.id.rl_no_device).getVisibility() == android.view.View.VISIBLE);
        CourseVideoView course = activity.findViewById(R.id.course_video_view);
        // getBinding returns the binding attached to the child that CourseVideoView inflated; it
        // would be null if that child had not been inflated through data binding.
        ViewMainPageVideoBinding binding = DataBindingUtil.getBinding(course.getChildAt(0));
        binding.executePendingBindings(); // the next frame binds the buttons
        ShadowVideoView video = shadowOf(binding.videoView);
        assertEquals("android.resource://" + activity.getPackageName() + "/" + R.raw.video_style, video.getVideoURIString());

        binding.imgPauseOrPlay.performClick();
        // Idling runs whatever the click posted to the main thread, so the asserts below see its
        // effect.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(binding.getIsPlay());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // The same button is clicked again, so the second click must undo the first.
        binding.imgPauseOrPlay.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(binding.getIsPlay());
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
    }
}
