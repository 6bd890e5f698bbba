package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.qiaoanzhilian.R;
import com.bumptech.glide.Glide;
import com.raldatro.lib_common_data.bean.MessageData;

import java.util.List;

/**
 * Shows the picture of an alarm message; previous/next page through the list the message list
 * handed over in MessagePictureBelvirexWrapper.mMsgList, starting at extra "position".
 */
public class ThumbnailViewActivity extends BaseActivity {

    private ImageView mPhoto;
    private TextView mTitle;
    private TextView mTime;
    private int mPosition;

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
        findViewById(R.id.iv_pre_page).setOnClickListener(v -> show(mPosition - 1));
        findViewById(R.id.iv_next_page).setOnClickListener(v -> show(mPosition + 1));
        mPosition = getIntent().getIntExtra("position", 0);
        List<MessageData> list = MessagePictureBelvirexWrapper.mMsgList;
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
        if (list == null || position < 0 || position >= list.size()) {
            return;
        }
        mPosition = position;
        bind(list.get(position));
        findViewById(R.id.iv_pre_page).setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.iv_next_page).setVisibility(position < list.size() - 1 ? View.VISIBLE : View.INVISIBLE);
    }

    private void bind(MessageData data) {
        mTitle.setText(data.getCameraName());
        mTime.setText(data.getMessageTime());
        Glide.with(this).load(data.getImageUrl()).into(mPhoto);
    }
}
