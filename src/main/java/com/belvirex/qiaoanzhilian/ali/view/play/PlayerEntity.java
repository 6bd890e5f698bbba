/*
 * Holds the mutable state of one player screen as public fields, read and written directly by
 * other classes without getters or locking; PlayerDataRepo, for one, formats mCalendar with
 * dateFormat. The constructor takes the device info and two flags from the Intent. It then derives
 * the UID, local mode and time zones through setDeviceInfo and sets searchDate to today's
 * yyyy-MM-dd. Other fields start at Java defaults, or at LIVING and PORTRAIT for video type and
 * screen mode, until other code sets them.
 */
package com.belvirex.qiaoanzhilian.ali.view.play;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * State of one platform player screen, built from the Intent that opened it ("DEVICE_INFO",
 * "isBindDevice", "isOnTouchCall").
 */
public class PlayerEntity {
    /**
     * Null when the Intent carried no DEVICE_INFO; setDeviceInfo then leaves the derived fields
     * below as they were.
     */
    public NewDeviceInfo mDeviceInfo;
    public String mDevUID;
    public P2PCamera mCamera;
    public boolean mLocalMode;
    public boolean isLocalMonitor;
    public boolean isBindDevice;
    public boolean isOnTouchCall;
    public int mRequestCode;

    public boolean mVolumeOn;
    /** The phone's music volume kept while it is muted for talking. */
    public int currentVolume;
    public int mPreviewDefinition;
    public boolean mIsLiveRecording;
    public boolean mIsPlaybackRecording;
    public boolean mIsInterComing;
    public boolean mLivingCountingDown;
    public boolean mPlaybackPanelOpened;
    public boolean isPlayBackFast;
    public boolean isPlaybackPause;
    public boolean misShowCloudPlayMonitor;
    public boolean isPrivavyHide;
    public boolean mCheckingPermission;
    public boolean isMobileConnect;
    public boolean isNetWorkConnect;
    public boolean isWifiConnect;

    public PlayerStatus.VideoType mVideoType = PlayerStatus.VideoType.LIVING;
    public PlayerStatus.ScreenMode mScreenMode = PlayerStatus.ScreenMode.PORTRAIT;
    public int mScreenWidth;
    public int mScreenHeight;
    public int mVideoWidth;
    public int mVideoHeight;
    public int mMonitorHeight;
    public int mMonitorPortInitHeight;

    /**
     * Starts at the moment the entity is built. SimpleDateFormat holds internal state, so
     * dateFormat must not be used by two threads at once; it formats with the default locale and
     * time zone.
     */
    public Calendar mCalendar = Calendar.getInstance();
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Set once, in the constructor, from mCalendar; moving mCalendar later does not change it.
     */
    public String searchDate;
    public String deviceTimeZone;
    public String gmtTimeZone;
    public int isDayLightTime;

    public View mPlayerBg;
    public Bitmap mPlayerBgBitmap;
    public Bitmap mGunPlayerBgBitmap;
    public Bitmap mGun2PlayerBgBitmap;

    /**
     * Typed as Object lists, so readers must cast each element.
     */
    public List<Object> mPlaybackBeanList = new ArrayList<>();
    public List<Object> mAlarmRecordBeanList = new ArrayList<>();
    public List<CloudThumbnailListRsp.EventImageInfo> mListData;

    public PlayerEntity(Intent intent) {
        // Casting null is allowed, so a missing extra gives a null mDeviceInfo rather than an
        // exception.
        setDeviceInfo((NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO"));
        isBindDevice = intent.getBooleanExtra("isBindDevice", false);
        isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
        // Uses the phone's default zone, not gmtTimeZone, even though setDeviceInfo has already
        // run.
        searchDate = dateFormat.format(mCalendar.getTime());
    }

    public void setDeviceInfo(NewDeviceInfo deviceInfo) {
        mDeviceInfo = deviceInfo;
        if (deviceInfo != null) {
            mDevUID = deviceInfo.getUId();
            mLocalMode = deviceInfo.isLocalMode();
            // isLocalMonitor starts equal to mLocalMode, but being public it can later differ.
            isLocalMonitor = mLocalMode;
            // deviceTimeZone keeps the device's raw value, empty or null included.
            deviceTimeZone = deviceInfo.getTimeZone();
            // the device's zone, else the phone's
            gmtTimeZone = TextUtils.isEmpty(deviceTimeZone) ? CommonUtil.getPhoneTimeZone() : deviceTimeZone;
        }
    }
}
