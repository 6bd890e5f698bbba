/*
 * Shows LAN or Wi-Fi search results as rows, each with the device UID, an IP line for LAN entries,
 * and an add button whose look depends on whether the device already has a cloud owner. The caller
 * supplies the rows through setList and a listener through setOnItemClickListener.
 * onBindViewHolder reads the SearchResult at each position, and the add button reports that
 * position back to the listener. Owner names are partly masked by subString before display.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.common.bean.base.SearchResult;
import com.belvirex.qiaoanzhilian.R;

import java.util.ArrayList;
import java.util.List;

public class LanSearchListAdapter extends RecyclerView.Adapter<LanSearchListAdapter.MyHolder> {
    /**
     * Starts empty so getItemCount returns 0 before setList. setList keeps the caller's list by
     * reference and does not notify, so it must not be given null and the caller has to refresh
     * the adapter after changing it.
     */
    private List<SearchResult> list = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public  LanSearchListAdapter(Context context){
        this.mContext = context;
    }

    public void setList(List<SearchResult> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.search_device_result, parent,false);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {

        SearchResult searchResult = list.get(position);

        // platform 1 hides the IP line, and platform 0 shows it as "IP:" plus the address.
        if (searchResult.platform == 1){//WiFi
            holder.ip.setVisibility(View.GONE);
        }else if (searchResult.platform == 0){//Lan
            holder.ip.setVisibility(View.VISIBLE);
            holder.ip.setText("IP:"+searchResult.IP);
        }

        holder.uid.setText(mContext.getString(R.string.language_code_408)+searchResult.UID);

        //云端未绑定
        if (searchResult.isOwner == 0){
            // With isOwner 0 (no cloud owner) the add button is enabled with the blue background
            // and the icon, and the owner line is emptied and hidden.
            holder.addBindingLayout.setEnabled(true);
            holder.addBindingLayout.setBackgroundResource(R.drawable.bg_r30_0099ff);
            holder.is_binding_tv.setText(mContext.getString(R.string.language_code_1385));
            holder.isBindingIv.setVisibility(View.VISIBLE);
            holder.owner_tv.setText("");
            holder.owner_tv.setVisibility(View.GONE);
            holder.llContainer.setBackgroundResource(R.drawable.bg_online_device);
        }else if (searchResult.isOwner == 1){
            // With isOwner 1 the add button is disabled and greyed so an owned device can't be
            // picked, and the masked owner name is shown.
            holder.addBindingLayout.setEnabled(false);
            holder.addBindingLayout.setBackgroundResource(R.drawable.bg_r30_cccccc);
            holder.is_binding_tv.setText(R.string.language_code_1649);
            holder.isBindingIv.setVisibility(View.GONE);
            holder.owner_tv.setText(mContext.getString(R.string.language_code_409)+subString(searchResult.owner));
            holder.owner_tv.setVisibility(View.VISIBLE);
            holder.llContainer.setBackgroundResource(R.drawable.bg_has_bound_device);
        }

        // Reports the position passed to this bind call; a tap does nothing while no listener is
        // set.
        holder.addBindingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null){
                    onItemClickListener.setOnItemClick(position);
                }
            }
        });
    }

    /**
     * 中间字符显示*号
     */
    private String subString(String str) {
        // Keeps the first and last three characters and puts one * for each character between
        // them: "abcdefgh" (length 8) gives "abc**fgh" and "abcdefg" gives "abc*efg". Null gives
        // an empty string. Strings of up to six characters come back unchanged, because the
        // starred range 3 ≤ i < length - 3 is then empty.
        if (str == null){
            return "";
        }
        if (str.length() > 3) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < str.length(); i++) {
                // Both tests share one if, so an index that lies in both the leading and the
                // trailing three is appended only once.
                if (i < 3 | i >= str.length() - 3) {
                    stringBuffer.append(str.charAt(i));
                }
                if (i >= 3 && i < str.length() - 3) {
                    stringBuffer.append("*");
                }
            }
            return stringBuffer.toString();
        }
        return str;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView uid;
        TextView ip;
        TextView is_binding_tv;
        TextView owner_tv;
        LinearLayout addBindingLayout;
        ImageView isBindingIv;
        LinearLayout bleNothingLayout;
        LinearLayout llContainer;

        public MyHolder(View itemView) {
            super(itemView);
            uid = itemView.findViewById(R.id.uid);
            ip = itemView.findViewById(R.id.ip);
            is_binding_tv = itemView.findViewById(R.id.is_binding_tv);
            owner_tv = itemView.findViewById(R.id.owner_tv);
            addBindingLayout = itemView.findViewById(R.id.add_binding_layout);
            isBindingIv = itemView.findViewById(R.id.is_binding_iv);
            bleNothingLayout = itemView.findViewById(R.id.ble_nothing_layout);
            llContainer = itemView.findViewById(R.id.ll_container);
        }
    }

    /**
     * Receives the adapter position of the row whose add button was tapped.
     */
    public interface OnItemClickListener{
        void setOnItemClick(int position);
    }
}
