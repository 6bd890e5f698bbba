/*
 * Binds the seven day cells of a week picker view: getWeekBeanArrayList pairs each frame view with
 * its mark view by index and returns them Monday first, and each WeekBean then carries the
 * selection state and chosen day number that the picker code sets on it.
 */
package com.belvirex.qiaoanzhilian.ali.data.bean;

import android.app.Activity;
import android.view.View;

import com.belvirex.qiaoanzhilian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The seven day entries (Monday first) of the record-plan week picker, each with its frame (the
 * clickable cell) and its selection mark in the picker view.
 */
public class WeekRecordData {
    /**
     * FRAMES and MARKS must stay the same length and order; entry i of each belongs to the same
     * day.
     */
    private static final int[] FRAMES = {R.id.check_week1, R.id.check_week2, R.id.check_week3, R.id.check_week4,
            R.id.check_week5, R.id.check_week6, R.id.check_week7};
    private static final int[] MARKS = {R.id.bk_check_week1, R.id.bk_check_week2, R.id.bk_check_week3, R.id.bk_check_week4,
            R.id.bk_check_week5, R.id.bk_check_week6, R.id.bk_check_week7};

    public WeekRecordData(Activity activity) {
    }

    public List<WeekBean> getWeekBeanArrayList(View pickerView) {
        List<WeekBean> list = new ArrayList<>();
        for (int i = 0; i < FRAMES.length; i++) {
            // findViewById returns null for an id missing from pickerView, so the bean then holds
            // null views.
            list.add(new WeekBean(pickerView.findViewById(FRAMES[i]), pickerView.findViewById(MARKS[i])));
        }
        return list;
    }

    public static class WeekBean {
        private final View weekFrame;
        private final View viewSelect;
        private boolean select;
        /** 1-7 once chosen, 0 while not. */
        private int week;

        WeekBean(View weekFrame, View viewSelect) {
            this.weekFrame = weekFrame;
            this.viewSelect = viewSelect;
        }

        public View getWeekFrame() {
            return weekFrame;
        }

        public View getViewSelect() {
            return viewSelect;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public int getWeek() {
            return week;
        }

        public void setWeek(int week) {
            this.week = week;
        }

        /**
         * Boxed overload: a null day maps to 0, the not-chosen value, instead of throwing on
         * unboxing.
         */
        public void setWeek(Integer week) {
            this.week = week == null ? 0 : week;
        }
    }
}
