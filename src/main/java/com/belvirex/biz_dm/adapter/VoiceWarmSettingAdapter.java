/*
 * Supplies the rows of a selectable voice-alert list and builds the entries for such a list. Rows
 * are bound from a caller-owned list of WarnVoicePacketInfo, and taps and long presses go to one
 * optional listener with the item and its position. initVoiceWramDataList works apart from the
 * bound rows. It turns a server response into VoiceWarmSettingData entries, or, when the response
 * has no packets, into a built-in set filtered by device capabilities.
 */
package com.belvirex.biz_dm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz_dm.R;
import com.belvirex.biz_dm.bean.VoiceWarmSettingData;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.AddVoicePacketResponse.WarnVoicePacketInfo;
import com.raldatro.lib_common_data.bean.v3.VoicePacketListResponse;

import java.util.ArrayList;
import java.util.List;

public class VoiceWarmSettingAdapter extends RecyclerView.Adapter<VoiceWarmSettingAdapter.ViewHolder> {
    private OnItemClickListener mOnItemClickListener;
    private ArrayList<VoiceWarmSettingData> list = new ArrayList<>();
    private Context mContext;
    /**
     * Backing list for the rows, held by reference. getList returns the caller's own object, and
     * each row's selection icon is read from its elements' isSelect flags.
     */
    private List<WarnVoicePacketInfo> mList;
    /**
     * Read only by initVoiceWramDataList to decide whether entries 11 and 12 are appended; when
     * null, both are left out.
     */
    private NewDeviceInfo mDevice;

    public VoiceWarmSettingAdapter(Context mContext, NewDeviceInfo deviceInfo, List<WarnVoicePacketInfo> mList) {
        this.mContext = mContext;
        this.mDevice = deviceInfo;
        this.mList = mList;
    }

    /**
     * Replaces the reference and rebinds every row, so any selection flags in the new list show at
     * once.
     */
    public void setList(List<WarnVoicePacketInfo> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public List<WarnVoicePacketInfo> getList() {
        return mList;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_voice_warm_setting, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WarnVoicePacketInfo voiceWarmData = mList.get(position);
        // A device id of "0" keeps the bare alias: alias "Rain" with id "0" shows "Rain", while
        // with any other id it shows "Rain(" plus string 914 plus ")".
        if ("0".equals(voiceWarmData.getDevice_id())) {
            holder.tv_title.setText(voiceWarmData.getAlias());
        } else {
            holder.tv_title.setText(voiceWarmData.getAlias() + "(" + mContext.getString(R.string.language_code_914) + ")");
        }
        // The icon only mirrors the flag; nothing here changes selection, so a listener must
        // update the flags and refresh for a new choice to appear.
        if (mList.get(position).isSelect()) {
            holder.iv_select.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_list_true));
        } else {
            holder.iv_select.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_list_false));
        }
        // The listener gets the item and the position captured at bind time; with no listener set,
        // taps do nothing.
        holder.item_voice_warm_setting_fm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(voiceWarmData, position);
                }
            }
        });
        holder.item_voice_warm_setting_fm.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onLongClick(voiceWarmData, position);
                }
                // Returning true consumes the long press, so a normal click is not also sent after
                // it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_title;
        private ImageView iv_select;
        private RelativeLayout item_voice_warm_setting_fm;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.item_voice_warm_setting_title);
            iv_select = itemView.findViewById(R.id.item_voice_warm_setting_select);
            item_voice_warm_setting_fm = itemView.findViewById(R.id.item_voice_warm_setting_fm);
        }
    }

    public interface OnItemClickListener{
        void onClick(WarnVoicePacketInfo data, int position);
        void onLongClick(WarnVoicePacketInfo data, int position);
    }

    /**
     * Builds entries from the response without touching the bound list or the adapter state. A
     * null response, a null packet list or an empty packet list all take the built-in branch.
     */
    public ArrayList<VoiceWarmSettingData> initVoiceWramDataList(VoicePacketListResponse voicePacketListResponse) {
        ArrayList<VoiceWarmSettingData> arrayList = new ArrayList<>();
        if (voicePacketListResponse != null && voicePacketListResponse.getVoice_packet_list() != null && voicePacketListResponse.getVoice_packet_list().size() > 0) {
            for (int i = 0; i < voicePacketListResponse.getVoice_packet_list().size(); i++) {
                try {
                    // Each packet's id must parse as an int: id "7" gives index 7, while id "abc"
                    // throws NumberFormatException and that packet is skipped.
                    WarnVoicePacketInfo aDefault = (WarnVoicePacketInfo) voicePacketListResponse.getVoice_packet_list().get(i);
                    int index = Integer.parseInt(aDefault.getVoice_packet_id());
                    // Packets with an empty or null alias are dropped. Every kept entry starts
                    // unselected.
                    if (!TextUtils.isEmpty(aDefault.getAlias())) {
                        VoiceWarmSettingData voiceWarmSettingData = new VoiceWarmSettingData(((WarnVoicePacketInfo) voicePacketListResponse.getVoice_packet_list().get(i)).getAlias(), false, index, aDefault.getDevice_id(), aDefault.getDownload_url());
                        arrayList.add(voiceWarmSettingData);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Built-in set of eleven entries whose indexes run in the order 0, 5, 10, 2, 7, 6, 4,
            // 9, 8, 3, 1. All have device id "0" and an empty URL, and only index 0 starts
            // selected.
            arrayList.add(new VoiceWarmSettingData(mContext.getResources().getString(R.string.language_code_675), true, 0, "0", ""));
            arrayList.add(new VoiceWarmSettingData(mContext.getResources().getString(R.string.language_code_690), false, 5, "0", ""));
            arrayList.add(new VoiceWarmSettingData(mContext.getResources().getString(R.string.language_code_695), false, 10, "0", ""));
            arrayList.add(new VoiceWarmSettingData(mContext.getResources().getString(R.string.language_code_687), false, 2, "0", ""));
            arrayList.add(new VoiceWarmSettingData(mContext.getResources().getString(R.string.language_code_692), false, 7, "0", ""));
            arrayList.add(new VoiceWarmSettingData(mContext.getResources().getString(R.string.language_code_691), false, 6, "0", ""));
            arrayList.add(new VoiceWarmSettingData(mContext.getResources().getString(R.string.language_code_689), false, 4, "0", ""));
            arrayList.add(new VoiceWarmSettingData(mContext.getResources().getString(R.string.language_code_694), false, 9, "0", ""));
            arrayList.add(new VoiceWarmSettingData(mContext.getResources().getString(R.string.language_code_693), false, 8, "0", ""));
            arrayList.add(new VoiceWarmSettingData(mContext.getResources().getString(R.string.language_code_688), false, 3, "0", ""));
            arrayList.add(new VoiceWarmSettingData(mContext.getResources().getString(R.string.language_code_686), false, 1, "0", ""));
            // Indexes 11 and 12 are added only when a device is known and DeviceConfig reports
            // support for each one.
            if (mDevice != null && DeviceConfig.supportGarbageClassificationVoiceAlarm(mDevice)) {
                arrayList.add(new VoiceWarmSettingData(mContext.getResources().getString(R.string.language_code_696), false, 11, "0", ""));
            }
            if (mDevice != null && DeviceConfig.supportWeaMaskVoiceAlarm(mDevice)) {
                arrayList.add(new VoiceWarmSettingData(mContext.getResources().getString(R.string.language_code_697), false, 12, "0", ""));
            }
        }
        return arrayList;
    }
}
