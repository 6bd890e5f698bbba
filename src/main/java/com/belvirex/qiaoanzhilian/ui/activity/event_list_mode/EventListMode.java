/*
 * Turns a day's events into one flat list that mixes hour titles with events, and gives that list
 * to the adapter once at construction. Each later change clears and refills the same list, then
 * notifies the adapter.
 */
package com.belvirex.qiaoanzhilian.ui.activity.event_list_mode;

import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListInfo;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The event list of the SD playback screens: the day's events (seconds of the day) grouped by
 * hour, each group a "HH:00" title row followed by its events in time order.
 */
public class EventListMode {
    private final EventListRecycleAdapter adapter;
    private final List<Object> items = new ArrayList<>();

    public EventListMode(EventListRecycleAdapter adapter) {
        this.adapter = adapter;
        adapter.setItems(items);
    }

    public void setEventListData(List<AlarmRecordTimeBean> events) {
        items.clear();
        if (events != null) {
            // Sorts a copy, so the caller's list keeps its own order.
            List<AlarmRecordTimeBean> sorted = new ArrayList<>(events);
            sorted.sort((a, b) -> Long.compare(a.startTime, b.startTime));
            long currentHour = -1;
            EventListInfo group = null;
            for (AlarmRecordTimeBean event : sorted) {
                // Integer division maps seconds to the hour: 7265 s gives hour 2, shown as
                // "02:00".
                long hour = event.startTime / 3600;
                // After sorting, the events of one hour are adjacent, so each hour gets a single
                // title; group is null only at the first event.
                if (group == null || hour != currentHour) {
                    currentHour = hour;
                    group = new EventListInfo(String.format(Locale.ENGLISH, "%02d:00", hour));
                    group.setVideoContentList(new ArrayList<>());
                    items.add(group);
                }
                EventListInfo.VideoContent content = new EventListInfo.VideoContent();
                content.setBeginTime(event.startTime);
                content.setEndTime(event.endTime);
                content.setEvent_type(event.eventType);
                group.getVideoContentList().add(content);
                // Each event goes into its title's own list and also into the flat list, after its
                // title.
                items.add(content);
            }
        }
        // A null list still notifies, which leaves the screen empty as clearData does.
        adapter.notifyDataSetChanged();
    }

    public void clearData() {
        items.clear();
        adapter.notifyDataSetChanged();
    }
}
