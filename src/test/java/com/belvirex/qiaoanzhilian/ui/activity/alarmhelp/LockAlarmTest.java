/*
 * Schedules the lock wake-up alarm five seconds ahead and takes the scheduled alarm from
 * Robolectric's AlarmManager shadow. It checks that the alarm's PendingIntent targets
 * LockAlarmReceiver. It then delivers that same Intent to a new receiver while the test is
 * registered on the default EventBus, so onWakeUp collects what the receiver posts. Exactly one
 * event of WAKE_UP_TYPE must arrive.
 */
package com.belvirex.qiaoanzhilian.ui.activity.alarmhelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;

/** The lock wake-up alarm is scheduled and, when it fires, posts its wake-up event. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LockAlarmTest {

    /**
     * Filled by onWakeUp, which EventBus calls only while this test is registered.
     */
    private final List<LockWakeUpRepeatBean> events = new ArrayList<>();

    @Subscribe
    public void onWakeUp(LockWakeUpRepeatBean bean) {
        events.add(bean);
    }

    @Test
    public void scheduledAlarmPostsTheWakeUpEvent() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Makes the shadow report that exact alarms may be scheduled before setAlarm runs.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        LockAlarmHelper.setAlarm(context, SystemClock.elapsedRealtime() + 5000);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
        assertNotNull(alarm);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(LockAlarmReceiver.class.getName(), fired.getComponent().getClassName());

        EventBus.getDefault().register(this);
        try {
            new LockAlarmReceiver().onReceive(context, fired);
        } finally {
            // Unregistering in finally keeps a failing receive from leaving the test registered on
            // the shared default bus.
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, events.size());
        assertEquals(LockAlarmConstant.WAKE_UP_TYPE, events.get(0).getType());
    }
}
