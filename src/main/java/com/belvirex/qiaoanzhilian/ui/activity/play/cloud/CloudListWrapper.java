/*
 * Steps through a statically held list of cloud videos and fetches play URLs for the chosen entry,
 * skipping entries whose response has no playable streams. The index is a static field shared by
 * all instances and settable from outside through setPosition, and the list is a public static
 * field filled elsewhere. Each previous/next call checks the index, moves it, records the
 * direction in loadNextVideo and asks the URL model for the entry's URLs. On success an unplayable
 * entry triggers another step in the same direction, while a playable one is turned into
 * BackupCsData and handed to the callback.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import android.content.Context;
import android.content.Intent;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_vas.bean.EventGunVideoIndexInfo;
import com.belvirex.biz_vas.bean.EventVideoIndexInfo;
import com.belvirex.biz_vas.bean.EventVideoRsp;
import com.belvirex.biz_vas.cloud_storage.CloudVideoURLModel;
import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.common.bean.cloud.CloudVideoData;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.CloudVideoURLModelImpl;

import java.util.List;

/**
 * 云存数据适配，用于云存上一个下一个
 */
public class CloudListWrapper implements CloudPlayAdapterInterface {
    private String TAG = "CloudListWrapper";
    private Context mContext;
    private CloudPlayCallback mCallback;
    private CloudVideoURLModelImpl mCloudVideoMessageModel;
    /**
     * Static, so every instance and the static getter and setter share one index; a new wrapper
     * continues from wherever the last one left it.
     */
    private static int mPosition;
    /**
     * Must hold the list before getNextCloudVideoUrl runs, since its size is read there without a
     * null check.
     */
    public static List<CloudVideoData.VideoContent> mCloudList;
    /**
     * Direction of the last step; the success handler uses it to keep skipping the same way past
     * unplayable entries.
     */
    boolean loadNextVideo = true;

    public static int getPosition() {
        return mPosition;
    }

    public static void setPosition(int mPosition) {
        CloudListWrapper.mPosition = mPosition;
    }

    /**
     * The intent is not read here; the starting index comes only from setPosition.
     */
    public CloudListWrapper(Context context, Intent intent, final CloudPlayCallback callback) {
        mContext = context;
        mCallback = callback;
        mCloudVideoMessageModel = new CloudVideoURLModelImpl();
    }

    @Override
    public void getPreviousCloudVideoUrl(String password) {
        LogUtil.i(TAG, "mPosition = " + mPosition);
        // This check also ends a backward skip chain once it reaches the start of the list.
        if (mPosition <= 0) {
            mCallback.noPreviousFile();
            return;
        }
        final CloudVideoData.VideoContent cloudVideoData = getPreviousCloudVideo();
        if (cloudVideoData == null) {
            mCallback.noPreviousFile();
            return;
        }
        mCallback.showLoadingDialog();
        loadNextVideo = false;
        getCloudVideoUrl(cloudVideoData, password);
    }

    @Override
    public void getNextCloudVideoUrl(String password) {
        LogUtil.i(TAG, "mPosition = " + mPosition);
        // With 4 entries the last index is 3, so index 3 stops here; this also ends a forward skip
        // chain at the list end.
        if (mPosition >= mCloudList.size() - 1) {
            mCallback.noNextFile();
            return;
        }
        final CloudVideoData.VideoContent cloudVideoData = getNextCloudVideo();
        if (cloudVideoData == null) {
            mCallback.noNextFile();
            return;
        }
        mCallback.showLoadingDialog();
        loadNextVideo = true;
        getCloudVideoUrl(cloudVideoData, password);
    }

