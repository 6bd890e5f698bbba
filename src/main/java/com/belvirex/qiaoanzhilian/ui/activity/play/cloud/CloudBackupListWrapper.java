/*
 * Steps backward and forward through a statically held list of backup video entries and fetches
 * play URLs for the chosen entry. The previous/next methods check the current index, move it, show
 * loading through the callback, then ask the URL model for that entry's URLs. The model answers
 * asynchronously, and its answer is turned into one of the callback's success or failure calls.
 * The list is a public static field that must be filled before navigation, and the starting index
 * comes from the launching intent.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.belvirex.biz_vas.bean.EventGunVideoIndexInfo;
import com.belvirex.biz_vas.bean.EventVideoRsp;
import com.belvirex.biz_vas.cloud_storage.CloudVideoURLModel;
import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.CloudVideoURLModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.ExtUtilsKt;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;

import java.util.List;

/**
 * 备份列表数据适配，用于云存上一个下一个
 */
public class CloudBackupListWrapper implements CloudPlayAdapterInterface {
    /**
     * Read but never assigned in this class; navigation calls size() on it, so it must hold the
     * backup list before either navigation method runs.
     */
    public static List<GetBackupVideoListResponse.EventImageInfo> mCloudBackupList;
    /**
     * Index of the entry being played. It starts from the intent's "position" extra (0 if absent)
     * and is moved before each fetch, so it stays moved even if that fetch later fails.
     */
    private int mPosition;
    private Context mContext;
    private CloudPlayCallback mCallback;
    private CloudVideoURLModelImpl cloudVideoURLModel;


    public CloudBackupListWrapper(Context context, Intent intent, final CloudPlayCallback callback) {
        mContext = context;
        mCallback = callback;
        mPosition = intent.getIntExtra("position", 0);
        cloudVideoURLModel = new CloudVideoURLModelImpl();
    }

    @Override
    public void getPreviousCloudVideoUrl(String password) {
        // At index 0 there is no earlier entry, so no fetch starts.
        if (mPosition <= 0) {
            mCallback.noPreviousFile();
            return;
        }
        final GetBackupVideoListResponse.EventImageInfo eventImageInfo = getPreviousBackupCloudVideo();
        if (eventImageInfo == null) {
            mCallback.noPreviousFile();
            return;
        }
        mCallback.showLoadingDialog();
        getCloudVideoUrl(eventImageInfo, password);
    }

    @Override
    public void getNextCloudVideoUrl(String password) {
        // With 5 entries the last index is 4, so position 4 reports no next file; an empty list
        // gives size()-1 = -1, so position 0 also stops here.
        if (mPosition >= mCloudBackupList.size() - 1) {
            mCallback.noNextFile();
            return;
        }
        final GetBackupVideoListResponse.EventImageInfo eventImageInfo = getNextBackupCloudVideo();
        if (eventImageInfo == null) {
            mCallback.noNextFile();
            return;
        }
        mCallback.showLoadingDialog();
        getCloudVideoUrl(eventImageInfo, password);
    }

    /**
     * The 3-argument success callback is used when there is one extra stream or none, and the
     * 4-argument one when there are two or more.
     */
    private void getCloudVideoUrl(final GetBackupVideoListResponse.EventImageInfo eventImageInfo, String password) {
        cloudVideoURLModel.getVideoURLByEventId(eventImageInfo, password, new CloudVideoURLModel.URLCallback() {
            @Override
            public void onGetURLSuccess(EventVideoRsp eventVideoRsp) {
                // Without index info there is no main play URL, so the fetch is reported as
                // failed.
                if (eventVideoRsp.getIndex_info() == null) {
                    mCallback.getCloudUrlFail(mContext.getString(R.string.language_code_2351));
                    return;
                }
                String playUrl = "" + eventVideoRsp.getIndex_info().getPlay_url();
                BackupCsData csData = ExtUtilsKt.convert2BackupCsData(eventImageInfo, "");
                if (eventVideoRsp.getVideo_info() != null) {
                    List<EventGunVideoIndexInfo> video_info = eventVideoRsp.getVideo_info();
                    // An empty stream list shows a toast and calls no callback method.
                    if (video_info == null || video_info.isEmpty()) {
                        ToastUtil.showLong(mContext.getResources().getString(R.string.language_code_243));
                    } else {
                        Log.i("CloudBackupListWrapper", "video_info = " + video_info.size());
                        // For one stream, its duration is copied into the backup data and its URL
                        // goes as the third argument; with two or more, only the first two URLs
                        // are passed and the duration is not set.
                        if (video_info.size() == 1) {
                            csData.setPlay_duration(video_info.get(0).getPlay_duration());
                            mCallback.getCloudUrlSuccess(playUrl, csData, "" + video_info.get(0).getPlay_url());
                        } else {
                            mCallback.getCloudUrlSuccess(playUrl, csData, video_info.get(0).getPlay_url(), video_info.get(1).getPlay_url());
                        }
                    }
                } else {
                    // No video_info means a single-stream entry, so an empty string is passed as
                    // the extra URL.
                    mCallback.getCloudUrlSuccess(playUrl, csData, "");
                }
            }

            @Override
            public void onGetURLFailed() {
                mCallback.getCloudUrlFail(mContext.getString(R.string.language_code_2351));
            }

            @Override
            public void onGetURLFailedResult(String result) {
                // Only this result code shows a message; any other code reports a failure to the
                // callback.
                if ("E_008_041".equalsIgnoreCase(result)) {
                    ToastUtil.showShort(R.string.language_code_3094);
                } else {
                    mCallback.getCloudUrlFail(mContext.getString(R.string.language_code_2351));
                }
            }
        });
    }

    private GetBackupVideoListResponse.EventImageInfo getPreviousBackupCloudVideo() {
        // Decrements first, then bounds-checks: from index 3 it returns entry 2 and leaves the
        // index at 2.
        mPosition--;
        if (mPosition >= 0 && mPosition < mCloudBackupList.size()) {
            return mCloudBackupList.get(mPosition);
        } else {
            return null;
        }
    }

    private GetBackupVideoListResponse.EventImageInfo getNextBackupCloudVideo() {
        mPosition++;
        if (mPosition >= 0 && mPosition < mCloudBackupList.size()) {
            return mCloudBackupList.get(mPosition);
        } else {
            return null;
        }
    }
}
