package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.CommonManager;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.AliLocalPlayCallBack;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayStateChangeCallback;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerEntity;
import com.belvirex.qiaoanzhilian.ali.view.play.PresetPositionCallBack;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdCameraPlayerAliNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tutk.IOTC.MoniterScaleChangeListener;
import java.util.ArrayList;

public class AliGunBallSdCameraPlayerNewThreeActivity extends BelvirexBaseActivity implements PlayStateChangeCallback, AliLocalPlayCallBack,
        PresetPositionCallBack {


    private PlayerAdapterNew mAdapter;
    private PlayerEntity mEntity;
    private ActivityGunBallSdCameraPlayerAliNewThreeBinding binding;

    private int playerHeight;
    public int isShowFullScreen;

    private int screenType;
    private String mDate;
    private String searchDate;
    private int mPlaybackState;
    private boolean showCameraIsGun;
    private ArrayList<RingTypeBean> ringTypeList;
    private DatePickerBottomPopup datePickerBottomPopup;
    private int isDayLightTime;
    private LoadingDialog loadingDialog;
    private String gmtTimeZone;
    private int mEnentType;
    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;
    private Activity mActivity;
    private String TAG = "AliGunBallSdCameraPlayerNewThreeActivity";

    MoniterScaleChangeListener moniterScaleChangeListener;
    MoniterScaleChangeListener moniterScaleChangeListener1;
    MoniterScaleChangeListener moniterScaleChangeListener2;
    MoniterScaleChangeListener moniterScaleChangeListener3;
    MoniterScaleChangeListener moniterScaleChangeListener4;
    public NewTimeRuleView.OnTimeChangedListener timeChangedListener;


    public void initView() {

        binding.ivDeviceSetting.setOnClickListener(v -> {
            toSetting();
        });

        binding.tvDeviceShare.setOnClickListener(view -> {
            Intent intent = new Intent(this, NewShareDeviceActivity.class);
            intent.putExtra("DEVICE_INFO", mEntity.mDeviceInfo);
            startActivity(intent);
        });
        binding.tvSdStatus.setOnClickListener(v -> {
            toSdStatus();
        });
        binding.ivCloseFullScreen.setOnClickListener(v -> {
            exitFullScreen();
        });


        binding.configLive.setOnChildClickListener(i -> {
            Log.e(TAG, "直播点击小窗口11  i:" + i);
            if (i == 1) {
                toFenestrule();
            } else {
                changeWindows();
            }
        });
        binding.configLiveGun2.setOnChildClickListener(i -> {
            Log.e(TAG, "直播点击小窗口22  i:" + i);
            if (i == 1) {
                toFenestrule();
            } else {
                changeWindows();
            }
        });
        binding.configCardplayerGun.setOnChildClickListener(i -> {
            Log.e(TAG, "回放点击小窗口");
            if (i == 1) {
                toFenestrule();
            } else {
                changeWindows();
            }
        });

        // 双击切换全屏
        binding.aliLiveTextureview.OnDoubleClickListener(() -> {
            // 1 is Configuration.ORIENTATION_PORTRAIT. In landscape the double-tap does nothing.
            // Hiding configLiveGun2 sets isShowFullScreen = 1 and shrinks the area to
            // playerHeight; showing it restores 0 and the split height.
            if (mActivity.getResources().getConfiguration().orientation == 1) {
                if (binding.configLiveGun2.getVisibility() == View.GONE) {
                    isShowFullScreen = 0;

                    binding.configLiveGun2.setVisibility(View.VISIBLE);

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
                    layoutParams.height = (int) (playerHeight * 0.83) + playerHeight;
                } else {
                    isShowFullScreen = 1;

                    binding.configLiveGun2.setVisibility(View.GONE);

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
                    layoutParams.height = playerHeight;
                }

                updateSelfView();
            }
        });
        // 双击全屏
        binding.aliLiveGun1Textureview.OnDoubleClickListener(() -> {
            upOnDoubleClickListener(1);

        });
        binding.aliLiveGun2Textureview.OnDoubleClickListener(() -> {
            upOnDoubleClickListener(2);

        });
        binding.cardPlayerTextureView.OnDoubleClickListener(() -> {
            if (mActivity.getResources().getConfiguration().orientation == 1) {
                if (binding.configCardplayerGun.getVisibility() == View.GONE) {
                    isShowFullScreen = 0;

                    binding.configCardplayerGun.setVisibility(View.VISIBLE);

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
                    layoutParams.height = (int) (playerHeight * 0.83) + playerHeight;
                } else {
                    isShowFullScreen = 1;

                    binding.configCardplayerGun.setVisibility(View.GONE);

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
                    layoutParams.height = playerHeight;
                }
            }
        });
        binding.cardGun1PlayerTextureView.OnDoubleClickListener(() -> {
            upOnDoubleClickListener(1);

        });
        binding.cardGun2PlayerTextureView.OnDoubleClickListener(() -> {
            upOnDoubleClickListener(2);

        });

        // Single tap on any view toggles the controller bar. The null check is kept as in
        // upOnSingleOnclick.
        binding.aliLiveTextureview.OnSingleClickListener(() -> {
            Log.e(TAG, "单击--枪机全屏00");
            if (binding.linVideoController != null) {
                if (binding.linVideoController.getVisibility() == View.GONE) {
                    showVideoControlBar();
                } else {
                    hideVideoControlBar();
                }
            }
        });
        binding.aliLiveGun1Textureview.OnSingleClickListener(() -> {
            Log.e(TAG, "单击--枪机全屏11");
            upOnSingleOnclick();
        });
        binding.aliLiveGun2Textureview.OnSingleClickListener(() -> {
            Log.e(TAG, "单击--枪机全屏22");
            upOnSingleOnclick();
        });

        binding.cardPlayerTextureView.OnSingleClickListener(() -> {
            Log.e(TAG, "单击--枪机全屏33");
            if (binding.linVideoController != null) {
                if (binding.linVideoController.getVisibility() == View.GONE) {
                    showVideoControlBar();
                } else {
                    hideVideoControlBar();
                }
            }
        });
        binding.cardGun1PlayerTextureView.OnSingleClickListener(() -> {
            Log.e(TAG, "单击--枪机全屏44");
            upOnSingleOnclick();
        });
        binding.cardGun2PlayerTextureView.OnSingleClickListener(() -> {
            Log.e(TAG, "单击--枪机全屏55");
            upOnSingleOnclick();
        });


        // Each texture view gets the listener reference as it is at this moment, so the listener
        // fields must be assigned before initView runs. The main live view and the main playback
        // view share one listener; each gun view has its own.
        binding.aliLiveTextureview.setScaleChangeListener(moniterScaleChangeListener);
        binding.aliLiveGun1Textureview.setScaleChangeListener(moniterScaleChangeListener1);
        binding.aliLiveGun2Textureview.setScaleChangeListener(moniterScaleChangeListener2);
        binding.cardPlayerTextureView.setScaleChangeListener(moniterScaleChangeListener);
        binding.cardGun1PlayerTextureView.setScaleChangeListener(moniterScaleChangeListener3);
        binding.cardGun2PlayerTextureView.setScaleChangeListener(moniterScaleChangeListener4);

        if (CommonManager.isShowBitRate(mActivity.getPackageName())) {
            binding.txBitRate.setVisibility(View.VISIBLE);
        } else {
            binding.txBitRate.setVisibility(View.GONE);
        }

        // 0.5625 is 9/16, so the player gets a 16:9 height from the screen width. For example, a
        // width of 1080 gives (int) 607.5 = 607 px. Every layout height below is derived from this
        // value, so it must be set before any double-tap can run.
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(mActivity) * 0.5625f);

        showCameraIsGun = false;
        isShowFullScreen = 0;

        initZoomableTextHeight(true);

        // mCurrentPlayType == 1 selects the live views; any other value selects the playback
        // (card) views. Only the gun pair of the active mode is prepared.
        if (PlayerAdapterNew.mCurrentPlayType == 1) {
            binding.aliLiveGun1Textureview.setSoftMonitorWidth(true);
            // Posted so transformVideo runs after the current UI pass, when the size changes made
            // here can have taken effect. Gun 1 always passes true and gun 2 always passes false.
            binding.aliLiveGun1Textureview.post(() -> binding.aliLiveGun1Textureview.transformVideo(true));
            binding.aliLiveGun2Textureview.setSoftMonitorWidth(true);
            binding.aliLiveGun2Textureview.post(() -> binding.aliLiveGun2Textureview.transformVideo(false));
        } else {

            binding.cardGun1PlayerTextureView.setSoftMonitorWidth(true);
            binding.cardGun1PlayerTextureView.post(() -> binding.cardGun1PlayerTextureView.transformVideo(true));
            binding.cardGun2PlayerTextureView.setSoftMonitorWidth(true);
            binding.cardGun2PlayerTextureView.post(() -> binding.cardGun2PlayerTextureView.transformVideo(false));
        }

        // 下面是处理回放的逻辑
        binding.nextDayIv.setEnabled(false);

        binding.datePickerLayout.setOnClickListener(v -> {
            // The popup is created once, on the first click. Later clicks only toggle it, so the
            // listener set here stays in use for the life of the activity.
            if (datePickerBottomPopup == null) {

                datePickerBottomPopup = new DatePickerBottomPopup(this, mDate);
                datePickerBottomPopup.setOnItemClickListener((view, position, calendarEntity) -> {
                    datePickerBottomPopup.dismiss();
                    mDate = calendarEntity.getDate();
                    searchDate = mDate;
                    if (calendarEntity.isToday()) {
                        binding.datePickerTv.setText(getResources().getString(R.string.language_code_1375));
                        // Today cannot move forward, so next-day is disabled. Any other date
                        // enables both arrows. This matches nextDayIv being disabled at start,
                        // when today is the default.
                        binding.preDayIv.setEnabled(true);
                        binding.nextDayIv.setEnabled(false);
                    } else {
                        // Shows mDate from index 5 onward. mDate must be at least five characters
                        // long or substring throws.
                        binding.datePickerTv.setText(mDate.substring(5));
                        binding.preDayIv.setEnabled(true);
                        binding.nextDayIv.setEnabled(true);
                    }
                    loadingDialog.show();

                    long timestamp = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);

                    mAdapter.queryPlayBackList(timestamp);
                    // 获取事件列表，有红色部分
                    if (DeviceConfig.BinocularLensType(mEntity.mDeviceInfo)) {
                        binding.timeRuleViewPort.clearTimeGunRedPartLists();
                        binding.timeRuleViewLand.clearTimeGunRedPartLists();
                        binding.timeRuleViewPort.clearTimeGreenPartLists();
                        binding.timeRuleViewLand.clearTimeGreenPartLists();

                        // The rulers show all video only when the adapter's current event type
                        // equals mEnentType.
                        if (mAdapter.getCurrentEventType() == mEnentType) {
                            binding.timeRuleViewPort.setIsAllVideo(true);
                            binding.timeRuleViewLand.setIsAllVideo(true);
                        } else {
                            binding.timeRuleViewPort.setIsAllVideo(false);
                            binding.timeRuleViewLand.setIsAllVideo(false);
                        }

                        mAdapter.queryDetRecordAlarmList(timestamp, 64);
                        mAdapter.queryDetRecordAlarmList(timestamp, 256);
                    } else {
                        // Other devices get an empty red list first. Red parts are refilled only
                        // when isVideoMarkRed allows the alarm query.
                        binding.timeRuleViewPort.setTimePartRedList(new ArrayList<>());
                        binding.timeRuleViewLand.setTimePartRedList(new ArrayList<>());
                        // 获取事件列表，有红色部分
                        if (DeviceConfig.isVideoMarkRed(mEntity.mDeviceInfo)) {
                            mAdapter.queryAlarmTimeList(timestamp);
                        }
                    }
                });
                datePickerBottomPopup.setClose(true);
                datePickerBottomPopup.setCloseClickListener(() -> datePickerBottomPopup.dismiss());
                datePickerBottomPopup.show();
            } else {
                if (datePickerBottomPopup.isShowing()) {
                    datePickerBottomPopup.dismiss();
                } else {
                    datePickerBottomPopup.show();
                }
            }
        });
        // Both arrows move mDate by one day and keep searchDate equal to it before setDayData
        // reloads.
        binding.preDayIv.setOnClickListener(v -> {
            String proDay = DateUtil.getProDay(mDate);
            mDate = proDay;
            searchDate = mDate;
            setDayData();
        });
        binding.nextDayIv.setOnClickListener(v -> {
            String nextDay = DateUtil.getNextDay(mDate);
            mDate = nextDay;
            searchDate = mDate;
            setDayData();
        });
        binding.ivPauseOrPlay.setOnClickListener(v -> {
            Log.i(TAG, "mPlaybackState:" + mPlaybackState);
            // In local mode pause/resume is always allowed; otherwise only once the VOD player
            // reports STATE_READY. A tap in any other state is ignored. mEntity.isPlaybackPause
            // and the binding flag are flipped together so the button matches the player.
            if (mEntity.mDeviceInfo.isLocalMode() || mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                if (!mEntity.isPlaybackPause) {
                    mAdapter.vodPause();
                    mEntity.isPlaybackPause = true;
                    binding.setIsPlackPause(true);
                } else {
                    mAdapter.vodResume();
                    mEntity.isPlaybackPause = false;
                    binding.setIsPlackPause(false);
                }
            }
        });
        binding.layoutScreen.setOnClickListener(view -> {
            // With a null or empty type list the click does nothing. A fresh popup is built on
            // each click, and screenType carries the last chosen position into it.
            if (ringTypeList != null && ringTypeList.size() > 0) {
                selectEventTypeListPopup = new SelectEventTypeListPopup<>(this, ringTypeList);
                selectEventTypeListPopup.setOnItemClickListener((view1, position, ringTypeBean) -> {
                    screenType = position;
                    selectEventTypeListPopup.showAndSelect(screenType);
                    selectEventTypeListPopup.dismiss();
                    // Re-picking the active type returns before the loading dialog is shown, so
                    // nothing is queried again.
                    if (mAdapter.getCurrentEventType() == ringTypeBean.getId()) {
                        return;
                    }
                    mAdapter.setCurrentEventType(ringTypeBean.getId());
                    loadingDialog.show();
                    Log.i(TAG, "getId = " + ringTypeBean.getId());
                    // All events reloads the whole day's list and restores the plain filter icon.
                    // Every other type keeps the loaded list and is narrowed by setFilterData.
                    if (ringTypeBean.getId() == GetEventType.allEventsCode) {
                        querPlayBackList();
                        binding.ivScreen.setImageResource(R.drawable.ic_screen);
                        binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
                    } else {
                        long timestamp = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
                        // Type 6 pairs with record query 64 and type 8 with 256, the same two
                        // codes queried together for the binocular date change. Other types skip
                        // the ruler reset and go straight to setFilterData.
                        if (ringTypeBean.getId() == 6) {
                            binding.timeRuleViewPort.clearTimeGunRedPartLists();
                            binding.timeRuleViewLand.clearTimeGunRedPartLists();
                            binding.timeRuleViewPort.clearTimeGreenPartLists();
                            binding.timeRuleViewLand.clearTimeGreenPartLists();

                            binding.timeRuleViewPort.setIsAllVideo(false);
                            binding.timeRuleViewLand.setIsAllVideo(false);
                            mAdapter.queryDetRecordAlarmList(timestamp, 64);
                        } else if (ringTypeBean.getId() == 8) {
                            binding.timeRuleViewPort.clearTimeGunRedPartLists();
                            binding.timeRuleViewLand.clearTimeGunRedPartLists();
                            binding.timeRuleViewPort.clearTimeGreenPartLists();
                            binding.timeRuleViewLand.clearTimeGreenPartLists();

                            binding.timeRuleViewPort.setIsAllVideo(false);
                            binding.timeRuleViewLand.setIsAllVideo(false);
                            mAdapter.queryDetRecordAlarmList(timestamp, 256);
                        }
                        setFilterData(ringTypeBean.getId());
                    }
                    loadingDialog.dismiss();
                });
                selectEventTypeListPopup.show();
                selectEventTypeListPopup.showAndSelect(screenType);
            }
        });

        // 时间轴改变的监听
        binding.timeRuleViewPort.setOnTimeChangedListener(timeChangedListener);
        binding.timeRuleViewLand.setOnTimeChangedListener(timeChangedListener);

    }

    private void initRateUI() {
        binding.tvRate1.setVisibility(View.GONE);
        binding.tvRate2.setVisibility(View.GONE);
        binding.tvRate3.setVisibility(View.GONE);

        binding.tvCardRate2.setVisibility(View.GONE);
        binding.tvCardRate3.setVisibility(View.GONE);
    }


    private void upOnSingleOnclick() {
        if (binding.linVideoController != null) {
            if (binding.linVideoController.getVisibility() == View.GONE) {
                showVideoControlBar();
            } else {
                hideVideoControlBar();
            }
        }
    }


    /**
     * Double-tap on one of the two gun views, i = 1 or 2; any other i changes visibility but
     * leaves isShowFullScreen as it was. It only acts in portrait. If configLive is hidden, all
     * windows come back (isShowFullScreen = 0). Otherwise the tapped window fills the area (2 for
     * gun 1, 3 for gun 2). The same configLive check drives both the live branch and the playback
     * branch.
     */
    private void upOnDoubleClickListener(int i) {
        // Rate labels are hidden on every double-tap, before the layout switch.
        initRateUI();
        if (PlayerAdapterNew.mCurrentPlayType == 1) {
            Log.e(TAG, "直播双击");
            if (mActivity.getResources().getConfiguration().orientation == 1) {
                if (binding.configLive.getVisibility() == View.GONE) {
                    isShowFullScreen = 0;

                    binding.configLive.setVisibility(View.VISIBLE);
                    binding.configLiveGun2.setVisibility(View.VISIBLE);
                    binding.rlLiveGun1Left.setVisibility(View.VISIBLE);
                    binding.rlLiveGun2Right.setVisibility(View.VISIBLE);
                    binding.viewLiveGun.setVisibility(View.VISIBLE);

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
                    // Split layout height is the main view plus 83% of it for the gun row. With
                    // playerHeight 607 that is (int) 503.81 + 607 = 1110 px. The cast truncates
                    // only the 0.83 part.
                    layoutParams.height = (int) (playerHeight * 0.83) + playerHeight;

                    updateSelfView();
                } else {
                    // configLiveGun2 stays visible in single-window mode because it holds both gun
                    // views; only the tapped side inside it is left visible.
                    binding.configLive.setVisibility(View.GONE);
                    binding.configLiveGun2.setVisibility(View.VISIBLE);
                    binding.viewLiveGun.setVisibility(View.GONE);
                    if (i == 1) {
                        isShowFullScreen = 2;
                        binding.rlLiveGun1Left.setVisibility(View.VISIBLE);
                        binding.rlLiveGun2Right.setVisibility(View.GONE);
                    } else if (i == 2) {
                        isShowFullScreen = 3;
                        binding.rlLiveGun1Left.setVisibility(View.GONE);
                        binding.rlLiveGun2Right.setVisibility(View.VISIBLE);
                    }

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
                    // The single enlarged window takes twice the 0.83 share. With playerHeight 607
                    // that is (int)(607 * 0.83 * 2.0) = 1007 px, which is less than the 1110 px of
                    // the split layout.
                    layoutParams.height = (int) (playerHeight * 0.83 * 2.0);

                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) binding.configLiveGun2.getLayoutParams();
                    layoutParams2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    layoutParams2.height = (int) (playerHeight * 0.83 * 2.0);

                    RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
                    layoutParams3.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    layoutParams3.height = (int) (playerHeight * 0.83 * 2.0);

                    binding.setPtzShow(false);
                }


                // Only the tapped gun view is re-transformed, after the size change above.
                if (i == 1) {
                    binding.aliLiveGun1Textureview.post(() -> binding.aliLiveGun1Textureview.transformVideo(true));
                } else if (i == 2) {
                    binding.aliLiveGun2Textureview.post(() -> binding.aliLiveGun2Textureview.transformVideo(false));
                }

            }
        } else {
            Log.e(TAG, "回放双击");
            if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                if (binding.configLive.getVisibility() == View.GONE) {
                    Log.e(TAG, "回放双击1111");
                    isShowFullScreen = 0;

                    binding.configLive.setVisibility(View.VISIBLE);
                    binding.cardPlayerTextureView.setVisibility(View.VISIBLE);

                    binding.configCardplayerGun.setVisibility(View.VISIBLE);
                    binding.rlCardPlayer1.setVisibility(View.VISIBLE);
                    binding.rlCardPlayer2.setVisibility(View.VISIBLE);

                    binding.viewCardPlayerGun.setVisibility(View.VISIBLE);

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
                    layoutParams.height = (int) (playerHeight * 0.83) + playerHeight;

                    // Restoring the split playback layout re-applies soft width and the transform
                    // to both gun views, not only the tapped one.
                    binding.cardGun1PlayerTextureView.setSoftMonitorWidth(true);
                    binding.cardGun1PlayerTextureView.post(() -> binding.cardGun1PlayerTextureView.transformVideo(true));
                    binding.cardGun2PlayerTextureView.setSoftMonitorWidth(true);
                    binding.cardGun2PlayerTextureView.post(() -> binding.cardGun2PlayerTextureView.transformVideo(false));
                } else {

                    binding.configLive.setVisibility(View.GONE);
                    binding.configCardplayerGun.setVisibility(View.VISIBLE);

                    binding.viewCardPlayerGun.setVisibility(View.GONE);
                    if (i == 1) {
                        isShowFullScreen = 2;
                        binding.rlCardPlayer1.setVisibility(View.VISIBLE);
                        binding.rlCardPlayer2.setVisibility(View.GONE);
                    } else if (i == 2) {
                        isShowFullScreen = 3;
                        binding.rlCardPlayer1.setVisibility(View.GONE);
                        binding.rlCardPlayer2.setVisibility(View.VISIBLE);
                    }

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
                    layoutParams.height = (int) (playerHeight * 0.83 * 2.0);

                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) binding.configCardplayerGun.getLayoutParams();
                    layoutParams2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    layoutParams2.height = (int) (playerHeight * 0.83 * 2.0);

                    RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) binding.rlCardplayerGun.getLayoutParams();
                    layoutParams3.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    layoutParams3.height = (int) (playerHeight * 0.83 * 2.0);

                }
                if (i == 1) {
                    binding.cardGun1PlayerTextureView.post(() -> binding.cardGun1PlayerTextureView.transformVideo(true));
                } else if (i == 2) {
                    binding.cardGun2PlayerTextureView.post(() -> binding.cardGun2PlayerTextureView.transformVideo(false));
                }
            }
        }
    }


}
