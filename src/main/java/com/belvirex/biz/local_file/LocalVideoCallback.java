package com.belvirex.biz.local_file;

import android.widget.ImageView;

import com.belvirex.common.bean.base.RecordBean;

/**
 * What a local video list reports to its screen: a row (un)selected for deleting, the selection
 * changed, a video to play.
 */
public interface LocalVideoCallback {

    void onIsSelectVideo();

    void selectDeleteVideo(RecordBean recordBean, ImageView selectView, int position);

    void videoPlay(String videoPath);
}
