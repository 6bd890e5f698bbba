/*
 * Shows and changes the intercom mode of one device. The current mode comes from
 * DeviceConfig.isTalkSimplex and is marked by one of two check views; tapping the other row
 * uploads a device-level habit through UserHabitsPresenterImpl behind a waiting dialog. On success
 * the returned habit is stored in OldDeviceConfig.mHabitInfoBeanList under its name plus device id
 * and the checks are redrawn from its value; on failure only a toast appears and the checks stay
 * as they were.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting;

import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import com.belvirex.biz_am.person_info.UploadUserHabitsView;
import com.belvirex.biz_am.person_info.UserHabitsPresenterImpl;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.bean.UserHabitInfoBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * How the user talks through the device: two-way at once (duplex) or one side at a time
 * (simplex). The choice is the user's habit "intercom_mode" for this device ("1" simplex), kept
 * on the server and in OldDeviceConfig.mHabitInfoBeanList, which DeviceConfig.isTalkSimplex reads.
 */
public class IntercomSetActivity extends BelvirexBaseActivity implements UploadUserHabitsView {

    /**
     * Habit name sent in the upload; joined with the device id it also forms the map key written
     * on success.
     */
    private static final String HABIT_INTERCOM_MODE = "intercom_mode";
    /** A habit of one device (level "0" is a habit of the account). */
    private static final String LEVEL_DEVICE = "1";

    private NewDeviceInfo mDevice;
    private View mDuplexCheck;
    private View mSimplexCheck;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_intercom_set;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDevice == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.intercom_set);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        mDuplexCheck = findViewById(R.id.iv_intercom_duplex);
        mSimplexCheck = findViewById(R.id.iv_intercom_simplex);
        findViewById(R.id.rl_intercom_duplex).setOnClickListener(v -> choose(false));
        findViewById(R.id.rl_intercom_simplex).setOnClickListener(v -> choose(true));
        showMode(DeviceConfig.isTalkSimplex(mDevice));
    }

    /**
     * Exactly one check view is visible; INVISIBLE keeps the hidden one's space, so the rows do
     * not shift.
     */
    private void showMode(boolean simplex) {
        mSimplexCheck.setVisibility(simplex ? View.VISIBLE : View.INVISIBLE);
        mDuplexCheck.setVisibility(simplex ? View.INVISIBLE : View.VISIBLE);
    }

    private void choose(boolean simplex) {
        // Tapping the mode already in force sends nothing.
        if (simplex == DeviceConfig.isTalkSimplex(mDevice)) {
            return;
        }
        Map<String, String> habit = new HashMap<>();
        habit.put("habit_name", HABIT_INTERCOM_MODE);
        habit.put("habit_value", simplex ? "1" : "0");
        habit.put("habit_level", LEVEL_DEVICE);
        habit.put("device_id", mDevice.getUId());
        Gson gson = new Gson();
        // The map goes to JSON and back so Gson fills the bean by field name; the keys must match
        // those names, and habit_value "1" is simplex, "0" duplex.
        UserHabitInfoBean bean = gson.fromJson(gson.toJson(habit), UserHabitInfoBean.class);
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_555), true);
        new UserHabitsPresenterImpl(this).uploadUserHabits(bean);
    }

    @Override
    public void uploadUserHabitsSuccess(UserHabitInfoBean bean) {
        NormalDialog.getInstance().dismissWaitingDialog();
        // The shared map may not exist yet; it is created here so the put below has a target.
        if (OldDeviceConfig.mHabitInfoBeanList == null) {
            OldDeviceConfig.mHabitInfoBeanList = new ArrayMap<>();
        }
        // Key is habit name plus device id, for example "intercom_mode" followed by the id; a
        // later upload for the same device replaces the entry.
        OldDeviceConfig.mHabitInfoBeanList.put(bean.getHabit_name() + bean.getDevice_id(), bean);
        // The checks follow the value the server returned, not the row that was tapped.
        showMode("1".equals(bean.getHabit_value()));
        ToastUtil.showShort(R.string.language_code_568);
    }

    @Override
    public void uploadUserHabitsFail() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.language_code_458);
    }
}
