/*
 * A RecyclerView adapter that shows message entries as swipeable rows, each a LeftSlideRView that
 * wraps an item content view and a delete menu view. The caller hands in a list with setList, and
 * only the MessageData entries in it get bound. Edit mode shows a selection icon on each row and
 * turns swiping off, so a tap toggles selection instead of opening the item. The row last reported
 * open is kept in mLeftSlideView so that restoreItemView can close it later. Taps, long presses,
 * selection changes and deletes go to OnItemClickListener along with the row's adapter position.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.view.EventMessagesView.adapter;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.ailabs.tg.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belvirex.biz.msg_list.MessageListAdapter;
import com.belvirex.lib_common_ui.view.leftslide.DPIUtil;
import com.belvirex.lib_common_ui.view.leftslide.LeftSlideRView;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.MessageData;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MainPageMessageListAdapter extends RecyclerView.Adapter<MainPageMessageListAdapter.ViewHolder> {
    private final RecyclerView mRecyclerView;
    private final Context mContext;
    /**
     * Typed as Object, so entries that are not MessageData still count in getItemCount but are
     * skipped by onBindViewHolder.
     */
    private List<Object> mList = new ArrayList<>();
    OnItemClickListener mOnItemClickListener;
    /**
     * When true, onBindViewHolder shows the selection icon, turns off swiping and makes taps
     * toggle selection instead of forwarding onItemClick.
     */
    private boolean isEdit = false;
    /**
     * While true, every bound row is marked selected and that mark is written back into its
     * MessageData; setAllSelect does not refresh, so the caller must notify the adapter.
     */
    private boolean isAllSelect = false;
    /**
     * Set only when a row's status listener reports it opened and never cleared on close, so it
     * can still refer to a row that is already closed.
     */
    private LeftSlideRView mLeftSlideView;
    //是否显示设备名称
    private boolean showDeviceName = true;

    /**
     * Shown in the name field of every row while showDeviceName is true; changing it triggers no
     * rebind.
     */
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    private String deviceName;

    private NewDeviceInfo mNewDeviceInfo;

    /**
     * Same as the four-argument constructor with showDeviceName set to true.
     */
    public MainPageMessageListAdapter(Context context, NewDeviceInfo deviceInfo, RecyclerView recyclerView) {
        this(context,deviceInfo,recyclerView,true);
    }

    public MainPageMessageListAdapter(Context context, NewDeviceInfo deviceInfo, RecyclerView recyclerView, boolean showDeviceName) {
        this.mContext = context;
        this.mNewDeviceInfo = deviceInfo;
        this.mRecyclerView = recyclerView;
        this.showDeviceName = showDeviceName;
    }

    /**
     * Stores the caller's list reference without notifying, so the caller must call
     * notifyDataSetChanged afterwards.
     */
    public void setList(List list) {
        this.mList = list;
    }

    public void setNewDeviceInfo(NewDeviceInfo info) {
        this.mNewDeviceInfo = info;
    }


    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {

        isEdit = edit;
        // A full rebind is needed because every visible row has to update its selection icon and
        // swipe permission.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MainPageMessageListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LeftSlideRView leftSlideView = new LeftSlideRView(mContext);
        // Each row is 90dp wider than the screen, leaving room beyond the screen width for the
        // menu view added below.
        int width = ScreenUtils.getScreenWidth(mContext) + DPIUtil.dip2px(90);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, DPIUtil.dip2px(80));
        params.bottomMargin = DPIUtil.dip2px(12);
        leftSlideView.setLayoutParams(params);

        LayoutInflater inflater1 = LayoutInflater.from(mContext);
        // Inflated without a parent so that LeftSlideRView controls where the content and menu
        // views are placed.
        View view_content = inflater1.inflate(R.layout.main_message_item, null);
        View view_menu = inflater1.inflate(R.layout.main_message_item_delete, null);

        leftSlideView.addContentView(view_content);
        leftSlideView.addMenuView(view_menu);
        leftSlideView.setRecyclerView(mRecyclerView);
        leftSlideView.setStatusChangeLister(new LeftSlideRView.OnDelViewStatusChangeLister() {
            @Override
            public void onStatusChange(boolean isOpen) {

                if (isOpen) {
                    mLeftSlideView = leftSlideView;
                }
            }
        });
        // Applied at creation only; onBindViewHolder recomputes the same rule on every bind,
        // because holders are reused after edit mode or device info changes.
        leftSlideView.setOnTouch(!isEdit && mNewDeviceInfo != null && mNewDeviceInfo.selfDevice());

        return new ViewHolder(leftSlideView, view_content, view_menu);
    }

    /**
     * Point must be in window coordinates to match getLocationInWindow. Example: a row at (0,300)
     * of size 1080x240 covers y from 300 to 540, so a touch at (500,600) closes it. Touches
     * exactly on the edges count as inside and keep it open.
     */
    public void restoreItemView(Point point) {
        if (mLeftSlideView != null) {
            int[] ints = new int[2];
            mLeftSlideView.getLocationInWindow(ints);
            int widht = mLeftSlideView.getWidth();
            int height = mLeftSlideView.getHeight();

            if (point.x < ints[0] || point.y < ints[1] || point.x > (ints[0] + widht) || point.y > (ints[1] + height)) {
                mLeftSlideView.resetDelStatus();
            }
        }
    }

    /**
     * Resets the remembered row with no position check.
     */
    public void restoreItemView() {
        if (mLeftSlideView != null) {
            mLeftSlideView.resetDelStatus2();
        }
    }

    public boolean isAllSelect() {
        return isAllSelect;
    }

    public void setAllSelect(boolean allSelect) {
        isAllSelect = allSelect;
    }

    @Override
    public void onBindViewHolder(@NonNull MainPageMessageListAdapter.ViewHolder holder, int position) {
        // Entries that are not MessageData are not bound, so the holder keeps whatever a recycled
        // row showed before.
        if (mList.get(position) instanceof MessageData) {
            MessageData messageData = (MessageData) mList.get(position);
            // showDeviceName is fixed at construction, so a row never needs to switch the name
            // view back to VISIBLE.
            if (showDeviceName){
                holder.tv_item_camera_name.setText(deviceName);
            }else {
                holder.tv_item_camera_name.setVisibility(View.GONE);
            }
            holder.tv_item_move_check_time.setText(messageData.getCameraName());
            holder.tv_item_remove_message.setText(messageData.getMessageAction());
            String imageUrl = messageData.getImageUrl();

            LeftSlideRView itemView = (LeftSlideRView) holder.itemView;
            if (isEdit) {
                holder.iv_select.setVisibility(View.VISIBLE);
                itemView.setOnTouch(false);
            } else {
                holder.iv_select.setVisibility(View.GONE);
                itemView.setOnTouch(mNewDeviceInfo != null && mNewDeviceInfo.selfDevice());
            }
            //设置勾选状态
            if (!messageData.isSelect() && !isAllSelect) {
                messageData.setSelect(false);
                holder.iv_select.setImageResource(R.drawable.icon_list_false);
            } else {
                messageData.setSelect(true);
                holder.iv_select.setImageResource(R.drawable.icon_list_true);
            }

            // With no image URL, a flag of "-1" (any case) picks the no-image icon and any other
            // flag picks the generic background.
            if (TextUtils.isEmpty(imageUrl)) {
                //无法正确得到图片
                if ("-1".equalsIgnoreCase(messageData.getFlag())) {
                    Glide.with(mContext).load(R.mipmap.icon_without_proper_img).into(holder.iv_item_list_bg);
                } else {
                    Glide.with(mContext).load(R.drawable.menu_item_large_bg).into(holder.iv_item_list_bg);
                }
            } else {
                // The placeholder and the error image are the same icon, and dontAnimate turns off
                // Glide's transition when rows are rebound.
                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.icon_without_proper_img);
                options.error(R.mipmap.icon_without_proper_img);

                options.dontAnimate();
                Glide.with(mContext).load(imageUrl).apply(options).into(holder.iv_item_list_bg);
            }
            // Listeners are recreated on every bind and capture the position passed to that bind.
            holder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // In edit mode a tap flips the item's selection, reports it, then redraws only
                    // this row.
                    if (isEdit) {
                        messageData.setSelect(!messageData.isSelect());

                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onIsSelect(position);
                        }
                        notifyItemChanged(position);
                    } else {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(v, position);
                        }
                    }
                }
            });

            holder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!isEdit && mOnItemClickListener != null) {
                        mOnItemClickListener.onLongClick(v, position);
                    }
                    // Returning false leaves the long press unconsumed, so Android can still
                    // deliver the normal click when the finger lifts.
                    return false;
                }
            });

            // The adapter does not remove the item itself; the listener is responsible for
            // updating the list and notifying.
            holder.menuView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.delete(position);
                    }
                }
            });

            // This toggles selection whatever the mode, but the icon is only visible while isEdit
            // is true.
            holder.iv_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    messageData.setSelect(!messageData.isSelect());
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onIsSelect(position);
                    }
                    notifyItemChanged(position);
                }
            });
            // Status "1" shows grey text and the answered image, which replaces any thumbnail
            // loaded above. The duration goes through Integer.parseInt, so a non-numeric value
            // throws NumberFormatException.
            if (TextUtils.equals(messageData.getIsVideoCallStatus(), "1")) {
                holder.tv_video_call_status.setVisibility(View.VISIBLE);
                holder.tv_video_call_status.setText(R.string.language_code_2348);
                holder.tv_video_call_status.setTextColor(mContext.getResources().getColor(R.color.grey_share));
                Glide.with(mContext).load(R.mipmap.img_answered).into(holder.iv_item_list_bg);
                if (!TextUtils.isEmpty(messageData.getCall_duration()) && messageData.getCall_duration() != null) {
                    holder.tv_call_duration.setVisibility(View.VISIBLE);
                    holder.tv_call_duration.setText(MessageListAdapter.getTime(Integer.parseInt(messageData.getCall_duration())));
                }
            } else if ("2".equals(messageData.getIsVideoCallStatus()) || "3".equals(messageData.getIsVideoCallStatus()) || "4".equals(messageData.getIsVideoCallStatus())) {
                holder.tv_video_call_status.setVisibility(View.VISIBLE);
                if (messageData.getIsVideoCallStatus().equals("2")) {
                    holder.tv_video_call_status.setText(R.string.language_code_2349);
                } else if (messageData.getIsVideoCallStatus().equals("3")) {
                    holder.tv_video_call_status.setText(R.string.language_code_2930);
                } else if (messageData.getIsVideoCallStatus().equals("4")) {
                    holder.tv_video_call_status.setText(R.string.language_code_2931);
                }
                holder.tv_video_call_status.setTextColor(mContext.getResources().getColor(R.color.color_fd0100));
                Glide.with(mContext).load(R.mipmap.img_unanswered).into(holder.iv_item_list_bg);
                holder.tv_call_duration.setVisibility(View.GONE);
            } else {
                holder.tv_video_call_status.setVisibility(View.GONE);
                holder.tv_call_duration.setVisibility(View.GONE);

            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Views are looked up across the whole slide row. The content and menu views are kept
     * separately so that each can get its own click listener.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_item_remove_message;
        TextView tv_item_move_check_time;
        TextView tv_item_camera_name;
        RoundedImageView iv_item_list_bg;
        RelativeLayout rl_item_message_click;
        RecyclerView recycleView;
        ImageView iv_select;
        TextView tv_video_call_status;
        TextView tv_call_duration;
        View menuView;
        View contentView;


        public ViewHolder(View itemView, View view_content, View view_menu) {
            super(itemView);
            tv_item_remove_message = itemView.findViewById(R.id.tv_item_remove_message);
            tv_item_camera_name = itemView.findViewById(R.id.tv_item_camera_name);
            tv_item_move_check_time = itemView.findViewById(R.id.tv_item_move_check_time);
            iv_item_list_bg = itemView.findViewById(R.id.iv_item_list_bg);
            rl_item_message_click = itemView.findViewById(R.id.rl_item_message_click);
            recycleView = itemView.findViewById(R.id.recycleview);
            tv_video_call_status = itemView.findViewById(R.id.tv_video_call_status);
            iv_select = itemView.findViewById(R.id.iv_select);
            tv_call_duration = itemView.findViewById(R.id.tv_call_duration);

            contentView = view_content;
            menuView = view_menu;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Every callback receives the adapter position captured at bind time.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onLongClick(View view, int position);

        void showItemBitmap(int p, ImageView l, int w, int h);

        void onIsSelect(int position);

        void delete(int position);
    }
}
