/*
 * Steps backward and forward through the shared static message list to play each message's cloud
 * recording. The current index comes from the launching intent's "position" extra and moves with
 * each step. Each step picks the neighbouring message, skips or rejects messages without an image
 * URL, shows the loading dialog and asks CloudVideoURLModelImpl for the event's video URLs.
 * Results go to the CloudPlayCallback either as a success, carrying the index URL, stream URLs and
 * backup data, or as a failure message.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.belvirex.biz_vas.bean.EventGunVideoIndexInfo;
import com.belvirex.biz_vas.bean.EventVideoIndexInfo;
import com.belvirex.biz_vas.bean.EventVideoRsp;
import com.belvirex.biz_vas.cloud_storage.CloudVideoURLModel;
import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.CloudVideoURLModelImpl;
import com.raldatro.lib_common_data.bean.MessageData;

import java.util.List;

public class MessageListWrapper implements CloudPlayAdapterInterface {
    private Context mContext;
    /**
     * Index into mMsgList of the message now shown; it defaults to 0 when the intent has no
     * "position" extra.
     */
    private int mPosition;

    /**
     * Static and public, so every instance reads the same list; this class never assigns it.
     */
    public static List<MessageData> mMsgList;

    private CloudVideoURLModelImpl mMsgListModelImpl;
    private CloudPlayCallback mCallback;

    /**
     * Set once a message with flag "-1" is reached. From then on, stepping skips messages that
     * have both no image URL and flag "-1". Nothing in this class resets it.
     */
    private boolean isPromptCloudUpLoadFail = false;

    public MessageListWrapper(Context context, Intent intent, CloudPlayCallback callback) {
        this.mContext = context;
        this.mCallback = callback;
        this.mPosition = intent.getIntExtra("position", 0);

        mMsgListModelImpl = new CloudVideoURLModelImpl();
    }


    /**
     * 获取上一个视频链接的实现方法
     */
    @Override
    public void getPreviousCloudVideoUrl(String uId) {
        // At index 0 there is no earlier message.
        if (mPosition <= 0) {
            mCallback.noPreviousFile();
            return;
        }
        MessageData messageData = getPreviousCloudVideo();
        if (messageData == null) {
            mCallback.noPreviousFile();
        } else {
            // A message with no image URL and no flag is skipped by recursing, which moves the
            // index one more step. One with flag "-1" stops the walk with a failure and leaves the
            // index on it. Any other flag falls through to getCloudVideoUrl, which then fails
            // because the image URL is missing.
            if (TextUtils.isEmpty(messageData.getImageUrl())) {
                if (messageData.getFlag() == null) {
                    getPreviousCloudVideoUrl(uId);
                    return;
                } else if ("-1".equalsIgnoreCase(messageData.getFlag())) {
                    isPromptCloudUpLoadFail = true;
                    mCallback.getCloudUrlFail(mContext.getString(R.string.language_code_243));
                    return;
                }
            }
            //显示加载框
            mCallback.showLoadingDialog();
            getCloudVideoUrl(messageData, uId);
        }
    }

    /**
     * 获取下一个视频链接的实现方法
     */
    @Override
    public void getNextCloudVideoUrl(String uId) {
        if (mMsgList == null || mMsgList.isEmpty()) {
            mCallback.noNextFile();
            return;
        }
        // With 5 messages, index 4 is the last, so 4 >= 5 - 1 reports no next file.
        if (mPosition >= mMsgList.size() - 1) {
            mCallback.noNextFile();
            return;
        }
        MessageData messageData = getNextCloudVideo();
        if (messageData == null) {
            mCallback.noNextFile();
        } else {
            if (TextUtils.isEmpty(messageData.getImageUrl())) {
                if (messageData.getFlag() == null) {
                    // The same skip-by-recursion rule as the backward step applies here.
                    getNextCloudVideoUrl(uId);
                    return;
                } else if ("-1".equalsIgnoreCase(messageData.getFlag())) {
                    isPromptCloudUpLoadFail = true;
                    mCallback.getCloudUrlFail(mContext.getString(R.string.language_code_243));
                    return;
                }
            }
            //显示加载框
            mCallback.showLoadingDialog();
            getCloudVideoUrl(messageData, uId);
        }
    }

    private void getCloudVideoUrl(MessageData messageData, String uId) {
        // Without an event id or image URL, this reports a failure and returns.
        if (TextUtils.isEmpty(messageData.getEvent_id())
                || TextUtils.isEmpty(messageData.getImageUrl())) {
            mCallback.getCloudUrlFail(mContext.getString(R.string.language_code_2351));
            return;
        }
        mMsgListModelImpl.getVideoURLByEventId(messageData, uId, new CloudVideoURLModel.URLCallback() {
            @Override
            public void onGetURLSuccess(EventVideoRsp eventVideoRsp) {
                EventVideoIndexInfo eventVideoIndexInfo = eventVideoRsp.getIndex_info();
                if (eventVideoIndexInfo != null) {
                    String indexUrl = eventVideoIndexInfo.getPlay_url() + "";
                    // The backup data copies the message's bucket, date, endpoint, event id and
                    // image URL for the callback.
                    BackupCsData backupCsData = new BackupCsData();
                    backupCsData.setSource_bucket_name(messageData.getBucket_name());
                    backupCsData.setSource_date(messageData.getEvent_date());
                    backupCsData.setSource_endpoint(messageData.getEnd_point());
                    backupCsData.setSource_event_id_list(messageData.getEvent_id());
                    backupCsData.setImage_url(messageData.getImageUrl());
                    // A null video list means a single stream and an empty list is a failure. One
                    // entry adds a second stream URL; two or more pass their first two URLs as
                    // separate streams.
                    if (eventVideoRsp.getVideo_info() != null) {
                        List<EventGunVideoIndexInfo> list = eventVideoRsp.getVideo_info();
                        if (list != null && !list.isEmpty()) {
                            Log.i("MessageListWrapper", "video_info = " + list.size());
                            if (list.size() == 1) {
                                EventGunVideoIndexInfo tsGunVideoInfo = list.get(0);
                                mCallback.getCloudUrlSuccess(indexUrl, backupCsData, tsGunVideoInfo.getPlay_url() + "");
                            } else {
                                mCallback.getCloudUrlSuccess(indexUrl, backupCsData, list.get(0).getPlay_url(), list.get(1).getPlay_url());
                            }
                        } else {
                            //枪和球型服务器没有对应的数据
                            mCallback.getCloudUrlFail(mContext.getResources().getString(R.string.language_code_243));
                        }
                    } else {
                        mCallback.getCloudUrlSuccess(indexUrl, backupCsData, null);
                    }
                } else {
                    mCallback.getCloudUrlFail(mContext.getString(R.string.language_code_252));
                }
            }

            @Override
            public void onGetURLFailed() {
                mCallback.getCloudUrlFail(mContext.getString(R.string.language_code_2351));
            }

            @Override
            public void onGetURLFailedResult(String errorCode) {
                // E_008_041 only shows a toast and makes no call to mCallback.
                if ("E_012_001".equalsIgnoreCase(errorCode)) {
                    mCallback.getCloudUrlFail(mContext.getString(R.string.language_code_1967));
                } else if ("E_008_041".equalsIgnoreCase(errorCode)) {
                    ToastUtil.showShort(R.string.language_code_3094);
                } else {
                    mCallback.getCloudUrlFail(mContext.getString(R.string.language_code_2102));
                }
            }
        });
    }

    /**
     * 消息列表 获取上一个云录像链接实现方法
     */
    private MessageData getPreviousCloudVideo() {
        // Moves the index first; in skip mode it then walks back to the nearest message that has
        // an image URL or a flag other than "-1". Example: from index 5, if index 4 has no image
        // and flag "-1" while index 3 has an image, mPosition ends at 3 and message 3 is returned.
        // If no message qualifies, null is returned and the index keeps its decremented value.
        --mPosition;
        if (isPromptCloudUpLoadFail) {
            for (int i = mPosition; i >= 0; --i) {
                MessageData previousMsg = mMsgList.get(i);
                boolean isBreak = (!TextUtils.isEmpty(previousMsg.getImageUrl())
                        || !"-1".equalsIgnoreCase(previousMsg.getFlag()));
                if (isBreak) {
                    mPosition = i;
                    return previousMsg;
                }
            }
            return null;
        } else {
            // Outside skip mode the decremented index is used as it is, giving null when it falls
            // out of range.
            return (mPosition >= 0 && mPosition < mMsgList.size()) ? mMsgList.get(mPosition) : null;
        }
    }

    /**
     * 消息列表 获取下一个云录像链接实现方法
     */
    private MessageData getNextCloudVideo() {
        // Mirrors getPreviousCloudVideo going forward; when no message qualifies, the index keeps
        // its incremented value.
        ++mPosition;
        if (isPromptCloudUpLoadFail) {
            for (int i = mPosition; i < mMsgList.size(); i++) {
                MessageData nextMsg = mMsgList.get(i);
                boolean isBreak = (!TextUtils.isEmpty(nextMsg.getImageUrl())
                        || !"-1".equalsIgnoreCase(nextMsg.getFlag()));
                if (isBreak) {
                    mPosition = i;
                    return nextMsg;
                }
            }
            return null;
        } else {
            return (mPosition >= 0 && mPosition < mMsgList.size()) ? mMsgList.get(mPosition) : null;
        }
    }
}
