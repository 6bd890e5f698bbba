/*
 * Lets the user pick who a device's call key calls, from a checkable list that starts with the
 * signed-in account. The device's share users are merged into the list as the presenter's
 * callbacks arrive, and devices picked on the add screen come back through onActivityResult and
 * are appended to the same list. Saving turns the checked entries into comma-joined account and
 * device-id strings and sends them with the call model. The success callback writes what was sent
 * into the device's screen info and closes the screen, and finish always hands the device back to
 * the caller.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.video_call;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.screen_setting.AddAccountsAdapter;
import com.belvirex.qiaoanzhilian.ali.view.setting.screen_setting.CallAccountOrDeviceInfo;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.ShareListResponse;
import com.belvirex.qiaoanzhilian.databinding.ActivityVideoCallSettingBinding;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceShareUsersResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.BelvirexDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Who a call key of a device with a screen calls ("key1" the left key, call model "1"; "key2"
 * the right key, "2"): the signed-in account, the users the device is shared with and the devices
 * added on AddCallDeviceActivity, ticked in a list and saved on the server. After a save the caller gets result 17
 * and the device holding the key's new calls.
 */
public class VideoCallSettingActivity extends BelvirexBaseActivity implements VideoCallDeviceSettingView {

    /**
     * Returned by finish only after a save succeeded; any other exit returns RESULT_CANCELED.
     */
    private static final int RESULT_SAVED = 17;
    /** AddCallDeviceActivity's answer: the devices it found, those ticked to be called ("queryAddDeviceList"). */
    private static final int REQUEST_ADD = 1;
    /**
     * onActivityResult reads the picked devices only when the add screen answers with this code;
     * any other answer leaves the list as it is.
     */
    private static final int RESULT_ADDED = 101;

    /**
     * Read from the DEVICE_INFO extra; a successful save updates its screen info in place, and
     * this same object goes back in the result.
     */
    private NewDeviceInfo mDevice;
    /**
     * "2" when the key extra is "key2", and "1" for "key1", a missing extra or any other value; it
     * is sent with every save.
     */
    private String mCallModel;
    /**
     * Backs the adapter. Entries are only ever appended, so index 0 stays the signed-in account.
     * Each entry holds an account or a device id, and save reads both kinds.
     */
    private final List<CallAccountOrDeviceInfo> mAccounts = new ArrayList<>();
    private AddAccountsAdapter mAdapter;
    private VideoCallDeviceSettingPresenter mPresenter;
    /**
     * Set only by the save success callback, and read by finish to choose the result code.
     */
    private boolean mSaved;
    /** What the last save sent: the key's accounts and devices, given to the device once saved. */
    private List<BelvirexDeviceInfo.CallAccount> mCallAccounts;
    private List<BelvirexDeviceInfo.CallDevice> mCallDevices;

