/*
 * Schedules, cancels and repeats a wake-up broadcast to LockAlarmReceiver through AlarmManager,
 * using the elapsed-since-boot clock so that wall-clock changes don't shift it. All three methods
 * build an equal PendingIntent with the same receiver and request code 0, so the system treats
 * them as one alarm. A later set replaces an earlier one, and cancelAlarm clears whichever of
 * setAlarm or setAlarmRepeat is pending.
 */
package com.belvirex.qiaoanzhilian.ui.activity.alarmhelp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

public class LockAlarmHelper {
    /**
     * time is an absolute SystemClock.elapsedRealtime() value in milliseconds, not a delay. For
     * example, elapsedRealtime() + 60000 fires about a minute later.
     */
    public static void setAlarm(Context context, long time) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, LockAlarmReceiver.class);
        PendingIntent pendingIntent;
        // From Android 12 (S), a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
        // passed there and 0 on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On S and later, nothing is scheduled unless the system reports that exact alarms may
            // be set, and the caller gets no signal either way.
            if (hasAlarmPermission(alarmManager)) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, time, pendingIntent);
            }
        } else {
            // API levels above M use setExactAndAllowWhileIdle, and M and below use setExact.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, time, pendingIntent);
            } else {
                alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, time, pendingIntent);
            }
        }

    }

    /**
     * Called only on S and later, so setAlarm never reaches the false branch.
     */
    private static boolean hasAlarmPermission(AlarmManager alarmManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return alarmManager.canScheduleExactAlarms();
        }
        return false;
    }

    public static void cancelAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, LockAlarmReceiver.class);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        }
        // The match is by the equal PendingIntent, so this also stops the 30-second repeat from
        // setAlarmRepeat.
        alarmManager.cancel(pendingIntent);
    }

    public static void setAlarmRepeat(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, LockAlarmReceiver.class);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        }
        // Fires every 30 seconds, starting 30 seconds from now
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 30000L, 30000L, pendingIntent);
    }
}
