/*
 * Lets the user look up the devices bound to a phone number or email account, tick some of them,
 * and confirm the choice with a verification code before handing the selection back to the caller.
 * onCreate creates a QueryDevicePresenter, initView wires the input field and buttons, and
 * initData reads the DEVICE_INFO extra and creates the list adapter. The seek button sends the
 * typed account to the presenter, whose callbacks fill the list. The add button opens a code
 * dialog that drives RetrievePresenterImpl; the RetrieveView callbacks below handle the countdown,
 * and onCheckIdentifySuccess returns the list with result code 101. Back returns DEVICE_INFO with
 * RESULT_OK.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.video_call;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.aliyun.iot.aep.sdk.IoTSmart;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_am.person_info.RetrievePresenterImpl;
import com.belvirex.biz_am.registor.RetrieveView;
import com.belvirex.biz_am.util.CommonToast;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.util.TimeDownUtil;
import com.belvirex.common.util.EmojiFilter;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.screen_setting.AddAccountsAdapter;
import com.belvirex.qiaoanzhilian.ali.view.setting.screen_setting.CallAccountOrDeviceInfo;
import com.belvirex.qiaoanzhilian.databinding.ActivityAddCallDeviceBinding;
import com.belvirex.qiaoanzhilian.ui.activity.personal.CountryData;
import com.belvirex.qiaoanzhilian.ui.activity.personal.SupportSmsCountiesHelper;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceBindInfoResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddCallDeviceActivity extends BelvirexBaseActivity implements AddVideoCallDeviceView, RetrieveView {

    private String TAG = "AddCallDeviceActivity";
    public NewDeviceInfo mDeviceInfo = null;
    private ActivityAddCallDeviceBinding binding;
    List<CallAccountOrDeviceInfo> queryAddDeviceList;
    QueryDevicePresenter queryDeviceBindInfo;
    private AddAccountsAdapter addAccountsAdapter;
    private AlertDialog mLoadingDialog;
    /**
     * Logged-in username from shared preferences; the seek button refuses an account string equal
     * to it, compared after any country-code prefix is added.
     */
    private String mUsername = "";
    /**
     * Country whose code is prefixed to phone accounts; it starts at
     * SupportSmsCountiesHelper.USA() and is replaced in onActivityResult.
     */
    private IoTSmart.Country mSelectedCountry = SupportSmsCountiesHelper.USA();
    private long lastClickTime;
    private final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Shared by the loading dialog shown during the seek query and the verification dialog; both
     * query callbacks and onCheckIdentifySuccess dismiss whichever dialog the field holds.
     */
    private AlertDialog mAlertDialog = null;
    private EditText mEditText = null;
    private TimeDownUtil mTimeDown;
    /**
     * Assigned each time the verification dialog is built and null before that, which is why the
     * RetrieveView callbacks null-check it.
     */
    private TextView mTvGetCode;
    boolean mIsTimeDown = false;

    /**
     * Returns true when at least MIN_CLICK_DELAY_TIME ms have passed since the previous call, and
     * records the time on every call, rejected ones included. Calls at 10000, 10500 and 11200 ms
     * return true, false and false: the third is only 700 ms after the second.
     */
    public boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean flag = currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME;
        lastClickTime = currentTime;
        return flag;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView and initData use it, and the presenter is created
        // before any listener that calls it can fire.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_call_device);
        queryDeviceBindInfo = new QueryDevicePresenter(this);
        initView();
        initData();
    }

    private void initView() {
        binding.layoutHead.returnBack.setOnClickListener(v -> onBackPressedSupport());
        binding.layoutHead.titleTv.setText(getString(R.string.language_code_2326));
        binding.setIsCheck(false);
        binding.setIsQueryDevice(false);
        binding.etEnterPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming means an input of only spaces also clears isInput.
                if ("".equals(binding.etEnterPhoneNumber.getText().toString().trim())) {
                    binding.setIsInput(false);
                } else {
                    binding.setIsInput(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.tvSeek.setOnClickListener(v -> {
            String account = "";
            // Phone accounts are the selected country code joined directly to the digits with no
            // plus sign: code 86 and input 13800000000 give 8613800000000. Email accounts are the
            // trimmed text.
            if (binding.getPhoneType()) {
                account = mSelectedCountry.code + binding.etEnterPhoneNumber.getText().toString().trim();
            } else {
                account = binding.etEnterPhoneNumber.getText().toString().trim();
            }

            if (binding.getPhoneType() && !ZhengZeUtil.isMobile(account)) {
                ToastUtil.showShort(R.string.language_code_3131);
                return;
            }

            if (!binding.getPhoneType() && !ZhengZeUtil.isEmail(account)) {
                ToastUtil.showShort(R.string.language_code_3130);
                return;
            }

            if (account.equals(mUsername)) {
                ToastUtil.showShort(R.string.language_code_2327);
                return;
            }

            // The loading dialog is built only while the field is null and is reused afterwards.
            if (mAlertDialog == null)
                mAlertDialog = NormalDialog.getInstance().localDialog(this, getString(R.string.language_code_128));
            mAlertDialog.show();
            // mDeviceInfo comes from the DEVICE_INFO extra and must be non-null here. The result
            // arrives in queryDeviceBindInfoSuccess or queryDeviceBindInfoError.
            queryDeviceBindInfo.queryDeviceBindInfo(mDeviceInfo.getUId(), account, DeviceConfig.supportEquipmentType(mDeviceInfo));
        });
        binding.tvAddTo.setOnClickListener(v -> {
            // isCheck is set only by the adapter's check callback in initData, so the dialog stays
            // closed until that callback reports a positive list count.
            if (!binding.getIsCheck()) return;
            showVerifyDeviceSecurityDialog();
        });
        binding.tvRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SupportSmsCountiesHelper.startSelectedCountry(AddCallDeviceActivity.this);
            }
        });
        binding.tvUserType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between phone and email mode and swaps the button text and the hint to
                // match.
                binding.setPhoneType(!binding.getPhoneType());
                if (binding.getPhoneType()) {
                    binding.tvUserType.setText(R.string.language_code_3127);
                    binding.etEnterPhoneNumber.setHint(R.string.language_code_3008);
                } else {
                    binding.tvUserType.setText(R.string.language_code_3126);
                    binding.etEnterPhoneNumber.setHint(R.string.language_code_3009);
                }
                // Clearing the text fires the watcher, which resets isInput to false.
                binding.etEnterPhoneNumber.setText("");
            }});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IoTSmart.Country country = SupportSmsCountiesHelper.getCountryFromResult(requestCode, resultCode);
        // A null country leaves the current selection unchanged.
        if (country != null) {
            mSelectedCountry = country;
            // The label shows a plus sign, but account strings use the bare code.
            binding.tvRegion.setText("+" + mSelectedCountry.code);
        }
    }

    private void initData() {
        mDeviceInfo = (NewDeviceInfo)getIntent().getSerializableExtra("DEVICE_INFO");
        mUsername = SharedPrefsManager.getString("login_username", "");

        // Without the DEVICE_INFO extra, neither the list nor the adapter is created.
        if (mDeviceInfo != null) {
            queryAddDeviceList = new ArrayList<>();
            addAccountsAdapter = new AddAccountsAdapter(this, queryAddDeviceList, 3);
            binding.listviewQueryDevice.setAdapter(addAccountsAdapter);
            addAccountsAdapter.setOnItemClick(new AddAccountsAdapter.onItemClick() {
                @Override
                public void onCheckClick(int position, boolean bb) {
                    // Enables the add button when the adapter's getListCount is above zero and
                    // disables it otherwise.
                    if (addAccountsAdapter.getListCount() > 0) {
                        binding.setIsCheck(true);
                    } else {
                        binding.setIsCheck(false);
                    }
                }

                @Override
                public void onDeleteClick(int position) {
                }
            });
            // Sizes the list for its initial empty contents.
            setListViewHeightBasedOnChildren(binding.listviewQueryDevice);
        }
    }

    /**
     * 动态设置listview的高度
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取listview的adapter
        AddAccountsAdapter listAdapter = (AddAccountsAdapter) listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // Sums each row's measured height. measure(0, 0) uses unspecified specs, so each row
        // reports its natural size. Dividers are then added between rows, which lets the list show
        // every row at full height.
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Three rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304 px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * 系统返回键
     */
    @Override
    public void onBackPressedSupport() {
        Log.e(TAG, "按系统返回键");
        Intent intent = new Intent();
        // Returns the device info unchanged so the caller gets RESULT_OK with the same DEVICE_INFO
        // it passed in.
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        setResult(RESULT_OK, intent);
        this.finish();
        super.onBackPressedSupport();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    public boolean useEvenusetBus() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown started in onSuccess, so its callbacks do not touch the views after
        // the screen is destroyed.
        if (mTimeDown != null) {
            mTimeDown.onTimeDestroy();
            mTimeDown = null;
        }
    }

    @Override
    public void queryDeviceBindInfoError(String error, String errorCode) {
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        // Hides the result list; the error message and code are not shown to the user.
        binding.setIsQueryDevice(false);
    }

    @Override
    public void queryDeviceBindInfoSuccess(QueryDeviceBindInfoResponse response) {
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        List<QueryDeviceBindInfoResponse.DeviceInfo> device_info_lists = response.getDevice_info_list();
        // A null or empty device list skips the rebuild and shows a toast, so the previous results
        // stay in the list.
        if (device_info_lists != null && device_info_lists.size() > 0) {
            binding.setIsQueryDevice(true);
            if (queryAddDeviceList != null && queryAddDeviceList.size() > 0) {
                queryAddDeviceList.clear();
            }
            CallAccountOrDeviceInfo stringList;
            for (int i = 0; i < device_info_lists.size(); i++) {
                stringList = new CallAccountOrDeviceInfo();
                stringList.setDevice_id(device_info_lists.get(i).getDevice_id());
                stringList.setDevice_name(device_info_lists.get(i).getDevice_name());
                stringList.setUser_id(device_info_lists.get(i).getUser_id());
                // Each new row starts unchecked, so the add button stays disabled until the user
                // ticks one.
                stringList.setCheck(false);
                stringList.setDelete(true);
                queryAddDeviceList.add(stringList);

                Log.e(TAG, "queryAddDeviceList:" + device_info_lists.get(i).getDevice_name());
            }
        } else {
            ToastUtil.showToast(getResources().getString(R.string.language_code_2312) + getResources().getString(R.string.language_code_2313));
        }
        // Hands the list to the adapter and resizes the ListView so every row is visible.
        addAccountsAdapter.setStringList(queryAddDeviceList);
        setListViewHeightBasedOnChildren(binding.listviewQueryDevice);
    }

    private void showVerifyDeviceSecurityDialog() {
        // Returns while the loading dialog or an earlier verification dialog is still showing, so
        // two dialogs are never open at once.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            return;
        }
        // Replaces whatever dialog the field held with a fresh verification dialog, built each
        // time it is opened.
        mAlertDialog = new AlertDialog.Builder(AddCallDeviceActivity.this, 2).create();
        View verifyView = LayoutInflater.from(this).inflate(R.layout.input_verify_device_security_dialog, null);
        mEditText = verifyView.findViewById(R.id.input_account);
        TextView describe = verifyView.findViewById(R.id.tv_describe);
        mTvGetCode = verifyView.findViewById(R.id.tv_verification_code);
        String account = "";
        if (binding.getPhoneType()) {
            account = mSelectedCountry.code + binding.etEnterPhoneNumber.getText().toString().trim();
        } else {
            account = binding.etEnterPhoneNumber.getText().toString().trim();
        }
        // If formatting the resource string throws, the account is placed between two separate
        // strings instead.
        try {
            describe.setText(String.format(getResources().getString(R.string.language_code_2724), account));
        } catch (Exception e) {
            describe.setText(getResources().getString(R.string._language_code_2871) + account +
                    getResources().getString(R.string._language_code_2872));
            e.printStackTrace();
        }
        // The EmojiFilter replaces any filters on the code field.
        InputFilter includeNumberFilter[] = new InputFilter[]{new EmojiFilter(6)};
        mEditText.setFilters(includeNumberFilter);
        // Places the cursor at the end of any existing text in the code field.
        Selection.setSelection(mEditText.getText(), mEditText.getText().toString().length());

        // If showing the dialog throws, the method returns before the buttons get their listeners.
        try {
            mAlertDialog.setView(verifyView);
            mAlertDialog.show();
            mAlertDialog.setCancelable(true);//可点击返回按钮取消
            mAlertDialog.setCanceledOnTouchOutside(true);//可点击外部取消
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        mTvGetCode.setOnClickListener(v -> {
            String account1 = "";
            if (binding.getPhoneType()) {
                account1 = mSelectedCountry.code + binding.etEnterPhoneNumber.getText().toString().trim();
            } else {
                account1 = binding.etEnterPhoneNumber.getText().toString().trim();
            }
            // The account is rebuilt from the current input and country, and nothing is sent
            // unless CommonToast.checkPhone accepts it.
            if (CommonToast.checkPhone(account1)) {
                if (isFastClick()) {
                    new RetrievePresenterImpl(AddCallDeviceActivity.this).onRetrieveCode(account1, CountryData.getRegion(mSelectedCountry), AddCallDeviceActivity.this);
                    // The button stays disabled and selected until onFailed, a non-countdown
                    // onSuccess, or the end of the countdown re-enables it.
                    mTvGetCode.setClickable(false);
                    mTvGetCode.setSelected(true);
                } else {
                    ToastUtil.showShort(R.string.language_code_2636);
                }
            }
        });

        verifyView.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAlertDialog != null) mAlertDialog.dismiss();
            }
        });

        verifyView.findViewById(R.id.sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account2 = "";
                if (binding.getPhoneType()) {
                    account2 = mSelectedCountry.code + binding.etEnterPhoneNumber.getText().toString().trim();
                } else {
                    account2 = binding.etEnterPhoneNumber.getText().toString().trim();
                }

                String code = mEditText.getText().toString().trim();
                // An empty code and a code shorter than 6 characters are rejected before any
                // request; a longer code is passed on unchanged.
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showShort(getString(R.string.language_code_885));
                    return;
                }
                if (code.length() < 6) {
                    ToastUtil.showShort(getString(R.string.toast_please_input_6_code));
                    return;
                }
                String finalAccount = account2;
                if (CommonToast.checkPhone(finalAccount)) {
                    // A successful check ends in onCheckIdentifySuccess.
                    new RetrievePresenterImpl(AddCallDeviceActivity.this).onCheckIdentifyCode(finalAccount, code);
                }
            }
        });
    }

    @Override
    public void onNextStepSuccess() {

    }

    @Override
    public void onFailed() {
        try {
            // Re-enables the get-code button so the user can request a code again after a failure.
            if (mTvGetCode != null) {
                mTvGetCode.setClickable(true);
                mTvGetCode.setSelected(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ToastUtil.showShort(this.getResources()
                .getString(R.string.language_code_2102));
    }

    @Override
    public void showPhoneIsEmpty() {
        ToastUtil.showShort(getString(R.string.toast_phone_is_empty));
    }

    @Override
    public void onSuccess(String s) {
        // Only a message equal to that resource string starts the countdown; any other message
        // just re-enables the button.
        if (s.equals(this.getResources().getString(R.string.language_code_2613))) {
            mTimeDown = TimeDownUtil.getInstance();
            // Passes 60 and 1 to the timer. Each tick keeps the button disabled and appends the
            // remaining count and "S" to its label, and finishing restores the plain label and
            // re-enables it.
            this.mTimeDown.onTimeStart(60, 1, new TimeDownUtil.TimeListenerCallBack() {
                @Override
                public void onTimeTick(long millis) {
                    if (AddCallDeviceActivity.this.mTvGetCode != null) {
                        mIsTimeDown = true;
                        AddCallDeviceActivity.this.mTvGetCode.setClickable(false);
                        AddCallDeviceActivity.this.mTvGetCode.setSelected(true);
                        AddCallDeviceActivity.this.mTvGetCode.setText(AddCallDeviceActivity.this.getString(R.string.language_code_960) + millis + "S");
                    }
                }

                @Override
                public void onTimeFinish() {
                    if (AddCallDeviceActivity.this.mTvGetCode != null) {
                        mIsTimeDown = false;
                        AddCallDeviceActivity.this.mTvGetCode.setClickable(true);
                        AddCallDeviceActivity.this.mTvGetCode.setSelected(false);
                        AddCallDeviceActivity.this.mTvGetCode.setText(AddCallDeviceActivity.this.getString(R.string.language_code_960));
                    }
                }
            });
        } else if (this.mTvGetCode != null) {
            this.mTvGetCode.setClickable(true);
            this.mTvGetCode.setSelected(false);
        }
        // The message is shown in every case, with or without a countdown.
        ToastUtil.showShort(s);
    }

    @Override
    public void onLessThanIdentifyCode() {
        ToastUtil.showShort(getString(R.string.language_code_885));
    }

    @Override
    public void onMoreThanIdentifyCode() {
        ToastUtil.showShort(getString(R.string.toast_please_input_6_code));
    }

    @Override
    public void onPhoneIsEmpty() {
        ToastUtil.showShort(getString(R.string.toast_please_input_phone_number));
    }

    @Override
    public void onCheckIdentifySuccess() {
        if (mAlertDialog != null) mAlertDialog.dismiss();
        Intent intent = new Intent();
        // The adapter's list, which reflects the user's checks, is returned with result code 101,
        // unlike the RESULT_OK used by the back button.
        intent.putExtra("queryAddDeviceList", (Serializable) addAccountsAdapter.getStringList());
        setResult(101, intent);
        this.finish();
    }

}
