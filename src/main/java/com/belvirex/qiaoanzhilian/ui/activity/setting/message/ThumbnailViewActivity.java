/*
 * Displays one alarm message's picture, title and time, and lets the user step through the shared
 * static list. show checks an index, moves mPosition there and hides the arrow at either end of
 * the list; bind only fills the views and records the message in mData. When the list or the start
 * position cannot be used, a single message from the intent is shown instead. playVideo takes the
 * device from the intent, asks for the clip's play URL by event id, and starts the cloud player
 * with the message's storage fields.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.biz_vas.bean.EventVideoRsp;
import com.belvirex.biz_vas.cloud_storage.CloudVideoURLModel;
import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.CloudVideoURLModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.SimpleCloudPlayerActivity;
import com.bumptech.glide.Glide;
import com.raldatro.lib_common_data.bean.MessageData;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.List;

/**
 * Shows the picture of an alarm message; previous/next page through the list the message list
 * handed over in MessagePictureBelvirexWrapper.mMsgList, starting at extra "position". The play
 * button opens the message's cloud clip in the player, which pages on through MessageListWrapper.mMsgList.
 */
public class ThumbnailViewActivity extends BaseActivity {

    private ImageView mPhoto;
    private TextView mTitle;
    private TextView mTime;
    /**
     * Index of the shown message in the shared list. Only show changes it, and it is passed on to
     * the player as "position".
     */
    private int mPosition;
    /**
     * The message on screen, which playVideo reads. It stays null when neither the list nor the
     * extra supplied a message.
     */
    private MessageData mData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_thumbnail_view;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        mPhoto = findViewById(R.id.iv_photo);
        mTitle = findViewById(R.id.title_tv);
        mTime = findViewById(R.id.tv_time_duration);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        // The arrows call show with the neighbouring index, and show ignores an index past either
        // end, so paging cannot leave the list.
        findViewById(R.id.iv_pre_page).setOnClickListener(v -> show(mPosition - 1));
        findViewById(R.id.iv_next_page).setOnClickListener(v -> show(mPosition + 1));
        findViewById(R.id.iv_video_play).setOnClickListener(v -> playVideo());
        mPosition = getIntent().getIntExtra("position", 0);
        List<MessageData> list = MessagePictureBelvirexWrapper.mMsgList;
        // Fallback, for example position 5 with a 3-item list: the MessageData extra is shown
        // alone and mPosition keeps 5. The arrows then ask for 4 or 6, both out of range, so
        // pressing them does nothing.
        if (list == null || mPosition < 0 || mPosition >= list.size()) {
            MessageData data = (MessageData) getIntent().getSerializableExtra("MessageData");
            if (data != null) {
                bind(data);
            }
            return;
        }
        show(mPosition);
    }

    /** Shows the message at position of the list when there is one with a picture. */
    private void show(int position) {
        List<MessageData> list = MessagePictureBelvirexWrapper.mMsgList;
        // An out-of-range request returns before mPosition changes, so the current message stays
        // on screen.
        if (list == null || position < 0 || position >= list.size()) {
            return;
        }
        mPosition = position;
        bind(list.get(position));
        // Example with 3 items: position 0 hides the back arrow, position 2 hides the next arrow,
        // and position 1 shows both. INVISIBLE keeps the arrow's space, so the layout does not
        // shift.
        findViewById(R.id.iv_pre_page).setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.iv_next_page).setVisibility(position < list.size() - 1 ? View.VISIBLE : View.INVISIBLE);
    }

    private void bind(MessageData data) {
        mData = data;
        mTitle.setText(data.getCameraName());
        mTime.setText(data.getMessageTime());
        // Glide loads the picture asynchronously and ties the request to this activity's
        // lifecycle.
        Glide.with(this).load(data.getImageUrl()).into(mPhoto);
    }

    /** Asks for the play address of the shown message's clip and opens it in the cloud player. */
    private void playVideo() {
        // The device is read from the intent at click time. With no device, no shown message or an
        // empty event id, the button does nothing.
        NewDeviceInfo device = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        MessageData data = mData;
        if (data == null || device == null || TextUtils.isEmpty(data.getEvent_id())) {
            return;
        }
        // The callback captures data, so the clip opened is the one on screen at click time.
        // mPosition, however, is read when the answer arrives, so paging while waiting changes the
        // position sent to the player.
        new CloudVideoURLModelImpl().getVideoURLByEventId(data, device.getUId(), new CloudVideoURLModel.URLCallback() {
            @Override
            public void onGetURLSuccess(EventVideoRsp rsp) {
                // A reply without index_info has no play URL, so the user gets a toast instead of
                // the player.
                if (rsp.getIndex_info() == null) {
                    ToastUtil.showShort(R.string.language_code_252);
                    return;
                }
                // The message's bucket, date, end point, event id and picture are copied into the
                // record the player receives as BackupCsData.
                BackupCsData csData = new BackupCsData();
                csData.setSource_bucket_name(data.getBucket_name());
                csData.setSource_date(data.getEvent_date());
                csData.setSource_endpoint(data.getEnd_point());
                csData.setSource_event_id_list(data.getEvent_id());
                csData.setImage_url(data.getImageUrl());
                Intent it = new Intent(ThumbnailViewActivity.this, SimpleCloudPlayerActivity.class);
                it.putExtra("cloud_play_type", 3);
                it.putExtra("url", rsp.getIndex_info().getPlay_url() + "");
                it.putExtra("activity", "CloudVideoList");
                it.putExtra("DEVICE_INFO", device);
                it.putExtra("position", mPosition);
                it.putExtra("BackupCsData", csData);
                startActivity(it);
            }

            @Override
            public void onGetURLFailed() {
                // A failure without an error code gets its own message; failures that carry a code
                // are handled in the next method.
                ToastUtil.showShort(R.string.language_code_2351);
            }

            @Override
            public void onGetURLFailedResult(String errorCode) {
                // no cloud service on the device: its purchase, as the message list offers it
                if ("E_008_031".equalsIgnoreCase(errorCode)) {
                    // Opens the service offer for this device instead of showing an error.
                    VasProvisionModelImpl.getInstance().vasOpenDetail(ThumbnailViewActivity.this, device, false, null, false);
                } else {
                    ToastUtil.showShort(R.string.language_code_2102);
                }
            }
        });
    }
}
