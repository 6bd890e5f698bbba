/*
 * Builds a fixed, ordered list of 34 time zone entries, each pairing a GMT offset label with a
 * display string from the app's string resources, and hands it to the view in one synchronous
 * call. The view is supplied once through the constructor, and getTimeZone reports only to that
 * reference. There is no loading or error path: each call rebuilds the whole list and delivers it
 * before returning.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.time_zone;

import com.belvirex.basic.arch.mvp.BasePresenter;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.TimeZoneClass;

import java.util.ArrayList;
import java.util.List;

public class TimeZonePresenter extends BasePresenter<ITimeZoneView>
        implements ITimeZonePresenter {

    /**
     * getTimeZone reports to this reference, not to any view kept by BasePresenter.
     */
    private ITimeZoneView mITimeZoneView;

    /**
     * The view is not checked for null, so a null view makes getTimeZone throw a
     * NullPointerException only at the final callback, after the list has been built.
     */
    public TimeZonePresenter(ITimeZoneView mITimeZoneView) {
        this.mITimeZoneView = mITimeZoneView;
    }

    @Override
    public void getTimeZone() {
        // A new list is made on every call, so a caller that changes the delivered list does not
        // affect the next call.
        List<TimeZoneClass> mList = new ArrayList<>();
        // Entries go from GMT-12:00 up to GMT+12:00 in ascending order. The display text is
        // resolved through the application context at call time, so it follows that context's
        // current locale resources rather than any activity's.
        mList.add(new TimeZoneClass("GMT-12:00", BelvirexApplication.getAppContext().getString(R.string.language_code_1210)));
        mList.add(new TimeZoneClass("GMT-11:00", BelvirexApplication.getAppContext().getString(R.string.language_code_1211)));
        mList.add(new TimeZoneClass("GMT-10:00", BelvirexApplication.getAppContext().getString(R.string.language_code_1212)));
        mList.add(new TimeZoneClass("GMT-09:00", BelvirexApplication.getAppContext().getString(R.string.language_code_1213)));
        mList.add(new TimeZoneClass("GMT-08:00", BelvirexApplication.getAppContext().getString(R.string.language_code_1214)));
        mList.add(new TimeZoneClass("GMT-07:00", BelvirexApplication.getAppContext().getString(R.string.language_code_1215)));
        mList.add(new TimeZoneClass("GMT-06:00", BelvirexApplication.getAppContext().getString(R.string.language_code_1216)));
        mList.add(new TimeZoneClass("GMT-05:00", BelvirexApplication.getAppContext().getString(R.string.language_code_1217)));
        // Not every offset is a whole hour: -04:30, -03:30, +03:30, +04:30, +05:30, +06:30 and
        // +09:30 are half hours, and +05:45 is a quarter hour. Code that parses these labels must
        // therefore read the minutes too.
        mList.add(new TimeZoneClass("GMT-04:30", BelvirexApplication.getAppContext().getString(R.string.language_code_1218)));
        mList.add(new TimeZoneClass("GMT-04:00", BelvirexApplication.getAppContext().getString(R.string.language_code_1219)));
        mList.add(new TimeZoneClass("GMT-03:30", BelvirexApplication.getAppContext().getString(R.string.language_code_1220)));
        mList.add(new TimeZoneClass("GMT-03:00", BelvirexApplication.getAppContext().getString(R.string.language_code_1221)));
        mList.add(new TimeZoneClass("GMT-02:00", BelvirexApplication.getAppContext().getString(R.string.language_code_1222)));
        mList.add(new TimeZoneClass("GMT-01:00", BelvirexApplication.getAppContext().getString(R.string.language_code_1223)));
        // GMT-00:00 and GMT+00:00 are kept as two separate entries, each with its own string
        // resource, so the list has two rows for a zero offset.
        mList.add(new TimeZoneClass("GMT-00:00", BelvirexApplication.getAppContext().getString(R.string.language_code_1224)));
        mList.add(new TimeZoneClass("GMT+00:00", BelvirexApplication.getAppContext().getString(R.string.language_code_1225)));
        mList.add(new TimeZoneClass("GMT+01:00", BelvirexApplication.getAppContext().getString(R.string.language_code_1226)));
        mList.add(new TimeZoneClass("GMT+02:00", BelvirexApplication.getAppContext().getString(R.string.language_code_1227)));
        mList.add(new TimeZoneClass("GMT+03:00", BelvirexApplication.getAppContext().getString(R.string.language_code_1228)));
        mList.add(new TimeZoneClass("GMT+03:30", BelvirexApplication.getAppContext().getString(R.string.language_code_1229)));
        mList.add(new TimeZoneClass("GMT+04:00", BelvirexApplication.getAppContext().getString(R.string.language_code_1230)));
        mList.add(new TimeZoneClass("GMT+04:30", BelvirexApplication.getAppContext().getString(R.string.language_code_1231)));
        mList.add(new TimeZoneClass("GMT+05:00", BelvirexApplication.getAppContext().getString(R.string.language_code_1232)));
        mList.add(new TimeZoneClass("GMT+05:30", BelvirexApplication.getAppContext().getString(R.string.language_code_1233)));
        mList.add(new TimeZoneClass("GMT+05:45", BelvirexApplication.getAppContext().getString(R.string.language_code_1234)));
        mList.add(new TimeZoneClass("GMT+06:00", BelvirexApplication.getAppContext().getString(R.string.language_code_1235)));
        mList.add(new TimeZoneClass("GMT+06:30", BelvirexApplication.getAppContext().getString(R.string.language_code_1236)));
        mList.add(new TimeZoneClass("GMT+07:00", BelvirexApplication.getAppContext().getString(R.string.language_code_1237)));
        mList.add(new TimeZoneClass("GMT+08:00", BelvirexApplication.getAppContext().getString(R.string.language_code_1238)));
        mList.add(new TimeZoneClass("GMT+09:00", BelvirexApplication.getAppContext().getString(R.string.language_code_1239)));
        mList.add(new TimeZoneClass("GMT+09:30", BelvirexApplication.getAppContext().getString(R.string.language_code_1240)));
        mList.add(new TimeZoneClass("GMT+10:00", BelvirexApplication.getAppContext().getString(R.string.language_code_1241)));
        mList.add(new TimeZoneClass("GMT+11:00", BelvirexApplication.getAppContext().getString(R.string.language_code_1242)));
        mList.add(new TimeZoneClass("GMT+12:00", BelvirexApplication.getAppContext().getString(R.string.language_code_1243)));

        // Delivered on the calling thread before getTimeZone returns.
        mITimeZoneView.getTimeZoneSuccess(mList);
    }
}
