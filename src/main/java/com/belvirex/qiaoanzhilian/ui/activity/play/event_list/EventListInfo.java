/*
 * Models the rows of an event list. An EventListInfo is a header with a time title and,
 * optionally, its VideoContent entries. Each VideoContent is one event with begin and end times, a
 * slot string, an event-type code and three state flags. EventListRecycleAdapter reads the times
 * and type code to draw a row, and writes the flags as the user selects and plays entries. Both
 * classes implement Serializable, so serializing the list of entries also needs a serializable
 * List implementation.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.event_list;

import java.io.Serializable;
import java.util.List;

public class EventListInfo implements Serializable {

    private String timeTitle;
    private List<VideoContent> mVideoContentList;
    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    private boolean show;

    public EventListInfo() {
    }

    public EventListInfo(String timeTitle) {
        this.timeTitle = timeTitle;
    }

    public String getTimeTitle() {
        return timeTitle;
    }

    public void setTimeTitle(String timeTitle) {
        this.timeTitle = timeTitle;
    }


    public List<VideoContent> getVideoContentList() {
        return mVideoContentList;
    }

    public void setVideoContentList(List<VideoContent> mVideoContentList) {
        this.mVideoContentList = mVideoContentList;
    }

    /**
     * One event clip. beginTime and endTime are stored as long, but the adapter narrows them to
     * int when formatting, and the row's duration is endTime minus beginTime.
     */
    public static class VideoContent implements Serializable {
        private long beginTime;
        private long endTime;
        private String time_slot;
        /**
         * Marks the entry picked in the list. The adapter clears it on every other entry when one
         * is clicked, and the row shows its play-status text only while it is set.
         */
        private boolean isTure;
        private int event_type;
        /**
         * Stop and pause are set independently. The adapter shows the same status text for either,
         * and updateCheckUI clears pause only when both stop and selection are cleared.
         */
        private boolean isPlayerStop;
        private boolean isPlayerPause;



        public long getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getTime_slot() {
            return time_slot;
        }

        public void setTime_slot(String time_slot) {
            this.time_slot = time_slot;
        }

        public boolean isTure() {
            return isTure;
        }

        public void setTure(boolean ture) {
            isTure = ture;
        }

        public int getEvent_type() {
            return event_type;
        }

        public void setEvent_type(int event_type) {
            this.event_type = event_type;
        }

        public boolean isPlayerStop() {
            return isPlayerStop;
        }

        public void setPlayerStop(boolean playerStop) {
            isPlayerStop = playerStop;
        }

        public boolean isPlayerPause() {
            return isPlayerPause;
        }

        public void setPlayerPause(boolean playerPause) {
            isPlayerPause = playerPause;
        }
    }
}
