/*
 * Shows each string of the list as one padded TextView row and reports a tap to the registered
 * listener with the row's adapter position.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The camera hotspots found, in the drop-down list of the hotspot screen. */
public class WifiAdapter extends RecyclerView.Adapter<WifiAdapter.Holder> {

    public interface OnItemClickListener {
        void setOnItemClick(int position);
    }

    private final Context mContext;
    /**
     * Not copied: rows show this list as it is at bind time, and the count is its current size.
     */
    private final List<String> mSsids;
    private OnItemClickListener mListener;

    public WifiAdapter(Context context, List<String> ssids) {
        this.mContext = context;
        this.mSsids = ssids;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(mContext);
        // 10 dp turned into pixels, e.g. a density of 3.0 gives 30 px on every side; the int cast
        // truncates fractions.
        int pad = (int) (10 * mContext.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.text.setText(mSsids.get(position));
        // The listener is read at tap time, so it may be set after binding; while it is null, taps
        // do nothing.
        holder.text.setOnClickListener(v -> {
            if (mListener != null) {
                // getAdapterPosition gives the row's current position rather than the one at bind
                // time, and is RecyclerView.NO_POSITION (-1) while the row is being removed.
                mListener.setOnItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSsids.size();
    }
}
