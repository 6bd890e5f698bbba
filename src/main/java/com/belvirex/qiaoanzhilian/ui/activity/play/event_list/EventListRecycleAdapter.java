/*
 * Shows a flat list that mixes time-title headers (EventListInfo) with event rows
 * (EventListInfo.VideoContent), choosing the row layout by each item's runtime class. The caller
 * supplies the list through setItems. It drives playback state through setPosition,
 * setPositionPause and updateCheckUI, which change the flags on a VideoContent and then ask
 * RecyclerView to rebind. Binding reads those flags to pick the status text and its visibility. A
 * row click reports the clip's times to the registered OnItemClickListener and then moves the
 * selection flag to that row alone.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.event_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.lib_common_ui.adapter.BaseViewHolder;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.R;

import java.util.ArrayList;
import java.util.List;

public class EventListRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * setItems stores the caller's list itself and issues no notify, so the caller must call a
     * notify method after replacing or editing it.
     */
    private List<Object> items = new ArrayList<>();
    private Context context;
    /**
     * Points at the content holder bound most recently; onBindViewHolder reassigns it on each
     * event row.
     */
    ContentHolder siteHolder;
    private OnItemClickListener onItemClickListener;

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int TITLE = 0;
    public static final int SUBTITLE = 1;

    public EventListRecycleAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<Object> items) {
        this.items = items;
    }





    /**
     * The item's index is unknown here, so every row is rebound after the flag changes.
     */
    public void setPosition(EventListInfo.VideoContent videoContent, boolean isPlayerStop) {
        videoContent.setPlayerStop(isPlayerStop);
        notifyDataSetChanged();
    }

    public void setPosition(int unifiedSettingIndex, boolean isPlayerStop) {
        // An index at or past the end, or one that holds a header, is ignored without a refresh.
        if (items == null || items.size() <= unifiedSettingIndex) return;
        if (items.get(unifiedSettingIndex) instanceof EventListInfo.VideoContent) {
            ((EventListInfo.VideoContent)items.get(unifiedSettingIndex)).setPlayerStop(isPlayerStop);
            notifyItemChanged(unifiedSettingIndex);
        }
    }

    public void setPositionPause(int unifiedSettingIndex, boolean isPlayerPause) {
        // -1 is treated as no current entry and skipped; other indices go through the same bounds
        // and header checks as setPosition.
        if (unifiedSettingIndex == -1) return;
        if (items == null || items.size() <= unifiedSettingIndex) return;
        if (items.get(unifiedSettingIndex) instanceof EventListInfo.VideoContent) {
            ((EventListInfo.VideoContent)items.get(unifiedSettingIndex)).setPlayerPause(isPlayerPause);
            notifyItemChanged(unifiedSettingIndex);
        }
    }

    /**
     * Sets the stop flag and the selection flag together for one entry, then rebinds only that
     * row.
     */
    public void updateCheckUI(int unifiedSettingIndex, boolean isPlayerStop,boolean isPlayerUser) {

        if (items == null || items.size() <= unifiedSettingIndex) return;
        if (items.get(unifiedSettingIndex) instanceof EventListInfo.VideoContent) {
            ((EventListInfo.VideoContent)items.get(unifiedSettingIndex)).setPlayerStop(isPlayerStop);
            ((EventListInfo.VideoContent)items.get(unifiedSettingIndex)).setTure(isPlayerUser);
            // When both become false the pause flag is cleared too, so updateCheckUI(3, false,
            // false) on a paused entry at index 3 leaves it unpaused, and its status shows as
            // playing if it is selected again.
            if (!isPlayerStop && !isPlayerUser) {
                ((EventListInfo.VideoContent)items.get(unifiedSettingIndex)).setPlayerPause(false);
            }
            notifyItemChanged(unifiedSettingIndex);
        }
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, because RecyclerView adds the view to parent itself.
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case TITLE:
                View view = inflater.inflate(R.layout.item_event_list_titel, parent, false);
                return new TitleHolder(view);
            case SUBTITLE:
                view = inflater.inflate(R.layout.item_event_list_content, parent, false);
                return new ContentHolder(view);
            default:
                return null;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The type is decided by class. VideoContent does not extend EventListInfo, so each item
        // matches at most one of the two tests.
        if (items.get(position) instanceof EventListInfo) return TITLE;
        if (items.get(position) instanceof EventListInfo.VideoContent) return SUBTITLE;
        return -1;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case TITLE:
                ((TitleHolder) holder).name.setText(((EventListInfo) items.get(holder.getLayoutPosition())).getTimeTitle());
                LogUtil.e("TAG","position--:" + position);
                break;
            case SUBTITLE:
                siteHolder = ((ContentHolder) holder);

                // beginTime is narrowed to int before formatting. Duration is endTime minus
                // beginTime, so begin 100 and end 160 give 60, which formatTimeHHmmssRemoveHour
                // then formats.
                siteHolder.time_stamp.setText(TimeUtil.formatTimeHHmmss((int) ((EventListInfo.VideoContent) items.get(position)).getBeginTime()));
                long durationTime = ((EventListInfo.VideoContent) items.get(position)).getEndTime()-((EventListInfo.VideoContent) items.get(position)).getBeginTime();
                siteHolder.tv_time_duration.setText(TimeUtil.formatTimeHHmmssRemoveHour((int) durationTime));
                // Status text is set only for the selected entry. Stopped or paused both show
                // resource language_code_2239, and playing shows language_code_2237. Unselected
                // rows keep their old text, which the visibility step below hides.
                if (((EventListInfo.VideoContent) items.get(position)).isTure()) {
                    LogUtil.e("TAG","isPlayerStop:" + ((EventListInfo.VideoContent) items.get(position)).isPlayerStop() + "  " + position);
                    if (((EventListInfo.VideoContent) items.get(position)).isPlayerStop()) {
                        siteHolder.tv_play_status.setText(R.string.language_code_2239);
                    } else {
                        if (((EventListInfo.VideoContent) items.get(position)).isPlayerPause())
                            siteHolder.tv_play_status.setText(R.string.language_code_2239);
                        else
                            siteHolder.tv_play_status.setText(R.string.language_code_2237);
                    }
                }
                siteHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view1) {
                        // With no listener registered the click does nothing, and the selection
                        // does not move.
                        if (onItemClickListener !=null) {
                            EventListInfo.VideoContent videoContent = ((EventListInfo.VideoContent) items.get(position));
                            // The listener is called before the flags change, so inside
                            // onItemClick the previously selected entry still has its flag set.
                            onItemClickListener.onItemClick(siteHolder.itemView,position, ((EventListInfo.VideoContent) items.get(position)).getBeginTime(),
                                    ((EventListInfo.VideoContent) items.get(position)).getEndTime(),videoContent);
                            // Only the clicked entry stays selected
                            for (int i = 0; i < items.size(); i++) {
                                final Object data = items.get(i);
                                if (data instanceof EventListInfo.VideoContent) {
                                    ((EventListInfo.VideoContent) data).setTure(false);
                                }
                            }
                            ((EventListInfo.VideoContent) items.get(position)).setTure(true);
                            if (((EventListInfo.VideoContent) items.get(position)).isTure()) {
                                siteHolder.tv_play_status.setVisibility(View.VISIBLE);
                            } else {
                                siteHolder.tv_play_status.setVisibility(View.INVISIBLE);
                            }
                            // A full rebind is needed because the cleared flags belong to rows
                            // other than the clicked one.
                            notifyDataSetChanged();
                        }
                    }
                });
                // Visibility is set on every bind, because holders are reused and would otherwise
                // keep the status of the row they showed before.
                if (((EventListInfo.VideoContent) items.get(position)).isTure()) {
                    siteHolder.tv_play_status.setVisibility(View.VISIBLE);
                } else {
                    siteHolder.tv_play_status.setVisibility(View.INVISIBLE);
                }

                // Codes 6, 8, 1 and 2 each pick their own icon.
                if (((EventListInfo.VideoContent) items.get(position)).getEvent_type() == 6) {
                    siteHolder.iv_type.setImageResource(R.drawable.ic_event_list_typepeople_person);
                } else if (((EventListInfo.VideoContent) items.get(position)).getEvent_type() == 8) {
                    siteHolder.iv_type.setImageResource(R.drawable.ic_event_list_type_sound);
                } else if (((EventListInfo.VideoContent) items.get(position)).getEvent_type() == 1) {
                    siteHolder.iv_type.setImageResource(R.drawable.ic_event_list_type_people_stay);
                } else if (((EventListInfo.VideoContent) items.get(position)).getEvent_type() == 2) {
                    siteHolder.iv_type.setImageResource(R.drawable.ic_event_list_type_vehicle);
                }

                break;
            default:

                break;
        }


    }




    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * onItemClick receives the clicked view, its adapter position, the clip's begin and end times
     * and the clip itself.
     */
    public interface OnItemClickListener {
        void onIsSelect();

        void onItemClick(View v, int position,long start_time, long end_time, EventListInfo.VideoContent videoContent);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private class ContentHolder extends BaseViewHolder {

        TextView time_stamp;
        TextView tv_play_status;
        TextView tv_time_duration;
        AppCompatImageView iv_type;


        /**
         * Looks up the four event-row views by id once, so binding only has to set their contents.
         */
        ContentHolder(View view) {
            super(view);
            time_stamp = (TextView) getView(R.id.iv_time_stamp);
            tv_play_status = (TextView) getView(R.id.tv_play_status);
            iv_type = (AppCompatImageView) getView(R.id.iv_type);
            tv_time_duration = (TextView) getView(R.id.tv_time_duration);
        }
    }

    private class TitleHolder extends BaseViewHolder {
        TextView name;

        TitleHolder(View view) {
            super(view);
            name = (TextView) getView(R.id.cloud_title_name);
        }

        /**
         * Hides a header by collapsing its layout to 0 by 0 as well as setting GONE, so it takes
         * no space in the list. Showing it restores wrap-content height and full width.
         */
        public void setVisibility(boolean isVisible) {
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isVisible) {
                param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                param.width = RecyclerView.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }
            itemView.setLayoutParams(param);
        }
    }
}