    private void getCloudVideoUrl(final CloudVideoData.VideoContent cloudVideoData, String password) {
        mCloudVideoMessageModel.getVideoURLByEventId(cloudVideoData, password, new CloudVideoURLModel.URLCallback() {
            @Override
            public void onGetURLSuccess(EventVideoRsp eventVideoRsp) {
                LogUtil.i(TAG, "onGetURLSuccess()");
                EventVideoIndexInfo eventVideoIndexInfo = eventVideoRsp.getIndex_info();
                // A missing index info makes the entry unplayable, so it is skipped: stepping
                // forward from 2 to 3 with no index info for 3 calls getNextCloudVideoUrl again,
                // which moves to 4, and each skip shows the loading dialog again.
                if (eventVideoIndexInfo == null) {
                    LogUtil.i(TAG, "球机数据为空,加载下一条");
                    if (loadNextVideo) {
                        getNextCloudVideoUrl(password);
                    } else {
                        getPreviousCloudVideoUrl(password);
                    }
                    return;
                }
                if (eventVideoRsp.getVideo_info() != null) {
                    List<EventGunVideoIndexInfo> video_info = eventVideoRsp.getVideo_info();
                    // A stream list that is present but empty is also skipped in the current
                    // direction.
                    if (video_info == null || video_info.isEmpty()) {
                        LogUtil.i(TAG, "枪机数据为空,加载下一条");
                        if (loadNextVideo) {
                            getNextCloudVideoUrl(password);
                        } else {
                            getPreviousCloudVideoUrl(password);
                        }
                        return;
                    }
                }
                if (eventVideoIndexInfo != null) {
                    String playUrl = "" + eventVideoIndexInfo.getPlay_url();
                    // Both the source_ fields and the plain end point, event id and date are
                    // filled from the same list entry; the duration comes from the index info and
                    // the backup flag from the response.
                    BackupCsData csData = new BackupCsData();
                    csData.setSource_bucket_name(cloudVideoData.getBucket_name());
                    csData.setSource_date(cloudVideoData.getDate());
                    csData.setSource_endpoint(cloudVideoData.getEnd_point());
                    csData.setSource_event_id_list(cloudVideoData.getEvent_id());
                    csData.setImage_url(cloudVideoData.getImage_url());
                    csData.setPlay_duration(eventVideoIndexInfo.getPlay_duration());
                    csData.setBackup_flag(eventVideoRsp.getBackup_flag());

                    csData.setEnd_point(cloudVideoData.getEnd_point());
                    csData.setEvent_id(cloudVideoData.getEvent_id());
                    csData.setDate(cloudVideoData.getDate());

                    if (eventVideoRsp.getVideo_info() != null) {
                        LogUtil.i(TAG, "走双目播放");
                        List<EventGunVideoIndexInfo> video_info = eventVideoRsp.getVideo_info();
                        if (video_info == null || video_info.isEmpty()) {
                            LogUtil.i(TAG, "这里应该是不会进来");
                            ToastUtil.showLong(mContext.getResources().getString(R.string.vas_upload_failed));
                        } else {
                            // One extra stream goes as the third argument; with two or more, only
                            // the first two URLs are passed, through the 4-argument callback.
                            if (video_info.size() == 1) {
                                mCallback.getCloudUrlSuccess(playUrl, csData, "" + video_info.get(0).getPlay_url());
                            } else {
                                mCallback.getCloudUrlSuccess(playUrl, csData, video_info.get(0).getPlay_url(), video_info.get(1).getPlay_url());
                            }
                        }
                    } else {
                        LogUtil.i(TAG, "走单目播放");
                        // Single-stream entries pass null as the extra URL.
                        mCallback.getCloudUrlSuccess(playUrl, csData, null);
                    }
                }
            }

            @Override
            public void onGetURLFailed() {
                mCallback.getCloudUrlFail(mContext.getString(R.string.language_code_2351));
            }

            @Override
            public void onGetURLFailedResult(String result) {
                // Each of the two listed result codes gets its own handling, and the second only
                // shows a toast and calls no callback method; any other code reports a failure
                // with a general message.
                if ("E_012_001".equalsIgnoreCase(result)) {
                    mCallback.getCloudUrlFail(mContext.getString(R.string.language_code_1967));
                } else if ("E_008_041".equalsIgnoreCase(result)) {
                    ToastUtil.showShort(R.string.language_code_3094);
                } else {
                    mCallback.getCloudUrlFail(mContext.getString(R.string.language_code_2102));
                }
            }
        });
    }

    private CloudVideoData.VideoContent getPreviousCloudVideo() {
        // Decrements before the bounds check, so from index 3 it returns entry 2 and leaves the
        // shared static index at 2.
        mPosition--;
        if (mPosition >= 0 && mPosition < mCloudList.size()) {
            return mCloudList.get(mPosition);
        } else {
            return null;
        }
    }

    private CloudVideoData.VideoContent getNextCloudVideo() {
        mPosition++;
        if (mPosition >= 0 && mPosition < mCloudList.size()) {
            return mCloudList.get(mPosition);
        } else {
            return null;
        }
    }
}
