/*
 * Lists event thumbnails in a RecyclerView, with an optional header view before the data rows and
 * an optional footer view after them. Adapter positions include the header, so getRealItemPosition
 * subtracts one before indexing data when a header exists. Each row's taps are forwarded to one
 * item-click listener. On an own device, a long press switches every item into batch mode, which
 * is stored as the showDelete flag on the items themselves and changes what later taps do until
 * cancelLongClick clears it.
 */
package com.belvirex.biz_dm.adapter;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz_dm.R;
import com.belvirex.biz_dm.databinding.ItemTodayEventBinding;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.lib_common_ui.callback.OnItemClickListener;
import com.belvirex.lib_common_ui.callback.OnItemLongClickListener;

import java.util.List;

/**
 * 门铃消息事件
 */
public class DoorbellEventAdapter extends RecyclerView.Adapter<CommonViewHolder> {

    /**
     * Holds only the most recently inflated row binding. Binding a row uses the holder's own
     * binding from DataBindingUtil.getBinding instead.
     */
    private ItemTodayEventBinding binding;

    private Boolean isSelfDevice;

    private List<CloudThumbnailListRsp.EventImageInfo> data;
    private OnItemClickListener<CloudThumbnailListRsp.EventImageInfo> onItemClickListener;
    private OnItemLongClickListener<CloudThumbnailListRsp.EventImageInfo> onItemLongClickListener;

    private View mHeaderView;
    private View mFooterView;
    private int ITEM_TYPE_NORMAL = 0, ITEM_TYPE_HEADER = 1, ITEM_TYPE_FOOTER = 2;


    public DoorbellEventAdapter(List<CloudThumbnailListRsp.EventImageInfo> data, boolean selfDevice) {
        this.data = data;
        isSelfDevice = selfDevice;
    }

    public void setOnItemClickListener(OnItemClickListener<CloudThumbnailListRsp.EventImageInfo> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<CloudThumbnailListRsp.EventImageInfo> onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }


    public void addHeaderView(View view) {
        mHeaderView = view;
        notifyItemInserted(0);
    }

    public void addFooterView(View view) {
        mFooterView = view;
        // Runs after the footer is stored, so getItemCount already includes it and the notified
        // position is the new last row.
        notifyItemInserted(getItemCount() - 1);
    }

    public void refreshItem(CloudThumbnailListRsp.EventImageInfo info) {
        Log.i("DoorbellEventAdapter","isCollection1:" + info.isCollection());
        // contains and indexOf compare items with equals on EventImageInfo, and an item not in the
        // list is ignored. The collection flag is set to true whatever its earlier value was.
        if (data.contains(info)) {
            Log.i("DoorbellEventAdapter","isCollection2:" + info.isCollection());
            int index = data.indexOf(info);
            info.setCollection(true);
            data.set(index, info);
            notifyItemChanged(index);
        }
    }

    /**
     * 设置批量管理为隐藏
     */
    public void cancelLongClick() {
        for (CloudThumbnailListRsp.EventImageInfo item : data) {
            item.setShowDelete(false);
            item.setDeleteCheck(false);
        }
        notifyDataSetChanged();
    }

    /**
     * 设置批量管理为显示
     */
    private void showLongClick() {
        for (CloudThumbnailListRsp.EventImageInfo item : data) {
            item.setShowDelete(true);
        }
        notifyDataSetChanged();
    }

    public void setCheckPos(CloudThumbnailListRsp.EventImageInfo info, int index, boolean needChecked) {
        // When needChecked is true, the item is forced to checked. When it is false, the item is
        // toggled, so two calls with false restore the original state.
        if (needChecked) {//全选
            info.setDeleteCheck(true);
        } else {
            info.setDeleteCheck(!info.isDeleteCheck());
        }
        // The payload reaches the default onBindViewHolder with payloads, which this class does
        // not override, so the whole row is rebound.
        notifyItemChanged(index, R.id.iv_check);
    }

    /**
     * position is used as given, so callers must pass the adapter position, which already counts
     * the header.
     */
    public void setCollectionStatus(CloudThumbnailListRsp.EventImageInfo info, int position, int fileBackUp) {
        info.setBackup_flag(fileBackUp);
        notifyItemChanged(position, R.id.iv_collection);
    }

