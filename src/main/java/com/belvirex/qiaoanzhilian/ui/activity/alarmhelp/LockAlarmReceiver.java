/*
 * Turns each alarm broadcast into a LockWakeUpRepeatBean of type WAKE_UP_TYPE and posts it on the
 * default EventBus, where subscribers handle it.
 */
package com.belvirex.qiaoanzhilian.ui.activity.alarmhelp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;

public class LockAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LockWakeUpRepeatBean bean = new LockWakeUpRepeatBean();
        bean.setType(LockAlarmConstant.WAKE_UP_TYPE);
        EventBus.getDefault().post(bean);
    }
}
