/*
 * Holds the plan as mChecked, a 7x24 grid of ticked hours, shown as a 168-cell grid with 24
 * columns, plus mSaved, the grid as last loaded or saved. onViewCreated loads the device's push or
 * record plan into the grid and takes a snapshot. In edit mode, taps and SlidingCheckLayout
 * reports both go through toggle. Cancel restores the snapshot. Saving turns the grid into a
 * ScheduleBean with write, dispatches the command for the page's type, then waits for an EventBus
 * response whose command code matches that type; only status 0 keeps the plan and leaves edit
 * mode. finish always hands the device back as the result.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.bean.warm_msg_push.NewPushTimePeriodSetResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A week plan of whole hours (7 days x 24 hours) for the device: when its alarm sound may sound
 * (type 1), when it records (2), when it pushes alarms (3) or when its light is on (5). In edit
 * mode hours are ticked by tapping or sliding over them; saving sends the plan to the device as
 * periods "HH:00-HH:00" per day and shows the device's answer.
 */
public class TimePeriodPlanSetActivity extends BelvirexBaseActivity {

    /**
     * Page types come from the "type" extra (default 3). When saving, any type other than 1, 2 or
     * 5 uses the push command.
     */
    private static final int DAYS = 7;
    private static final int HOURS = 24;
    private static final int TYPE_SOUND_ALARM = 1;
    private static final int TYPE_RECORD = 2;
    private static final int TYPE_PUSH = 3;
    private static final int TYPE_LIGHT = 5;

    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.time_recyclerview)
    RecyclerView time_recyclerview;
    @BindView(R.id.tx_cancel)
    TextView tx_cancel;
    @BindView(R.id.im_edit)
    ImageView im_edit;
    @BindView(R.id.tx_edit)
    ImageView tx_edit;
    @BindView(R.id.return_back)
    ImageView return_back;
    @BindView(R.id.line_edit)
    TextView line_edit;
    @BindView(R.id.tx_edit_select)
    TextView tx_edit_select;
    @BindView(R.id.tx_edit_unselect)
    TextView tx_edit_unselect;
    @BindView(R.id.tx_empty)
    TextView tx_empty;
    @BindView(R.id.tx_select_all)
    TextView tx_select_all;
    @BindView(R.id.tx_unedit_select)
    TextView tx_unedit_select;
    @BindView(R.id.tx_unedit_unselect)
    TextView tx_unedit_unselect;
    @BindView(R.id.scl)
    SlidingCheckLayout mSlidingCheckLayout;

    private NewDeviceInfo mDevice;
    private int mType;
    /** [day][hour]: day 0 is week day 1. */
    private boolean[][] mChecked = new boolean[DAYS][HOURS];
    /**
     * cancel copies this back over mChecked; saved copies mChecked into it after a confirmed save.
     */
    private boolean[][] mSaved = new boolean[DAYS][HOURS];
    /**
     * While false, toggle ignores taps and slides, and sliding is off.
     */
    private boolean mEditing;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mCellAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View cell = new View(parent.getContext());
            cell.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
            // Cells must be clickable leaves for SlidingCheckLayout.findCell to report them.
            cell.setClickable(true);
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The tag lets the slide listener map a view back to its cell. Position 50 is day
            // 50/24 = 2, hour 50%24 = 2.
            holder.itemView.setTag(position);
            holder.itemView.setBackgroundColor(mChecked[position / HOURS][position % HOURS] ? Color.parseColor("#3D7FFF") : Color.parseColor("#F2F2F2"));
            holder.itemView.setOnClickListener(v -> toggle((int) v.getTag()));
        }

        @Override
        public int getItemCount() {
            return DAYS * HOURS;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_period_plan_set;
    }

    @Override
    protected boolean useEvenusetBus() {
        return true;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Without a device the page closes at once, through the overridden finish.
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDevice == null) {
            finish();
            return;
        }
        mType = getIntent().getIntExtra("type", TYPE_PUSH);
        if (mType == TYPE_PUSH) {
            read(mDevice.getNewMsgPushSchedule());
        } else if (mType == TYPE_RECORD && mDevice.getRecordSchedule() instanceof ScheduleBean) {
            read((ScheduleBean) mDevice.getRecordSchedule());
        }
        // The snapshot taken here is what cancel returns to before the first save.
        copy(mChecked, mSaved);
        // 24 columns make each row one day and each column one hour.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, HOURS));
        mRecyclerView.setAdapter(mCellAdapter);
        time_recyclerview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        time_recyclerview.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(String.valueOf(position));
            }

            @Override
            public int getItemCount() {
                return HOURS;
            }
        });
        mSlidingCheckLayout.setOnSlidingCheckListener(cell -> {
            // Only bound cells carry an Integer tag; any other view reported is skipped.
            if (cell.getTag() instanceof Integer) {
                toggle((int) cell.getTag());
            }
        });
        // The page opens in view mode.
        setEditing(false);
    }

    /** Ticks the hours of the plan's periods ("HH:mm-HH:mm", an end of 00:00 or 24:00 is the day's end). */
    private void read(ScheduleBean schedule) {
        if (schedule == null) {
            return;
        }
        List<List<String>> days = new ArrayList<>();
        days.add(schedule.getWeek1());
        days.add(schedule.getWeek2());
        days.add(schedule.getWeek3());
        days.add(schedule.getWeek4());
        days.add(schedule.getWeek5());
        days.add(schedule.getWeek6());
        days.add(schedule.getWeek7());
        for (int day = 0; day < DAYS; day++) {
            if (days.get(day) == null) {
                continue;
            }
            for (String period : days.get(day)) {
                // For "08:00-12:30", start is 8 and end 12, so hours 8 to 11 are ticked and the
                // minutes are dropped; "22:00-00:00" ends at 0, read as 24, ticking 22 and 23.
                String[] times = period.split("-");
                // Entries that don't split into exactly two times are skipped.
                if (times.length != 2) {
                    continue;
                }
                int start = Integer.parseInt(times[0].split(":")[0]);
                int end = Integer.parseInt(times[1].split(":")[0]);
                if (end == 0) {
                    end = HOURS;
                }
                // hour < HOURS caps an end written beyond 24.
                for (int hour = start; hour < end && hour < HOURS; hour++) {
                    mChecked[day][hour] = true;
                }
            }
        }
    }

    /** The ticked hours as a plan: consecutive hours of a day form one period. */
    private ScheduleBean write() {
        ScheduleBean schedule = new ScheduleBean();
        List<Integer> week = new ArrayList<>();
        List<List<String>> days = new ArrayList<>();
        for (int day = 0; day < DAYS; day++) {
            List<String> periods = new ArrayList<>();
            int hour = 0;
            while (hour < HOURS) {
                if (!mChecked[day][hour]) {
                    hour++;
                    continue;
                }
                int start = hour;
                // Consecutive ticks form one period: ticks at 8, 9, 10 and 14 give "08:00-11:00"
                // and "14:00-15:00"; a full day gives "00:00-24:00".
                while (hour < HOURS && mChecked[day][hour]) {
                    hour++;
                }
                periods.add(String.format(Locale.US, "%02d:00-%02d:00", start, hour));
            }
            if (!periods.isEmpty()) {
                // week lists the 1-based numbers of days with at least one period. Days without
                // periods still get an empty list.
                week.add(day + 1);
            }
            days.add(periods);
        }
        schedule.setWeek(week);
        schedule.setWeek1(days.get(0));
        schedule.setWeek2(days.get(1));
        schedule.setWeek3(days.get(2));
        schedule.setWeek4(days.get(3));
        schedule.setWeek5(days.get(4));
        schedule.setWeek6(days.get(5));
        schedule.setWeek7(days.get(6));
        return schedule;
    }

    private void toggle(int position) {
        if (!mEditing) {
            return;
        }
        mChecked[position / HOURS][position % HOURS] = !mChecked[position / HOURS][position % HOURS];
        mCellAdapter.notifyItemChanged(position);
    }

    private void setEditing(boolean editing) {
        mEditing = editing;
        mSlidingCheckLayout.setSlidingEnabled(editing);
        int edit = editing ? View.VISIBLE : View.GONE;
        int view = editing ? View.GONE : View.VISIBLE;
        tx_cancel.setVisibility(edit);
        tx_empty.setVisibility(edit);
        tx_select_all.setVisibility(edit);
        line_edit.setVisibility(edit);
        tx_edit_select.setVisibility(edit);
        tx_edit_unselect.setVisibility(edit);
        return_back.setVisibility(view);
        im_edit.setVisibility(view);
        tx_unedit_select.setVisibility(view);
        tx_unedit_unselect.setVisibility(view);
        tx_edit.setVisibility(edit);
    }

    private static void copy(boolean[][] from, boolean[][] to) {
        for (int day = 0; day < DAYS; day++) {
            // Each row is copied on its own, since the rows are separate arrays and copying only
            // the outer array would share them.
            System.arraycopy(from[day], 0, to[day], 0, HOURS);
        }
    }

    private void fill(boolean checked) {
        for (int day = 0; day < DAYS; day++) {
            for (int hour = 0; hour < HOURS; hour++) {
                mChecked[day][hour] = checked;
            }
        }
        mCellAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.im_edit)
    void imEdit() {
        setEditing(true);
    }

    @OnClick(R.id.tx_cancel)
    void cancel() {
        // Edits made since the last save are dropped.
        copy(mSaved, mChecked);
        mCellAdapter.notifyDataSetChanged();
        setEditing(false);
    }

    @OnClick(R.id.tx_empty)
    void clearEmpty() {
        fill(false);
    }

    @OnClick(R.id.tx_select_all)
    void selectAll() {
        fill(true);
    }

    /** Sends the plan to the device; the page leaves edit mode when the device took it. */
    @OnClick(R.id.tx_edit)
    void editOrSave() {
        ScheduleBean schedule = write();
        // CameraStatus.UID is a shared static set to this device before the command is built and
        // dispatched.
        CameraStatus.UID = mDevice.getUId();
        Executor executor;
        if (mType == TYPE_LIGHT) {
            executor = CommandFactory.getLightTimePeriod(schedule);
        } else if (mType == TYPE_RECORD) {
            executor = CommandFactory.getVideoPlanTimePeriod(mDevice.getRecordType(), schedule);
        } else if (mType == TYPE_SOUND_ALARM) {
            executor = CommandFactory.setAlarmSoundPeriod(schedule);
        } else {
            executor = CommandFactory.getPushPlanTimePeriod(1, schedule);
        }
        // The waiting dialog stays up until a matching response reaches saved.
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_555), true);
        DeviceListUtil.getInstance().dispatch(executor);
    }

    @OnClick(R.id.return_back)
    void back() {
        finish();
    }

    private void saved(boolean success) {
        NormalDialog.getInstance().dismissWaitingDialog();
        if (success) {
            if (mType == TYPE_RECORD) {
                // Only record and push plans are written back into mDevice, which finish returns
                // to the caller.
                mDevice.setRecordSchedule(write());
            } else if (mType == TYPE_PUSH) {
                mDevice.setNewMsgPushSchedule(write());
            }
            // The confirmed grid becomes the new baseline for cancel.
            copy(mChecked, mSaved);
            setEditing(false);
            ToastUtil.showShort(R.string.language_code_568);
        } else {
            ToastUtil.showShort(R.string.language_code_458);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvents event) {
        int cmd = event.getCmd();
        // Responses are matched by page type and command code; any other event leaves the dialog
        // up. Status 0 counts as success.
        if ((mType == TYPE_LIGHT && cmd == 66452) || (mType == TYPE_RECORD && cmd == 66450)
                || (mType == TYPE_SOUND_ALARM && cmd == 66510)) {
            saved(event.getStatus() == 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(NewPushTimePeriodSetResponseEvent event) {
        // Push plan answers arrive as their own event type.
        if (mType == TYPE_PUSH && event.getCmd() == 66454) {
            saved(event.getStatus() == 0);
        }
    }

    @Override
    public void finish() {
        // The result is RESULT_OK with the device, whether or not anything was saved.
        setResult(RESULT_OK, new Intent().putExtra("DEVICE_INFO", mDevice));
        super.finish();
    }
}
