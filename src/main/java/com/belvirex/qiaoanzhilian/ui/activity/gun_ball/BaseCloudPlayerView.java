/*
 * Abstract RelativeLayout base for cloud-recording player views. Subclasses supply the recording
 * data, hide the collect window and toggle the download button. The base holds the download click
 * listener and one reusable ToastLikeDialog. Its full-screen hooks do nothing unless a subclass
 * overrides them. showToastDialog creates the dialog on the first call and refreshes it on later
 * calls, and hideCaptureDialog dismisses that same dialog.
 */
package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.qiaoanzhilian.ui.activity.ui.dialog.ToastLikeDialog;

public abstract class BaseCloudPlayerView extends RelativeLayout {

    /**
     * Both shorter constructors chain to the three-argument one, passing null attributes and
     * default style 0.
     */
    public BaseCloudPlayerView(Context context) {
        this(context, null);
    }

    public BaseCloudPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCloudPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 监听下载点击
     */
    public OnDownloadListener mOnDownloadListener;

    /**
     * The listener is a public field as well, so it can be read or replaced directly as well as
     * through this setter.
     */
    public void setOnDownloadListener(OnDownloadListener mOnDownloadListener) {
        this.mOnDownloadListener = mOnDownloadListener;
    }

    /**
     * 获取录像数据
     */
    public abstract BackupCsData getBackupCsData();
  /**
     * 设置全屏模式
     */
    public void setFullScreen() {
    };
    /**
     * 取消全屏模式
     */
    public void cancelFullScreen() {
    };

    /**
     * 关闭全屏模式
     */
    public void closeFullScreen() {
    };

    /**
     * 隐藏滑动窗口
     */
    public abstract void hideCollectWindow();




    /**
     * 设置是否可以使用下载按钮
     */
    public abstract void setDownloadEnable(boolean isEnb);


    /**
     * Stays null until the first showToastDialog call and is reused after that; hideCaptureDialog
     * relies on the null check.
     */
    private ToastLikeDialog toastDialog;
    /**
     * 显示提示弹窗，已创建时复用并更新内容
     */
    public void showToastDialog(Activity activity, String title, String content, int iconId, ToastLikeDialog.OnReactiveListener onReactiveListener) {
        // The dialog keeps the activity given on the first call; later calls only replace its
        // title, content, icon and listener.
        if (toastDialog == null) {
            toastDialog = new ToastLikeDialog(activity, title, content, iconId, onReactiveListener);
        } else {
            toastDialog.setTitle(title);
            toastDialog.setContent(content);
            toastDialog.setPicId(iconId);
            toastDialog.setListener(onReactiveListener);
        }
        // An already visible dialog only gets its content updated, and nothing is shown while the
        // activity is finishing.
        if (!toastDialog.isShowing() && !activity.isFinishing()) {
            toastDialog.showDialog();
        }
    }

    /**
     * 隐藏窗口
     */
    public void hideCaptureDialog() {
        if (toastDialog != null && toastDialog.isShowing()) {
            toastDialog.dismiss();
        }
    }
    /**
     * 监听下载点击
     */
    public interface OnDownloadListener {
        /**
         * 下载点击
         */
        void onDownloadClick(BackupCsData backupCsData, String snapshot, String capturePath, String recordPath);
    }
}
