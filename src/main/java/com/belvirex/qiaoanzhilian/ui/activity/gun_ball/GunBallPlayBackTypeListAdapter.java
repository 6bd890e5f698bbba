/*
 * Shows each type as a centred text row and keeps the selection as a list of type strings. A tap
 * adds or removes its type, redraws that row and then tells the listener. Neither setter notifies
 * the adapter, so after setList or setItemSelectList the caller must trigger the redraw itself.
 */
package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Event types to filter a playback list by; tapping a type toggles it in the selection.
 */
public class GunBallPlayBackTypeListAdapter extends RecyclerView.Adapter<GunBallPlayBackTypeListAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Activity activity;
    private List<String> list = new ArrayList<>();
    /**
     * Matched by string equality, so equal type strings in the list are selected and cleared
     * together.
     */
    private List<String> itemSelectList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public GunBallPlayBackTypeListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setList(List<String> list) {
        this.list = list == null ? new ArrayList<>() : list;
    }

    public List<String> getItemSelectList() {
        // Returns the live list, so the caller sees later taps, and changes it makes show on the
        // next bind.
        return itemSelectList;
    }

    public void setItemSelectList(List<String> itemSelectList) {
        this.itemSelectList = itemSelectList == null ? new ArrayList<>() : itemSelectList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(activity);
        view.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, so it looks smaller on denser screens.
        view.setPadding(24, 24, 24, 24);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        String type = list.get(position);
        holder.text.setText(type);
        boolean selected = itemSelectList.contains(type);
        holder.text.setTextColor(selected ? Color.rgb(0x2e, 0x7d, 0xff) : Color.DKGRAY);
        holder.text.setOnClickListener(v -> {
            // Reads the position at tap time, because the bound position can be stale once items
            // move. NO_POSITION means the row is leaving the list.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            String item = list.get(pos);
            // remove returns false when the type was not selected, which makes this a toggle.
            if (!itemSelectList.remove(item)) {
                itemSelectList.add(item);
            }
            notifyItemChanged(pos);
            if (onItemClickListener != null) {
                // The listener runs after the toggle, so getItemSelectList already reflects this
                // tap.
                onItemClickListener.onItemClick(v, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(@NonNull TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
