/*
 * Lets the user pick the weekdays on which a scheduled reboot repeats, and hands the choice back
 * to the host activity. onAttach reads the device passed through newInstance and copies its saved
 * week list into days. onBindView then builds the eight labels and a vertical RecyclerView adapter
 * seeded with those days. Confirm sends the adapter's current selection to the host; cancel asks
 * the host to close this screen. The host activity must implement RepeatTimeSelectListener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.restart;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.basic.arch.BackHandleFragment;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RepeatTimeSelectFragment extends BackHandleFragment {

    private NewDeviceInfo mDevice;
    /**
     * Preselected days from the device's fixed-time reboot settings; filled in onAttach, which
     * runs before onBindView passes the list to the adapter.
     */
    private List<Integer> days = new ArrayList<>();

    public interface RepeatTimeSelectListener {
        void exitRepeatTimeSelectFragment();
        void selectDayCallBack(List<Integer> selectOn);
    }

    RepeatTimeSelectListener listener;

    @BindView(R.id.rv_week)
    RecyclerView rv_week;
    RepeatTimeSelectAdapter adapter;
    public String[] weeks;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        initData(context);

    }

    private void initData(Context activity) {

        // Throws ClassCastException if the host activity does not implement
        // RepeatTimeSelectListener.
        listener = (RepeatTimeSelectListener) activity;

        // Arguments are expected to come from newInstance; if the device has no reboot settings or
        // no week list, days stays empty and nothing is preselected.
        if (getArguments() != null) {
            mDevice = (NewDeviceInfo) getArguments().getSerializable("DEVICE_INFO");
            if(mDevice.getFixedTimeRebootBean() != null && mDevice.getFixedTimeRebootBean().getWeek() != null){
                days.addAll(mDevice.getFixedTimeRebootBean().getWeek());
            }
        }
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View self) {

        // Eight labels in this order become the adapter's rows; their position in the array is the
        // row position.
        weeks = new String[] {getString(R.string.language_code_1088),
            getString(R.string.language_code_1089),
            getString(R.string.language_code_1090),
            getString(R.string.language_code_1091),
            getString(R.string.language_code_1092),
            getString(R.string.language_code_1093),
            getString(R.string.language_code_1094),
            getString(R.string.language_code_1087)
        };

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_week.setLayoutManager(layoutManager);

        // Arrays.asList gives a fixed-size list backed by the weeks array.
        adapter = new RepeatTimeSelectAdapter(getActivity(), Arrays.asList(weeks),days);
        rv_week.setAdapter(adapter);
    }

    @OnClick(R.id.tx_cancle)
    void cancle() {
        listener.exitRepeatTimeSelectFragment();
    }

    @OnClick(R.id.tx_confirm)
    void confirm() {
        // Whatever the adapter reports as selected at this moment is passed on; this fragment does
        // not read or store it.
        listener.selectDayCallBack(adapter.getWeeks());
    }

    /**
     * Stores the device under the same key initData reads, so instances should be created through
     * this method.
     */
    public static RepeatTimeSelectFragment newInstance(NewDeviceInfo device) {
        RepeatTimeSelectFragment fragment = new RepeatTimeSelectFragment();
        Bundle args = new Bundle();
        args.putSerializable("DEVICE_INFO", device);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_repeat_time_select;
    }

    /**
     * Always reports true to the base class for a back press.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }
}
