/*
 * Shows one list row per device from MainPageHelper's device list, keeping only devices that pass
 * a permission filter, and opens that device's message list on tap. onViewCreated first fills two
 * parallel lists and only then builds the RecyclerView. The adapter receives the MessageData list,
 * and the click handler reads the device at the same index from the other list. Leaving by back
 * press or by the return button always ends with result code 19.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz.msg_list.MessageDeviceListAdapter;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.message.AliMessageListActivity;
import com.raldatro.lib_common_data.bean.MessageData;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView mTitle;
    @BindView(R.id.recycler_view_message_device)
    RecyclerView recycler_view_message_device;
    @BindView(R.id.iv_not_data)
    RelativeLayout iv_not_data;
    @BindView(R.id.iv_data_err)
    ImageView iv_data_err;

    /**
     * Parallel to mMessageData: position i in one matches position i in the other. Both lists must
     * always be added to together, as getMainDataForList does.
     */
    private final List<NewDeviceInfo> mDeviceDetailList = new ArrayList<>();
    private final List<MessageData> mMessageData = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        initView();
        // Must run before initRecycle, which hands mMessageData to the adapter and checks the size
        // of mDeviceDetailList to choose between the list and the empty view.
        getMainDataForList();
        initRecycle();
    }

    private void initView() {
        mTitle.setText(R.string.language_code_196);
    }

    private void initRecycle() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler_view_message_device.setLayoutManager(linearLayoutManager);
        MessageDeviceListAdapter adapter = new MessageDeviceListAdapter(this);
        adapter.setList(mMessageData);
        recycler_view_message_device.setAdapter(adapter);
        adapter.setOnItemClickListener(new MessageDeviceListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Intent intent = new Intent();
                // The tapped device decides the target screen: isPlatformAli() picks
                // AliMessageListActivity, otherwise MessageListActivity. Both receive the uid and
                // the whole device object.
                intent.putExtra("dev_uid", mDeviceDetailList.get(i).getUId());
                intent.putExtra("DEVICE_INFO", mDeviceDetailList.get(i));
                if (mDeviceDetailList.get(i).isPlatformAli()) {
                    intent.setClass(MessageActivity.this, AliMessageListActivity.class);
                } else {
                    intent.setClass(MessageActivity.this, MessageListActivity.class);
                }
                startActivity(intent);
            }

            @Override
            public void showItemBitmap(int i, ImageView img_icon,int w, int h) {
                // Fills the row icon by loading the head-image path through Glide, showing
                // menu_item_large_bg until it loads. The bitmap callback does nothing.
                MyBitmapUtil.getHeadPath(mDeviceDetailList.get(i).getUId(), new MyBitmapUtil.HeadPathListener() {
                    @Override
                    public void getHeadBitmap(Bitmap bitmap) {
                    }

                    @Override
                    public void getHeadPath(String path) {
                        RequestOptions options = new RequestOptions();
                        options.placeholder(R.drawable.menu_item_large_bg);
                        Glide.with(MessageActivity.this).load(path).apply(options).into(img_icon);
                    }
                });
            }

        });
        // When no device passed the filter, the RecyclerView is hidden and the no-data layout is
        // shown with the message_error image.
        if (mDeviceDetailList.size() <= 0) {
            iv_not_data.setVisibility(View.VISIBLE);
            iv_data_err.setImageDrawable(getResources().getDrawable(R.drawable.message_error));
            recycler_view_message_device.setVisibility(View.GONE);
        } else {
            iv_not_data.setVisibility(View.GONE);
            recycler_view_message_device.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressedSupport() {
        quit();
    }

    @OnClick(R.id.return_back)
    void onClickBack() {
        quit();
    }

    //退出功能
    private void quit() {
        Intent intent = new Intent();
        // Sets result code 19 with an empty Intent, so the caller sees the same result whichever
        // way the screen is left.
        setResult(19, intent);
        finish();
    }

    private void getMainDataForList() {
        for (int i = 0;i < MainPageHelper.getDeviceListData().size();i++){
            NewDeviceInfo deviceInfo = MainPageHelper.getDeviceListData().get(i);
            // A device is kept when selfDevice() or hasAlarmPushMsgPermission() is true. Each kept
            // device gets a row with the nickname, the text language_code_238 and an empty image
            // URL.
            if(deviceInfo.selfDevice() || (!deviceInfo.selfDevice() && deviceInfo.hasAlarmPushMsgPermission())){
                MessageData messageData = new MessageData();
                messageData.setCameraName(deviceInfo.getNickName());
                messageData.setMessageAction(getString(R.string.language_code_238));
                messageData.setImageUrl("");
                mMessageData.add(messageData);
                mDeviceDetailList.add(deviceInfo);
            }
        }

    }
}
