/*
 * Steps backward and forward through a static list of cloud recordings, starting at the "position"
 * intent extra (0 when absent). Each step moves mPosition first, then asks
 * ALiCloudVideoPresenterImpl for the play URL of that entry's file name. On success, the URL, file
 * name and the entry's begin time are wrapped in CloudVideoInfoData tagged "cloudlist" and passed
 * to the CloudPlayCallback. mCloudList must be assigned before any navigation.
 */
package com.belvirex.qiaoanzhilian.ali.view.play;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.CloudVideoInfoData;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.ALiCloudVideoPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.AliCloudVideoInfo;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.CloudPlayAdapterInterface;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.CloudPlayCallback;

import java.util.List;

/**
 * 阿里云云录像列表播放
 */
public class AliCloudVideoListPlayerWrapper implements CloudPlayAdapterInterface
{
    private int mPosition;
    private Context mContext;

    /**
     * Static and shared, so it must be filled before this wrapper is used; getNextCloudVideoUrl
     * reads its size without a null check.
     */
    public static List<AliCloudVideoInfo> mCloudList;
    private ALiCloudVideoPresenterImpl aliCloudVideoPresenter;
    private CloudPlayCallback mCallback;
    /**
     * The entry whose URL is being fetched; the success callback reads its begin time.
     */
    AliCloudVideoInfo mAliCloudVideoInfo;

    public AliCloudVideoListPlayerWrapper(Context context, Intent intent, CloudPlayCallback callback)
    {
        this.mContext = context;
        this.mCallback = callback;
        mPosition = intent.getIntExtra("position", 0);//云录播放位置
        aliCloudVideoPresenter = new ALiCloudVideoPresenterImpl();
    }

    ALiCloudVideoPresenterImpl.GetCloudVideoUrlCallBack callBack = new ALiCloudVideoPresenterImpl.GetCloudVideoUrlCallBack()
    {
        @Override
        public void getCloudVideoUrlSuccess(String url, String fileName, int position)
        {
            // An empty URL, or no current entry, reports nothing to mCallback: neither success nor
            // failure.
            if (!TextUtils.isEmpty(url) && mAliCloudVideoInfo != null)
            {
                CloudVideoInfoData data = new CloudVideoInfoData(url, fileName, mAliCloudVideoInfo.getBeginTime(),"cloudlist");
                mCallback.getCloudUrlSuccess(data.getUrl(), data);
            }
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
        // At the first entry nothing is fetched, and mPosition is left unchanged.
        if (mPosition <= 0)
        {
            mCallback.noPreviousFile();
        } else
        {
            mAliCloudVideoInfo = getPreviousCloudVideo();
            if (mAliCloudVideoInfo == null)
            {
                mCallback.noPreviousFile();
            } else
            {
                mCallback.showLoadingDialog();
                // The already moved position goes to the presenter, which passes it back with the
                // result.
                aliCloudVideoPresenter.getCloudVideoUrl(token, mAliCloudVideoInfo.getFileName(), callBack,mPosition);
            }
        }
    }

    @Override
    public void getNextCloudVideoUrl(String token)
    {
        // With 5 entries, position 4 gives noNextFile. With an empty list the limit is -1, so
        // position 0 also gives noNextFile.
        if (mPosition >= mCloudList.size() - 1)
        {
            mCallback.noNextFile();
        } else
        {
            mAliCloudVideoInfo = getNextCloudVideo();
            if (mAliCloudVideoInfo == null)
            {
                mCallback.noNextFile();
            } else
            {
                mCallback.showLoadingDialog();
                aliCloudVideoPresenter.getCloudVideoUrl(token, mAliCloudVideoInfo.getFileName(), callBack,mPosition);
            }
        }
    }

    private AliCloudVideoInfo getPreviousCloudVideo()
    {
        // The index moves before the bounds check, so it stays moved even when null is returned.
        // For example, position 7 in a 3-item list becomes 6 and returns null.
        mPosition--;
        if (mPosition < 0 || mPosition >= mCloudList.size())
        {
            return null;
        }
        return mCloudList.get(mPosition);
    }


    private AliCloudVideoInfo getNextCloudVideo()
    {
        // Same rule forward: position 2 in a 3-item list becomes 3, which is out of range, so null
        // is returned and the index stays at 3.
        mPosition++;
        if (mPosition < 0 || mPosition >= mCloudList.size())
        {
            return null;
        }
        return mCloudList.get(mPosition);
    }
}
