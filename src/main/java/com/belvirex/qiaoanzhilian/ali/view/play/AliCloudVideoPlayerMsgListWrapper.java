/*
 * Steps through a static list of alarm messages, starting at the "position" intent extra (0 when
 * absent), and fetches each message's cloud recording by its event id. A success wraps the URL,
 * file name and presenter-supplied start time in CloudVideoInfoData tagged "msglist" for the
 * CloudPlayCallback. mAliMsgList must be assigned before any navigation.
 */
package com.belvirex.qiaoanzhilian.ali.view.play;

import android.content.Context;
import android.content.Intent;

import com.belvirex.biz.msg_list.AliAlarmMessageInfo;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.CloudVideoInfoData;
import com.belvirex.qiaoanzhilian.ali.view.setting.message.AliAlarmPushMessgePresenterImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.CloudPlayAdapterInterface;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.CloudPlayCallback;

import java.util.List;

/**
 * 云录像回放--阿里云 报警消息列表跳转到云录像回放页面
 */

public class AliCloudVideoPlayerMsgListWrapper implements CloudPlayAdapterInterface
{
    private int mPosition;
    private Context mContext;

    /**
     * Static and shared, so it must be filled before this wrapper is used; getNextCloudVideoUrl
     * reads its size without a null check.
     */
    public static List<AliAlarmMessageInfo> mAliMsgList;
    private AliAlarmPushMessgePresenterImpl alarmPushMessgePresenter;
    private CloudPlayCallback mCallback;

    public AliCloudVideoPlayerMsgListWrapper(Context context, Intent intent, CloudPlayCallback callback)
    {
        this.mContext = context;
        this.mCallback = callback;
        mPosition = intent.getIntExtra("position", 0);//云录播放位置
        alarmPushMessgePresenter = new AliAlarmPushMessgePresenterImpl();
    }

    AliAlarmPushMessgePresenterImpl.GetCloudVideoUrlCallBack callBack = new AliAlarmPushMessgePresenterImpl.GetCloudVideoUrlCallBack()
    {
        @Override
        public void getCloudVideoUrlSuccess(String url, String fileName, String startTime)
        {
            // The URL is forwarded with no emptiness check, and the start time comes from the
            // presenter, not from the list entry.
            CloudVideoInfoData data = new CloudVideoInfoData(url, fileName, startTime,"msglist");
            mCallback.getCloudUrlSuccess(url, data);
        }

        @Override
        public void getCloudVideoUrlFail()
        {
            mCallback.getCloudUrlFail(mContext.getString(R.string.language_code_2102));
        }
    };


    @Override
    public void getPreviousCloudVideoUrl(String token)
    {
        // At the first message nothing is fetched, and mPosition is left unchanged.
        if (mPosition <= 0)
        {
            mCallback.noPreviousFile();
        } else
        {
            //从列表中取出将要播放的报警消息
            AliAlarmMessageInfo msgInfo = getPreviousBackupCloudVideo();
            // If the moved index falls outside the list, no callback is made at all, neither
            // noPreviousFile nor a failure.
            if (msgInfo != null)
            {
                mCallback.showLoadingDialog();
                aliGetCloudVideoUrl(token, msgInfo);
            }
        }
    }

    @Override
    public void getNextCloudVideoUrl(String token)
    {
        // With 4 messages, position 3 gives noNextFile. An empty list gives a limit of -1, so
        // position 0 also ends here.
        if (mPosition >= mAliMsgList.size() - 1)
        {
            mCallback.noNextFile();
        } else
        {
            AliAlarmMessageInfo msgInfo = getNextBackupCloudVideo();
            if (msgInfo != null)
            {
                mCallback.showLoadingDialog();
                aliGetCloudVideoUrl(token, msgInfo);
            }
        }
    }

    private void aliGetCloudVideoUrl(String token, AliAlarmMessageInfo msgInfo)
    {
        // Only the message's event id is sent; the presenter resolves the recording from it.
        alarmPushMessgePresenter.getCloudVideoUrlByEventId(token, msgInfo.getEventId(), callBack);
    }


    private AliAlarmMessageInfo getPreviousBackupCloudVideo()
    {
        // Decremented before the bounds check, so an out-of-range result leaves the index moved.
        // For example, 5 in a 2-item list becomes 4 and returns null.
        mPosition--;
        if (mPosition < 0 || mPosition >= mAliMsgList.size())
        {
            return null;
        }
        return mAliMsgList.get(mPosition);
    }

    private AliAlarmMessageInfo getNextBackupCloudVideo()
    {
        // Incremented before the bounds check, so the index stays advanced even when null is
        // returned.
        mPosition++;
        if (mPosition < 0 || mPosition >= mAliMsgList.size())
        {
            return null;
        }
        return mAliMsgList.get(mPosition);
    }
}
