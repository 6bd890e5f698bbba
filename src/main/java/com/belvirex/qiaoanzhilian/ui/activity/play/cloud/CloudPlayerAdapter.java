/*
 * Picks one navigation wrapper from the cloud type code and forwards previous/next calls to it.
 * Any code other than 1, 2 or 3 leaves mAdapter null, so the forwarded calls do nothing.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import android.content.Context;
import android.content.Intent;

/**
 * Description: <适配对象<br>
 */
public class CloudPlayerAdapter implements CloudPlayAdapterInterface {
    /**
     * Created once from the constructor and never replaced afterwards.
     */
    CloudPlayAdapterInterface mAdapter;
    private int mCloudType;
    private CloudPlayCallback mCallback;
    private Context mContext;
    private Intent mIntent;

    public CloudPlayerAdapter(Context context, int cloudType, Intent intent, final CloudPlayCallback callback) {
        mCloudType = cloudType;
        mCallback = callback;
        mIntent = intent;
        mContext = context;
        initWrapper();
    }

    // 1: cloud list, 2: cloud backup list, 3: message list
    private void initWrapper() {
        if (this.mCloudType == 1) {
            mAdapter = new CloudListWrapper(mContext, mIntent, mCallback);
        } else if (this.mCloudType == 2) {
            mAdapter = new CloudBackupListWrapper(mContext, mIntent, mCallback);
        } else if (this.mCloudType == 3) {
            mAdapter = new MessageListWrapper(mContext, mIntent, mCallback);
        }
    }

    @Override
    public void getPreviousCloudVideoUrl(String password) {
        if (mAdapter != null) {
            mAdapter.getPreviousCloudVideoUrl(password);
        }
    }

    @Override
    public void getNextCloudVideoUrl(String password) {
        if (mAdapter != null) {
            mAdapter.getNextCloudVideoUrl(password);
        }
    }

    /**
     * Only the cloud list wrapper accepts a position, and it stores it in its static field, so the
     * new index holds for all its instances; for the other wrappers this call does nothing.
     */
    public void setPosition(int position) {
        if (mAdapter != null) {
            if (mAdapter instanceof CloudListWrapper) {
                CloudListWrapper.setPosition(position);
            }
        }
    }
}
