/*
 * Bottom popup that shows the given beans as rows of a RecyclerView and keeps exactly one of them
 * selected after a tap. Each row shows its bean's name, and the row's selected state comes from
 * isSelect. A tap clears the flag on every bean, sets it on the tapped one, redraws all rows and
 * then tells the listener. The list is held by reference, so changes the caller makes show up at
 * the next show(), which refreshes the adapter.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.bean.BottomListBean;
import com.belvirex.lib_common_ui.callback.OnItemClickListener;
import com.belvirex.lib_common_ui.databinding.ItemBottomPopupListBinding;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

/**
 * Bottom popup listing choices (item_bottom_popup_list rows); the clicked one becomes the chosen
 * one and is reported.
 */
public class BottomListPopup<T extends BottomListBean> extends MyAutoBottomPopup {

    /**
     * The same list object the caller passed in; both selection changes and the caller's edits go
     * through it.
     */
    private final List<T> list;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private OnItemClickListener<T> onItemClickListener;

    public BottomListPopup(Context context, List<T> list) {
        super(context, R.style.MyBotDialog);
        this.list = list;
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is anonymous because it needs the popup's list and listener fields.
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ItemBottomPopupListBinding binding = ItemBottomPopupListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new RecyclerView.ViewHolder(binding.getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // The binding is fetched again from the item view on each bind, because the holder
                // does not keep it.
                ItemBottomPopupListBinding binding = ItemBottomPopupListBinding.bind(holder.itemView);
                T item = list.get(position);
                binding.setBottomListBean(item);
                binding.tvName.setText(item.getName());
                // The selected state drives the row's look; that is why the click handler rebinds
                // everything after changing the flags.
                binding.tvName.setSelected(item.isSelect());
                holder.itemView.setOnClickListener(v -> {
                    // Clears every bean first, so at most one stays selected. For example, with
                    // three beans and the second marked, tapping the third leaves only the third
                    // marked.
                    for (T bean : list) {
                        bean.setSelect(false);
                    }
                    item.setSelect(true);
                    // Rebinds all rows, so the previously selected row loses its selected look as
                    // well.
                    notifyDataSetChanged();
                    if (onItemClickListener != null) {
                        // The position is read from the holder at click time, not the one captured
                        // at bind time.
                        onItemClickListener.onClick(v, holder.getAdapterPosition(), item);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        };
        recyclerView.setAdapter(adapter);
        // Corner radius of 16 dp, converted to pixels for this screen.
        setRadius(QMUIDisplayHelper.dp2px(context, 16));
        setCanceledOnTouchOutside(true);
        addContentView(recyclerView);
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void show() {
        // Refreshes the rows from the list before showing, so edits made while hidden appear.
        adapter.notifyDataSetChanged();
        super.show();
    }
}
