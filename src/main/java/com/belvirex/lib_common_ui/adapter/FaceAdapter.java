/*
 * RecyclerView adapter that shows a list of face image beans, one data-bound item_face row per
 * bean. Rows are inflated in onCreateViewHolder and filled in onBindViewHolder; setList swaps the
 * whole list and redraws every row. A click on a row's item layout goes to the listener with the
 * row's current position and bean. Only the first row shows the tips text, and the last row gets a
 * 16dp right margin.
 */
package com.belvirex.lib_common_ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.bean.CloudFaceImgRsp;
import com.belvirex.lib_common_ui.callback.OnItemClickListener;
import com.belvirex.lib_common_ui.databinding.ItemFaceBinding;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class FaceAdapter extends RecyclerView.Adapter<FaceAdapter.FaceViewHolder> {

    /**
     * Kept by reference, not copied, so edits the caller makes to this list show only after
     * setList or a notify call; it must not be null, since getItemCount calls size() on it.
     */
    private List<CloudFaceImgRsp.ImageInfoBean> imageInfoBeanList;
    private OnItemClickListener<CloudFaceImgRsp.ImageInfoBean> onItemClickListener;

    public FaceAdapter(List<CloudFaceImgRsp.ImageInfoBean> imageInfoBeanList) {
        this.imageInfoBeanList = imageInfoBeanList;
    }

    public void setList(List<CloudFaceImgRsp.ImageInfoBean> imageInfoBeanList) {
        this.imageInfoBeanList = imageInfoBeanList;
        // The list is replaced as a whole, so no finer change is known and every row is rebound.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<CloudFaceImgRsp.ImageInfoBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public FaceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemFaceBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_face, parent, false);
        return new FaceViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull FaceViewHolder holder, int position) {
        // Returns the binding that DataBindingUtil.inflate attached to this row view in
        // onCreateViewHolder; if none is found the row is left unbound.
        ItemFaceBinding binding = DataBindingUtil.getBinding(holder.itemView);
        if (binding == null) {
            return;
        }
        // Example: with 5 beans, only position 4 gets the 16dp right margin, converted from dp to
        // pixels for this device's density.
        if (position == getItemCount() - 1) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) binding.getRoot().getLayoutParams();
            layoutParams.rightMargin = QMUIDisplayHelper.dp2px(holder.itemView.getContext(), 16);
        }
        binding.setFaceBean(imageInfoBeanList.get(position));
        binding.itemFaceLayout.setSelected(imageInfoBeanList.get(position).getSelected());
        // The tips text appears only on the first row and takes that bean's selected state; every
        // other row hides it with GONE.
        if (position == 0) {
            binding.tvTips.setVisibility(View.VISIBLE);
            binding.tvTips.setSelected(imageInfoBeanList.get(position).getSelected());
        } else {
            binding.tvTips.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return imageInfoBeanList.size();
    }

    /**
     * The click listener is set once, when the holder is made; getAdapterPosition is read at click
     * time, so the bean passed matches the row's current position.
     */
    class FaceViewHolder extends RecyclerView.ViewHolder {
        public FaceViewHolder(ItemFaceBinding binding) {
            super(binding.getRoot());
            binding.itemFaceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(v, getAdapterPosition(), imageInfoBeanList.get(getAdapterPosition()));
                    }
                }
            });
        }
    }
}
