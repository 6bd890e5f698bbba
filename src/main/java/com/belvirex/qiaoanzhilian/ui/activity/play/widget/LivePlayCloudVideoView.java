/*
 * Builds its three rows in code: a "more" text, a horizontal list of clips, and a buy text. Each
 * row forwards its click to the single listener when one is set, and does nothing otherwise. The
 * device info decides whether the list or the buy text is visible. The two updateCloudData
 * overloads refill the item list from either a thumbnail response or a list of video infos, so the
 * adapter works on plain Objects. Callers set the listener and push the data; nothing here fetches
 * it.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.widget;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.AliCloudVideoInfo;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudVideoAdapter;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Cloud recordings strip under a live picture: the latest cloud clips of the device (tap to play),
 * a "more" entry to the full list, and the buy entry while the device has no cloud storage.
 */
public class LivePlayCloudVideoView extends LinearLayout {

    public interface onClickListener {
        void onCloudListItemCLick(int position, Object data);

        void onMore();

        void onBuy();
    }

    /**
     * Typed to Object so that thumbnail entries and video infos can both sit in the same list.
     */
    private final CloudVideoAdapter<Object> adapter;
    private final List<Object> items = new ArrayList<>();
    private final RecyclerView recyclerView;
    private final TextView buyView;
    private NewDeviceInfo deviceInfo;
    private onClickListener listener;

    public LivePlayCloudVideoView(Activity activity, NewDeviceInfo deviceInfo) {
        super(activity);
        this.deviceInfo = deviceInfo;
        setOrientation(VERTICAL);
        TextView moreView = new TextView(activity);
        moreView.setText(R.string.play_cloud_more);
        moreView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMore();
            }
        });
        addView(moreView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        adapter = new CloudVideoAdapter<>(activity);
        adapter.setNewDeviceInfo(deviceInfo);
        // items is the list handed to the adapter; the update methods change it in place and then
        // notify the adapter.
        adapter.setList(items);
        adapter.setOnItemClickListener((CloudVideoAdapter.OnItemClickListener<Object>) (position, view, data) -> {
            if (listener != null) {
                listener.onCloudListItemCLick(position, data);
            }
        });
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        buyView = new TextView(activity);
        buyView.setText(R.string.play_cloud_buy);
        buyView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBuy();
            }
        });
        addView(buyView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Sets the starting visibility from the device info passed to the constructor.
        refreshCloudVideoList();
    }

    public void setListener(onClickListener listener) {
        this.listener = listener;
    }

    public void setNewDeviceInfo(NewDeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
        // The adapter gets the new device before the visibility and the items are refreshed.
        adapter.setNewDeviceInfo(deviceInfo);
        refreshCloudVideoList();
    }

    /** The clips when the device has cloud storage, otherwise the buy entry. */
    public void refreshCloudVideoList() {
        // Missing device info counts as no cloud storage, so the buy entry shows.
        boolean hasCloud = deviceInfo != null && deviceInfo.hasCloudStoragePermission();
        recyclerView.setVisibility(hasCloud ? VISIBLE : GONE);
        buyView.setVisibility(hasCloud ? GONE : VISIBLE);
        adapter.notifyDataSetChanged();
    }

    public void updateCloudData(CloudThumbnailListRsp rsp) {
        // Clearing first means each call replaces the clips and never appends to them.
        items.clear();
        // A null response, or one without image info, leaves the strip empty instead of failing.
        if (rsp != null && rsp.getImage_info() != null) {
            items.addAll(rsp.getImage_info());
        }
        adapter.notifyDataSetChanged();
    }

    public void updateCloudData(List<AliCloudVideoInfo> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    public void clearCloudData() {
        items.clear();
        adapter.notifyDataSetChanged();
    }
}