    /**
     * 全选
     *
     * @param needCheck 是否选中
     */
    public void setCheckAll(boolean needCheck) {
        // Index i is the data index. It is shifted past the header before notifyItemChanged.
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setDeleteCheck(needCheck);
            // With a header and three items, data indexes 0 to 2 notify rows 1 to 3.
            notifyItemChanged(mHeaderView != null ? i + 1 : i, R.id.iv_check);
        }
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == ITEM_TYPE_HEADER) {
            return new CommonViewHolder(mHeaderView);
        }
        if (viewType == ITEM_TYPE_FOOTER) {
            return new CommonViewHolder(mFooterView);
        }
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_today_event, parent, false);
        // The value is set once, when the row is created; it comes from the constructor, and no
        // method here changes it.
        binding.setIsSelfDevice(isSelfDevice);
        return new CommonViewHolder(binding.getRoot());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(CommonViewHolder holder, final int position) {
        // Header and footer views arrive already built, so they need no binding.
        if (getItemViewType(position) == ITEM_TYPE_HEADER || getItemViewType(position) == ITEM_TYPE_FOOTER) {
            return;
        } else {
            int realItemPosition = getRealItemPosition(position);
            final ItemTodayEventBinding binding = DataBindingUtil.getBinding(holder.itemView);
            if (binding == null) {
                return;
            }
            final CloudThumbnailListRsp.EventImageInfo info = data.get(realItemPosition);
            // Event types 200, 201 and 202 each choose a title string and an icon. Any other type
            // takes the title of type 200 and leaves the icon as it was in the layout or from an
            // earlier bind of this view.
            if (info.getEvent_type() == 200) {//人形
                info.setTitle(holder.itemView.getContext().getString(R.string.language_code_1379));
                binding.ivType.setImageResource(R.drawable.ic_someone_appears);
            } else if (info.getEvent_type() == 201) {//有人徘徊
                info.setTitle(holder.itemView.getContext().getString(R.string.language_code_1380));
                binding.ivType.setImageResource(R.drawable.str_someone_is_staying);
            } else if (info.getEvent_type() == 202) {//门铃呼叫
                info.setTitle(holder.itemView.getContext().getString(R.string.language_code_1381));
                binding.ivType.setImageResource(R.drawable.ic_someone_rang_the_doorbell);
            } else {
                info.setTitle(holder.itemView.getContext().getString(R.string.language_code_1379));
            }
            // Only a backup_flag of 1 counts as favourite; 0 or any other value shows as not
            // favourite.
            if (info.getBackup_flag() == 1) {
                binding.setIsFavorite(true);
            } else {
                binding.setIsFavorite(false);
            }
            binding.ivCheck.setSelected(info.isDeleteCheck());
            // The lambdas capture the adapter position and info from this bind, and that position
            // still counts the header.
            binding.linEvent.setOnLongClickListener(v -> {//长按条目
                if (isSelfDevice) {//只有自家设备支持长按设置
                    // Batch mode is entered only once. When items already show delete, a long
                    // press is consumed without calling the listener again. Returning true stops
                    // the long press from also firing a click.
                    if (onItemLongClickListener != null && !info.isShowDelete()) {
                        onItemLongClickListener.onClick(v, position, info);//进入长按批量管理
                        showLongClick();//显示批量管理
                    }
                }
                return true;
            });

            binding.linEvent.setOnClickListener(v -> {//点击播放
                if (this.onItemClickListener != null) {
                    // In batch mode the listener receives ivCheck as the view, so it can handle a
                    // row tap the same way as a tap on the check icon.
                    if (info.isShowDelete()) {//正处于长按批量管理状态
                        if (onItemClickListener != null) {
                            onItemClickListener.onClick(binding.ivCheck, position, info);
                        }
                    } else {
                        this.onItemClickListener.onClick(v, position, info);
                    }
                }
            });
            binding.ivCollection.setOnClickListener(v -> {//点击收藏
                // Collection and download taps are ignored in batch mode, while check and delete
                // taps always pass through.
                if (onItemClickListener != null && !info.isShowDelete()) {
                    onItemClickListener.onClick(v, position, info);
                }
            });
            binding.ivDownload.setOnClickListener(v -> {//点击下载
                if (onItemClickListener != null && !info.isShowDelete()) {
                    onItemClickListener.onClick(v, position, info);
                }
            });
            binding.ivCheck.setOnClickListener(v -> {//显示批量管理时，logo点击
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(v, position, info);
                }
            });
            binding.ivDelete.setOnClickListener(v -> {//删除
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(v, position, info);
                }
            });
            binding.setEventBean(info);
        }
    }

    private int getRealItemPosition(int position) {
        return mHeaderView != null ? position - 1 : position;
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView != null && position == 0) {
            return ITEM_TYPE_HEADER;
        }
        // With a header, three items and a footer, getItemCount is 5. Position 0 is the header,
        // position 4 is the footer, and positions 1 to 3 map to data indexes 0 to 2.
        if (mFooterView != null && position == getItemCount() - 1) {
            return ITEM_TYPE_FOOTER;
        }
        return ITEM_TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        int count = data.size();
        if (mHeaderView != null) {
            ++count;
        }
        if (mFooterView != null) {
            ++count;
        }
        return count;

    }
}