    /** The layout is inflated through data binding in onCreate. */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityVideoCallSettingBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_video_call_setting);
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        // Without a device there is nothing to set, so the screen closes at once; finish still
        // runs and returns RESULT_CANCELED with a null device.
        if (mDevice == null) {
            finish();
            return;
        }
        // Example: "key2" gives "2", while "key1", null or "abc" all give "1".
        mCallModel = "key2".equals(getIntent().getStringExtra("key")) ? "2" : "1";
        binding.layoutHead.titleTv.setText(R.string.video_call_setting);
        binding.layoutHead.returnBack.setOnClickListener(v -> finish());
        // The list and the two buttons are built in code and appended under the inflated root, so
        // that root must be a LinearLayout. Height 0 with weight 1 lets the list take the space
        // the buttons leave.
        LinearLayout root = (LinearLayout) binding.getRoot();
        ListView list = new ListView(this);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        TextView save = new TextView(this);
        save.setText(android.R.string.ok);
        root.addView(save);
        // The signed-in account is always listed first, even when no user name is stored; an empty
        // account is skipped at save time.
        CallAccountOrDeviceInfo own = new CallAccountOrDeviceInfo();
        own.setAccount(SharedPrefsManager.getString("login_username", ""));
        mAccounts.add(own);
        mAdapter = new AddAccountsAdapter(this, mAccounts, AddAccountsAdapter.TYPE_CHECK);
        list.setAdapter(mAdapter);
        save.setOnClickListener(v -> save());
        TextView add = new TextView(this);
        add.setText(R.string.language_code_2326);
        root.addView(add);
        // The add screen gets the same device, and its picks come back under REQUEST_ADD.
        add.setOnClickListener(v -> startActivityForResult(
                new Intent(this, AddCallDeviceActivity.class).putExtra("DEVICE_INFO", mDevice), REQUEST_ADD));
        mPresenter = new VideoCallDeviceSettingPresenter(this);
        // Ali-platform devices load shares by identity id and other devices by share-user phone;
        // both success callbacks end in addAccount.
        if (mDevice.isPlatformAli()) {
            mPresenter.aliGetShareList(mDevice.getUId());
        } else {
            mPresenter.getDeviceShareUserList(mDevice.getUId());
        }
    }

    /**
     * Checks each checked entry in turn: a non-empty account makes it an account, even if it also
     * has a device id; otherwise a non-empty device id makes it a device. Example: checked
     * accounts "u1" and "u2" plus device "d7" send "u1,u2" and "d7". mCallAccounts and
     * mCallDevices are rebuilt on every press, so the success callback stores what the last
     * request sent.
     */
    private void save() {
        List<String> accounts = new ArrayList<>();
        List<String> devices = new ArrayList<>();
        mCallAccounts = new ArrayList<>();
        mCallDevices = new ArrayList<>();
        for (CallAccountOrDeviceInfo info : mAccounts) {
            if (info.isCheck() && !TextUtils.isEmpty(info.getAccount())) {
                accounts.add(info.getAccount());
                BelvirexDeviceInfo.CallAccount account = new BelvirexDeviceInfo.CallAccount();
                account.setAccount(info.getAccount());
                mCallAccounts.add(account);
            } else if (info.isCheck() && !TextUtils.isEmpty(info.getDevice_id())) {
                devices.add(info.getDevice_id());
                BelvirexDeviceInfo.CallDevice device = new BelvirexDeviceInfo.CallDevice();
                device.setDevice_id(info.getDevice_id());
                device.setDevice_name(info.getDevice_name());
                mCallDevices.add(device);
            }
        }
        // With nothing usable checked, no request is sent and no message is shown.
        if (accounts.isEmpty() && devices.isEmpty()) {
            return;
        }
        // The waiting dialog stays up until the success or error callback dismisses it.
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_555), true);
        mPresenter.setPushCallAccount(mDevice.getUId(), mCallModel, TextUtils.join(",", accounts), TextUtils.join(",", devices));
    }

    /**
     * Skips empty names and names already listed, so a share user equal to the signed-in account,
     * or one returned twice, shows up once. The list is redrawn after each addition.
     */
    private void addAccount(String account) {
        if (TextUtils.isEmpty(account)) {
            return;
        }
        for (CallAccountOrDeviceInfo info : mAccounts) {
            if (account.equals(info.getAccount())) {
                return;
            }
        }
        CallAccountOrDeviceInfo info = new CallAccountOrDeviceInfo();
        info.setAccount(account);
        mAccounts.add(info);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void queryDeviceBindInfoSuccess(String callModel) {
        NormalDialog.getInstance().dismissWaitingDialog();
        mSaved = true;
        // Uses the device's existing screen info when it has one, so settings for the other key
        // are kept; otherwise a new one is attached. The call model stored is the one the callback
        // reports.
        BelvirexDeviceInfo.ScreenInfo screen = mDevice.getScreenBean() != null ? mDevice.getScreenBean() : new BelvirexDeviceInfo.ScreenInfo();
        screen.setCalls(callModel, mCallAccounts, mCallDevices);
        mDevice.getBelvirexDeviceBean().setScreen_info(screen);
        ToastUtil.showShort(R.string.language_code_568);
        finish();
    }

    @Override
    public void queryDeviceBindInfoError(String message, String errorCode) {
        // The screen stays open with its ticks unchanged so the save can be retried.
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.language_code_458);
    }

    @Override
    public void getShareDeviceSuccess(String deviceId, List<QueryDeviceShareUsersResponse.DeviceShareInfo> shareInfo) {
        for (QueryDeviceShareUsersResponse.DeviceShareInfo info : shareInfo) {
            addAccount(info.getShare_user_phone());
        }
    }

    /**
     * When a share-list query fails, the list keeps only the entries already present.
     */
    @Override
    public void getShareDeviceResult(String message, String errorCode) {
    }

    @Override
    public void getShareDeviceFailure() {
    }

    @Override
    public void aliGetShareListSuccess(List<ShareListResponse.ShareInfo> shareList) {
        for (ShareListResponse.ShareInfo info : shareList) {
            addAccount(info.getIdentityId());
        }
    }

    @Override
    public void aliGetShareListFail() {
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD && resultCode == RESULT_ADDED && data != null) {
            List<CallAccountOrDeviceInfo> added = (List<CallAccountOrDeviceInfo>) data.getSerializableExtra("queryAddDeviceList");
            if (added != null) {
                // the devices ticked there are listed, ticked, to be called too
                for (CallAccountOrDeviceInfo info : added) {
                    if (info.isCheck()) {
                        // Picked devices are appended without a duplicate check, unlike accounts.
                        mAccounts.add(info);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void finish() {
        // Runs on every exit, including back and the early exit for a missing device, so the
        // caller always gets the device back along with the saved or cancelled code.
        setResult(mSaved ? RESULT_SAVED : RESULT_CANCELED, new Intent().putExtra("DEVICE_INFO", mDevice));
        super.finish();
    }
}
