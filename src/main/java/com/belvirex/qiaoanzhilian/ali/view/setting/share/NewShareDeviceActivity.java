/*
 * Lets the user share one device with other accounts and manage who it is already shared with.
 * onResume asks ShareFunctionAdapter for the current sharers, and its ShareCallBack methods store
 * the reply in aliShareList or mSharesInfo, chosen by mDevice.isPlatformAli(). They then redraw
 * the screen through shareDeviceCallback, either directly or by posting what=4 to handler. New
 * sharers come from the phone/e-mail field, a QR scan or the contacts screen, and all of them end
 * in addShare. Each sub-screen reports back through onActivityResult by request code, and leaving
 * the screen returns both lists with result code 22.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.iot.aep.sdk.IoTSmart;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.common.AccountManager;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.lib_common_ui.dialog.CommonDialog1;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.ClearEditText;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.function.ShareCallBack;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.function.ShareFunctionAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.personal.SupportSmsCountiesHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting.ShareSettingActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceShareUsersResponse;
import com.raldatro.lib_qrcode.activity.CaptureActivity;
import com.raldatro.lib_qrcode.encoding.EncodingUtils;

import gdut.bsx.share2.FileUtil;
import gdut.bsx.share2.Share2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NewShareDeviceActivity extends BelvirexBaseActivity implements View.OnClickListener, ShareCallBack {
    /**
     * Built in initLayout over the list that matches the platform. Callbacks later replace the
     * list fields with new list objects, so every refresh hands the current list to upDateAdapter.
     */
    private ShareDeviceAdapter adapter;
    /**
     * Created on the first call to showDecryptionDialog and reused after that, so at most one
     * instance exists per activity.
     */
    CommonDialog1 decryptionDialog;

    /**
     * Holds the dialog built by inVitationDialog; onRestart dismisses it if it is still showing.
     */
    private Dialog dialog;
    @BindView(R.id.et_clear_edittext)
    ClearEditText et_clear_edittext;


    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.rl_input)
    RelativeLayout rl_input;

    /**
     * Sharers for devices that are not on the Ali platform. Success callbacks replace it with the
     * list they receive instead of merging into it.
     */
    private List<QueryDeviceShareUsersResponse.DeviceShareInfo> mSharesInfo = new ArrayList<>();

    private ShareFunctionAdapter mShareFunctionAdapter;

    /**
     * The add-account dialog. showAddDialog checks it so that a second copy is not opened while
     * one is showing.
     */
    private AlertDialog mAlertDialog = null;
    private EditText mEditText = null;
    /**
     * Sharers for Ali-platform devices, replaced as a whole by aliGetShareListSuccess and
     * aliShareSucess.
     */
    List<ShareListResponse.ShareInfo> aliShareList = new ArrayList<>();

    private View view;
    @BindView(R.id.rl_qr)
    RelativeLayout rl_qr;
    @BindView(R.id.rl_mobile)
    RelativeLayout rl_mobile;
    @BindView(R.id.rl_account)
    RelativeLayout rl_account;
    @BindView(R.id.img_statue)
    ImageView img_statue;



    /**
     * Read from the "DEVICE_INFO" extra in parseIntent. Almost every method calls isPlatformAli()
     * on it, so the screen depends on that extra being present.
     */
    private NewDeviceInfo mDevice;

    /**
     * false means e-mail mode. The flag picks the validator used in the text watcher and decides
     * whether the country code is put in front of the typed number.
     */
    private boolean isPhone = false;
    /**
     * Starts as the USA entry from SupportSmsCountiesHelper and is replaced by the country-picker
     * result. Its code is joined to phone numbers before they are validated and sent.
     */
    private IoTSmart.Country mSelectedCountry = SupportSmsCountiesHelper.USA();
    private boolean isAddAccount = false;

    /**
     * Created as an activity field, so it is bound to the main looper; background callbacks post
     * here before touching views. onDestroy clears it and sets it to null, and the list callbacks
     * check for that null so late replies are dropped.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    listView.setVisibility(View.VISIBLE);
                    adapter.upDateAdapter(mSharesInfo);
                    break;
                case 2:
                    listView.setVisibility(View.GONE);
                    break;
                // msg.obj must be a String here because it is cast directly for the toast.
                case 3:
                    NormalDialog.getInstance().dismissWaitingDialog();
                    ToastUtil.showToast((String) msg.obj, Toast.LENGTH_SHORT);
                    break;
                // Sent by both list-success callbacks after they store the new list.
                case 4:
                    NormalDialog.getInstance().dismissWaitingDialog();
                    shareDeviceCallback();
                    break;
            }
            // Runs after every case, so the waiting dialog is closed whatever the message was.
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    };


    @BindView(R.id.iv_email_down)
    View ivEmailDown;
    @BindView(R.id.iv_mobile_down)
    View ivPhoneDown;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_email)
    TextView tvEmail;

    /**
     * A tap on the tab that is already active returns early, so the typed text is only cleared by
     * a real change of mode.
     */
    @OnClick(R.id.tv_email)
    void emailClick(View view) {
        if (!isPhone) return;
        isPhone = false;
        switchType();
    }

    @OnClick(R.id.tv_mobile)
    void mobileClick(View view) {
        if (isPhone) return;
        isPhone = true;
        switchType();
    }

    /**
     * The chosen country comes back through onActivityResult, in its final else branch.
     */
    @OnClick(R.id.tv_region)
    void regionClick(View view) {
        SupportSmsCountiesHelper.startSelectedCountry(this);
    }

    /**
     * Restyles the two tabs and shows the region selector only in phone mode.
     */
    private void switchType() {
        int titleColor = getResources().getColor(R.color.color_0A0A0A);
        int hintColor = getResources().getColor(R.color.color_A5A5A5);

        if (isPhone) {
            tvMobile.setTextColor(titleColor);
            tvEmail.setTextColor(hintColor);
            ivEmailDown.setVisibility(View.INVISIBLE);
            ivPhoneDown.setVisibility(View.VISIBLE);
            tvRegion.setVisibility(View.VISIBLE);
        } else {
            tvMobile.setTextColor(hintColor);
            tvEmail.setTextColor(titleColor);
            ivEmailDown.setVisibility(View.VISIBLE);
            ivPhoneDown.setVisibility(View.INVISIBLE);
            tvRegion.setVisibility(View.GONE);
        }
        // Clearing the field also fires the TextWatcher. An empty string fails both validators, so
        // the OK button is disabled right after every mode switch.
        et_clear_edittext.setText("");
    }


    /**
     * Runs after every change to the share list. The list shown depends on the platform, because
     * the Ali and Belvirex lists are kept apart. A callback can arrive while the activity is closing,
     * so views are not touched once finishing.
     */
    private void shareDeviceCallback() {

        if (isFinishing()) return;

        // Hides the tip, the divider and the list together, so an empty share list leaves no
        // header behind.
        if (isShareListEmpty()) {
            tv_show_share_list_tip.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        } else {
            if (mDevice.isPlatformAli()) {
                adapter.upDateAdapter(aliShareList);
            } else {
                adapter.upDateAdapter(mSharesInfo);
            }
            listView.setVisibility(View.VISIBLE);

            tv_show_share_list_tip.setVisibility(View.VISIBLE);

            vLine.setVisibility(View.VISIBLE);

            // After a successful refresh the input is emptied and the OK button is given the same
            // disabled look the TextWatcher uses for invalid input.
            et_clear_edittext.setText("");
            tv_ok.setBackgroundResource(R.drawable.btn_ee_round);
            tv_ok.setTextColor(getResources().getColor(R.color.C_BC_BC_BC));
            line2.setBackgroundResource(R.color.grey_transfer);
            tv_ok.setEnabled(false);
        }
    }

    /**
     * Treats a null list and a list of size 0 the same way, and checks only the list that belongs
     * to the device's platform.
     */
    private boolean isShareListEmpty() {
        if (mDevice.isPlatformAli()) {
        return (null == aliShareList || aliShareList.size() <= 0);
        } else {
            return (null == mSharesInfo || mSharesInfo.size() <= 0);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // parseIntent must run first because initLayout reads mDevice straight away.
        parseIntent();
        initLayout();
        rl_input.setVisibility(View.VISIBLE);

    }


    private void parseIntent() {
        Intent intent = getIntent();
        if (null == intent) return;
        mDevice = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
    }

    /**
     * Decides whether the next onResume reloads the list. goToInvitation sets it to false.
     * onRestart sets it back to true, so the reload is skipped only when the activity resumes
     * without having been stopped, for example after being covered by a dialog.
     */
    private boolean isShareList = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (isShareList) {
            // The waiting dialog stays up until a list callback, or handler's final dismiss,
            // closes it.
            NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_2405), true);
            mShareFunctionAdapter.getShareList();
        }
        // Reset here so that a skipped reload affects only a single resume.
        isShareList = true;
    }

    private TextView tv_show_share_list_tip;
    private View vLine;
    private ListView listView;

    /**
     * Wires the views. ShareFunctionAdapter gets this activity as its ShareCallBack, which is how
     * every request result comes back.
     */
    private void initLayout() {
        mShareFunctionAdapter = new ShareFunctionAdapter(mDevice, this);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.language_code_2361);
        findViewById(R.id.return_back).setOnClickListener(this);

        tv_show_share_list_tip = findViewById(R.id.tv_show_share_list_tip);
        vLine = findViewById(R.id.v_line);
        listView = (ListView) findViewById(R.id.listview);
        if (mDevice.isPlatformAli()) {
            adapter = new ShareDeviceAdapter(this, aliShareList, mDevice.getSolution());
        } else {
            adapter = new ShareDeviceAdapter(this, mSharesInfo, mDevice.getSolution());
        }
        listView.setAdapter(adapter);
        adapter.setListener(new ShareDeviceAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, Object object) {
                // The clicked object is cast to the item type of the platform's list, so it must
                // match the list the adapter was built on. The settings screen uses request code
                // 2, which onActivityResult reads as a sharer removal.
                if (!mDevice.isPlatformAli()) {
                    QueryDeviceShareUsersResponse.DeviceShareInfo deviceShareInfo = (QueryDeviceShareUsersResponse.DeviceShareInfo) object;
                    Intent intent = new Intent(NewShareDeviceActivity.this, ShareSettingActivity.class);
                    intent.putExtra("sharepermission", deviceShareInfo.getShare_permissions());
                    intent.putExtra("username", deviceShareInfo.getShare_user_phone());
                    intent.putExtra("DeviceShareInfo", deviceShareInfo);
                    intent.putExtra("DEVICE_INFO", mDevice);
                    startActivityForResult(intent, 2);
                } else {
                    ShareListResponse.ShareInfo deviceShareInfo = (ShareListResponse.ShareInfo) object;
                    Intent intent = new Intent(NewShareDeviceActivity.this, ShareSettingActivity.class);
                    intent.putExtra("sharepermission", deviceShareInfo.getShare_permissions());
                    // Ali sharers with no phone number are shown on the settings screen under
                    // their identity alias.
                    if (TextUtils.isEmpty(deviceShareInfo.getShare_user_phone())) {
                        intent.putExtra("username", deviceShareInfo.getIdentityAlias());
                    } else {
                        intent.putExtra("username", deviceShareInfo.getShare_user_phone());
                    }
                    intent.putExtra("ali_share_info", deviceShareInfo);
                    intent.putExtra("DEVICE_INFO", mDevice);
                    startActivityForResult(intent, 2);
                }

            }

            @Override
            public void onItemLongClick(View view, Object object) {
                // A long press asks for confirmation before the share is deleted.
                showDeleteDialog(object);
            }
        });
        rl_qr.setOnClickListener(this);
        rl_mobile.setOnClickListener(this);
        tv_ok.setOnClickListener(this);


        // Drops an inserted chunk only when it is exactly one space, by returning "". Returning
        // null keeps the input as typed, so pasted text that contains spaces still gets in, and
        // the later trim() removes only leading and trailing ones.
        et_clear_edittext.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" ")) {
                    return "";
                }
                return null;
            }
        }});
        et_clear_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // In phone mode the number is checked without the country code. The OK handler
                // checks it again after adding the code.
                String account = et_clear_edittext.getText().toString().trim();
                // For example, an empty field fails both isMobile and isEmail, so the button stays
                // grey and disabled.
                if ((isPhone && ZhengZeUtil.isMobile(account)) || (!isPhone && ZhengZeUtil.isEmail(account))) {
                    tv_ok.setBackgroundResource(R.drawable.bg_r30_0099ff);
                    tv_ok.setTextColor(getResources().getColor(R.color.white));
                    line2.setBackgroundResource(R.color.select_tv_color);
                    tv_ok.setEnabled(true);
                } else {
                    tv_ok.setBackgroundResource(R.drawable.btn_ee_round);
                    tv_ok.setTextColor(getResources().getColor(R.color.C_BC_BC_BC));
                    line2.setBackgroundResource(R.color.grey_transfer);
                    tv_ok.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String account = et_clear_edittext.getText().toString().trim();
                //使光标始终位于输入框末尾
                if (!account.isEmpty()) {
                    et_clear_edittext.setSelection(account.length());
                }
            }
        });
    }


    /**
     * Confirming shows a waiting dialog and calls deleteShare. The outcome comes back through the
     * ShareCallBack methods, and a failure lands in aliDeleteError.
     */
    private void showDeleteDialog(Object object) {

        NormalDialog dialog = NormalDialog.getInstance();
        dialog.showFunctionDialog(this, getString(R.string.language_code_517),
                getString(R.string.language_code_501), getString(R.string.language_code_135), getString(R.string.language_code_139), true);

        dialog.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
            @Override
            public void onClick() {
                NormalDialog.getInstance().showWaitingDialog(NewShareDeviceActivity.this, getString(R.string.language_code_2405), true);
                mShareFunctionAdapter.deleteShare(object);
            }
        });

    }


    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.line2)
    View line2;

    /**
     * Refuses to open the add dialog once the limit checked by isExceedAddNumber is reached.
     */
    private void shareButtonClick() {
        if (isExceedAddNumber()) {
            ToastUtil.showToast(getString(R.string.maximum_shares_cannot_exceed_5));
            return;
        }
        showAddDialog();

    }


    /**
     * Five or more entries count as over the limit, and a null list never does. For example, size
     * 4 gives false and size 5 gives true.
     */
    private boolean isExceedAddNumber() {
        if (mDevice.isPlatformAli()) {
        return null == aliShareList || aliShareList.size() < 5 ? false : true;
        } else {
            return null == mSharesInfo || mSharesInfo.size() < 5 ? false : true;
        }
    }

    /**
     * The dialog is shown before it is made cancelable. If show() throws, the method returns
     * before its buttons are wired to onClick.
     */
    private void showAddDialog() {
        if (null != mAlertDialog && mAlertDialog.isShowing()) return;
        mAlertDialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.input_share_account_dialog, null);
        mEditText = (EditText) view.findViewById(R.id.input_share_account_et);
        try {
            mAlertDialog.setView(view);
            mAlertDialog.show();
            mAlertDialog.setCancelable(true);
            mAlertDialog.setCanceledOnTouchOutside(true);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        View qrcode_tv = view.findViewById(R.id.qrcode_tv);
        View cancel_tv = view.findViewById(R.id.cancel_tv);
        View sure_tv = view.findViewById(R.id.sure_tv);

        qrcode_tv.setOnClickListener(this);
        cancel_tv.setOnClickListener(this);
        sure_tv.setOnClickListener(this);
        //显示软键盘
        showKeyboard(mEditText);
    }


    /**
     * Runs the focus request on a new Timer thread 200 ms later, then hops back to the UI thread,
     * so it happens after showAddDialog has returned. toggleSoftInput flips the keyboard's current
     * state rather than always opening it.
     */
    private void showKeyboard(EditText editText) {
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (editText != null) {
                            editText.setFocusable(true);
                            editText.setFocusableInTouchMode(true);
                            editText.requestFocus();

                            InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }

                    }
                });
            }
        }, 200);
    }


    /**
     * 扫描二维码
     */
    @PermissionUtil.PermissionHelper(requestCode = 512, permissionResult = true)
    private void startQrCode() {
        // The permission annotation uses request code 512. onActivityResult reads the scan result
        // under request code 1.
        CaptureActivity.shareDeviceByScanCode(NewShareDeviceActivity.this);
    }

    /**
     * 从通讯录
     */
    @PermissionUtil.PermissionHelper(requestCode = 768, permissionResult = true)
    private void startMobile() {
        // Gives the contacts screen both current lists and the device, and waits for its result
        // under request code 256.
        Intent intent = new Intent(this, ShareMailListActivity.class);
        intent.putExtra("aliShareList", (Serializable) aliShareList);
        intent.putExtra("mSharesInfo", (Serializable) mSharesInfo);
        intent.putExtra("DEVICE_INFO",mDevice);
        startActivityForResult(intent, 256);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //扫一扫
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String account = data.getStringExtra("result");
            if (TextUtils.isEmpty(account)) {
                ToastUtil.showToast(R.string.please_scan_correct_account, Toast.LENGTH_SHORT);
                return;
            } else if (ZhengZeUtil.isMobile(account) || ZhengZeUtil.isEmail(account)) {
                if (account.equals(AccountManager.getPhone())) {
                    ToastUtil.showShort(getString(R.string.language_code_2583));
                    return;
                }
                mShareFunctionAdapter.addShare(account);
            } else {
                ToastUtil.showShort(R.string.language_code_9);
                return;
            }
            //删除共享者成功
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // On the Ali platform the returned object is removed from aliShareList and the view is
            // redrawn at once, without another server fetch.
            if (mDevice.isPlatformAli()){
                ShareListResponse.ShareInfo shareInfo = (ShareListResponse.ShareInfo) data.getSerializableExtra("DeviceShareInfo");
            if (null != shareInfo) {
                if (null != aliShareList) {
                    aliShareList.remove(shareInfo);
                }
                shareDeviceCallback();
            }
            } else {
                QueryDeviceShareUsersResponse.DeviceShareInfo deviceShareInfo = (QueryDeviceShareUsersResponse.DeviceShareInfo) data.getSerializableExtra("DeviceShareInfo");
                if (null != deviceShareInfo) {
                    deleteShareUser(deviceShareInfo.getShare_user_id());
                    shareDeviceCallback();
                }
            }

        } else if (requestCode == 256 && resultCode == Activity.RESULT_OK) {
            int isDncrypt = data.getIntExtra("isDncrypt", 0);
            if (1 == isDncrypt) {
                showDecryptionDialog();
            }
        } else {
            // Every other result is offered to the country helper, which returns null when the
            // result is not a country pick.
            IoTSmart.Country country = SupportSmsCountiesHelper.getCountryFromResult(requestCode, resultCode);
            if (country != null) {
                mSelectedCountry = country;
                // Only the label gets the "+"; for a code of 1 it reads "+1", while the OK handler
                // joins the code with no "+".
                tvRegion.setText("+" + mSelectedCountry.code);
            }
        }
    }

    @Override
    public void onBackPressedSupport() {
        returnBackClick();
    }

    @Override
    protected void onDestroy() {
        // Pending messages are removed before the handlers are set to null, so nothing queued can
        // reach views after destruction.
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (null != mHandle) {
            mHandle.removeCallbacksAndMessages(null);
            mHandle = null;
        }
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        // Serves both the activity's own views and the buttons inside the add dialog, which
        // register this listener in showAddDialog.
        switch (v.getId()) {
            case R.id.return_back:
                returnBackClick();
                break;
            case R.id.rl_qr:
            case R.id.qrcode_tv:
                // isFastClick debounces repeated taps so the scanner is not opened twice.
                if (!CommonUtil.isFastClick()) {
                    qrcodeClick();
                }
                break;
            case R.id.rl_mobile:
                if (CommonUtil.isFastClick2()) {
                    return;
                }
                // The contacts screen opens only when hasReadContactsPermission returns true.
                if (hasReadContactsPermission(getString(R.string.language_code_2413),
                        getString(R.string.language_code_2418),
                        getString(R.string.language_code_2413))) {
                    startMobile();
                }
                break;
            case R.id.cancel_tv:
                cancelAdd();
                break;
            case R.id.sure_tv:
                confirmAdd();
                break;
            case R.id.tv_ok:
                // In phone mode the selected code is put in front of the number with no separator.
                // For example, code 44 and 7700 give "447700", and that joined string is what
                // isMobile checks.
                String account = et_clear_edittext.getText().toString().trim();
                if (isPhone) {
                    account = mSelectedCountry.code + account;
                }

                if (!TextUtils.isEmpty(account)) {
                    if (ZhengZeUtil.isMobile(account) || ZhengZeUtil.isEmail(account)) {
                        // Sharing with the logged-in phone number is refused before any duplicate
                        // check.
                        if (account.equals(AccountManager.getPhone())) {
                            ToastUtil.showShort(R.string.language_code_2583);
                            return;
                        }
                        if (sharerIsAdd(account)) {
                            ToastUtil.showShort(R.string.language_code_2792);
                            return;
                        }

                        // The waiting dialog is closed by whichever share callback answers.
                        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_417), true);
                        mShareFunctionAdapter.addShare(account);


                    } else {
                        ToastUtil.showShort(getString(R.string.language_code_9));
                        return;
                    }
                    // Both outcomes of a non-empty account leave the method here; only an empty
                    // account falls through to the break.
                    return;
                }
                break;
        }
    }


    /**
     * Returns both lists with result code 22 so the caller can pick up changes made on this
     * screen.
     */
    private void returnBackClick() {
        Intent intent = new Intent();
        intent.putExtra("aliShareList", (Serializable) aliShareList);
        intent.putExtra("mSharesInfo", (Serializable) mSharesInfo);
        setResult(22, intent);
        finish();
    }

    private void qrcodeClick() {
        // The add dialog is closed before the camera permission check, because the scan can be
        // started from inside that dialog.
        if (null != mAlertDialog) {
            mAlertDialog.dismiss();
        }
        if (hasCameraPermission(
                getString(R.string.language_code_2410),
                getString(R.string.language_code_2406),
                getString(R.string.language_code_2410))) {
            startQrCode();
        }
    }

    private void cancelAdd() {
        if (null != mAlertDialog) {
            mAlertDialog.dismiss();
        }
    }

    /**
     * Unlike the main field, this text is not trimmed. The dialog is dismissed on every path,
     * including rejected input.
     */
    private void confirmAdd() {
        String account = mEditText.getText().toString();
        if (!TextUtils.isEmpty(account)) {
            if (ZhengZeUtil.isMobile(account) || ZhengZeUtil.isEmail(account)) {

                if (account.equals(AccountManager.getPhone())) {
                    ToastUtil.showShort(R.string.language_code_2583);
                } else if (sharerIsAdd(account)) {
                    ToastUtil.showShort(R.string.language_code_2792);
                } else {
                    mShareFunctionAdapter.addShare(account);
                }

            } else {
                ToastUtil.showShort(getString(R.string.language_code_9));
            }
        }
        if (null != mAlertDialog) {
            mAlertDialog.dismiss();
        }
    }

    /**
     * Duplicates are matched on a different field per platform: the identity alias for Ali and the
     * user phone for Belvirex. On any other platform nothing is reported as a duplicate.
     */
    private boolean sharerIsAdd(String account) {
        if (mDevice.isPlatformAli()) {
            for (int i = 0; i <aliShareList.size(); i++) {
                if (account.equals(aliShareList.get(i).getIdentityAlias())){
                    return true;
                }
            }
        } else if(mDevice.isPlatformBelvirex()){
            for (int i = 0; i < mSharesInfo.size(); i++) {
                if (account.equals(mSharesInfo.get(i).getShare_user_phone())) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Does nothing when no matching entry is found or the list is null.
     */
    private void deleteShareUser(String user_id) {
        QueryDeviceShareUsersResponse.DeviceShareInfo shareUser = getShareUserByUserAccount(user_id);
        if (null == mSharesInfo || null == shareUser)
            return;
        mSharesInfo.remove(shareUser);
    }

    /**
     * Returns the first entry whose share_user_phone equals the argument, or null when nothing
     * matches.
     */
    private QueryDeviceShareUsersResponse.DeviceShareInfo getShareUserByUserAccount(String userAccount) {

        if (null == mSharesInfo)
            return null;

        for (int i = 0; i < mSharesInfo.size(); i++) {
            if (mSharesInfo.get(i).getShare_user_phone().equals(userAccount))
                return mSharesInfo.get(i);
        }
        return null;
    }

    @Override
    public void aliGetShareListSuccess(List<ShareListResponse.ShareInfo> list) {
        this.aliShareList = list;
        if (null == handler) return;
        handler.sendEmptyMessage(4);
    }

    @Override
    public void aliGetShareListFail() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //隐藏等待中的dialog
                NormalDialog.getInstance().dismissWaitingDialog();

                String tipStr = getString(R.string.language_code_2379);
                ToastUtil.showToast(tipStr);
            }
        });
    }

    @Override
    public void aliShareSucess(List<ShareListResponse.ShareInfo> list) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                aliShareList = list;
                NormalDialog.getInstance().dismissWaitingDialog();
                shareDeviceCallback();
            }
        });
    }

    @Override
    public void aliShareError(String shareinfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                goToInvitation();
            }
        });
    }

    @Override
    public void aliShareError(String code, String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();

                if (!TextUtils.isEmpty(code)) {
                    if("E_000_003".equals(code)){
                        tokenErrorToLogin();
                    }else if ("E_006_071".equals(code)){
                        ToastUtil.showShort(message);
                    }else if("E_006_076".equals(code)){
                        ToastUtil.showShort(message);
                    }else{
                        goToInvitation();
                    }
                }

            }
        });
    }

    @Override
    public void aliDeleteError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showShort(R.string.language_code_1945);
            }
        });
    }

    @Override
    public void belvirexGetShareListSuccess(List<QueryDeviceShareUsersResponse.DeviceShareInfo> list) {
        this.mSharesInfo = list;
        if (null == handler) return;
        handler.sendEmptyMessage(4);
    }

    @Override
    public void belvirexGetShareListFail(final String message, String code) {
        // On E_000_003, tokenErrorToLogin is called directly and the waiting dialog is not
        // dismissed on that path.
        if("E_000_003".equals(code)){
            tokenErrorToLogin();
        }else{
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast(message);
                    NormalDialog.getInstance().dismissWaitingDialog();
                }
            });
        }

    }

    @Override
    public void belvirexGetShareListFail() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                shareDeviceCallback();
                String tipStr = getString(R.string.language_code_2379);
                ToastUtil.showToast(tipStr);
            }
        });
    }

    @Override
    public void belvirexShareSuccesss(List<QueryDeviceShareUsersResponse.DeviceShareInfo> list, int isDncrypt) {
        mSharesInfo = list;
        NormalDialog.getInstance().dismissWaitingDialog();
        shareDeviceCallback();
        if (1 == isDncrypt) {
            showDecryptionDialog();
        }

    }

    /**
     * The dialog is built only on the first call. Later calls show it again only if it is hidden,
     * so repeated triggers never stack copies.
     */
    private void showDecryptionDialog() {
        if (null == decryptionDialog) {
            decryptionDialog = DialogHelper.showCommonDialog1(NewShareDeviceActivity.this, getString(R.string.language_code_2076),
                    getString(R.string.language_code_3091), getString(R.string.language_code_135), new CommonDialog1.KnowListener() {
                        @Override
                        public void clickKnow() {
                            decryptionDialog.dismiss();
                        }
                    });
        } else if (!decryptionDialog.isShowing()) {
            decryptionDialog.show();
        }
    }

    @Override
    public void belvirexShareError(final String shareinfo, String code) {
        NormalDialog.getInstance().dismissWaitingDialog();
        if("E_000_003".equals(code)){
            tokenErrorToLogin();
        }else {
            if (code.equals("E_006_029")) {
                goToInvitation();
            } else {
                ToastUtil.showMsgOnUi(this, shareinfo);
            }
        }
    }


    /**
     * Builds a new dialog on each call. The local variable hides the mAlertDialog field, so the
     * add dialog is left alone.
     */
    private void goToInvitation() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_invitation_register_tip, null);
        try {
            mAlertDialog.setView(view);
            if (mAlertDialog.isShowing())
                mAlertDialog.dismiss();
            if (!mAlertDialog.isShowing())
                mAlertDialog.show();
            mAlertDialog.setCancelable(true);
            // The transparent window background is set after show(), once the window exists.
            mAlertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            mAlertDialog.setCanceledOnTouchOutside(true);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        View tv_goto_invitation = view.findViewById(R.id.tv_goto_invitation);
        View tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_goto_invitation.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if (null != mAlertDialog) {
                    mAlertDialog.dismiss();
                }
                startActivity(new Intent(NewShareDeviceActivity.this, InvitationShareActivity.class));
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if (null != mAlertDialog) {
                    mAlertDialog.dismiss();
                }
            }
        });
        // Makes the next onResume skip the reload unless onRestart runs first.
        isShareList = false;
    }

    /**
     * Builds a bottom-anchored, full-screen dialog holding a QR code for a download address. The
     * address is chosen by comparing a fixed package string with PlatformConstant values, and when
     * none matches no QR image is set.
     */
    private void inVitationDialog() {

        dialog = new Dialog(this, R.style.DialogPlayBlackType);
        view = View.inflate(this, R.layout.dialog_invitation_uri, null);

        ImageView img_qrcode_url = (ImageView) view.findViewById(R.id.img_qrcode_url);
        TextView tv_in_tips = (TextView) view.findViewById(R.id.tv_in_tips);
        img_icon = (ImageView) view.findViewById(R.id.img_icon);
        rl_share = view.findViewById(R.id.rl_share);

        dialog.setContentView(view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        String urlString = null;
        if ("com.belvirex.qiaoanzhilian.fmr.gp".equals(PlatformConstant.PKG_NAME_ZHI_LIAN)) {
            urlString = "https://a.app.qq.com/o/simple.jsp?pkgname=com.belvirex.qiaoanzhilian&fromcase=40003";
        } else if ("com.belvirex.qiaoanzhilian.fmr.gp".equals(PlatformConstant.PKG_NAME_MAO_YAN)) {
            urlString = "https://a.app.qq.com/o/simple.jsp?pkgname=com.belvirex.qalink&fromcase=40003";
        } else if ("com.belvirex.qiaoanzhilian.fmr.gp".equals(PlatformConstant.PKG_NAME_ESCANU)) {
            urlString = "https://a.app.qq.com/o/simple.jsp?pkgname=com.lieju.lws.escanu&fromcase=40003";
        } else if ("com.belvirex.qiaoanzhilian.fmr.gp".equals(PlatformConstant.PKG_NAME_COWELF)) {
            urlString = "https://sj.qq.com/appdetail/com.belvirex.cowelf";
        }

        tv_in_tips.setText(getString(R.string.language_code_1313) + getString(R.string.app_name) + "App");

        if (!TextUtils.isEmpty(urlString)) {
            // The QR code is 150 dp square, converted to pixels for this screen's density.
            int codeSize = (int) MainUtil.dip2px(this, 150);
            Bitmap bitmap = EncodingUtils.createQRCode(urlString, codeSize, codeSize, null);
            img_qrcode_url.setImageBitmap(bitmap);
        }


        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        dialog.show();

        // A long press saves the card as an image using mode "2", while the automatic path uses
        // mode "1" to share it.
        rl_share.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                sharePath(rl_share, "2");
                return false;
            }
        });


        // The share goes through mHandle instead of a direct call, so it runs on a later pass of
        // the looper, after dialog.show() has returned.
        mHandle.sendEmptyMessage(1);


    }

    ImageView img_icon;
    RelativeLayout rl_share;

    /**
     * Message 1 shares the invitation card if rl_share has been set by inVitationDialog.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (null != rl_share) {
                    sharePath(rl_share, "1");
                }

            }
        }
    };

    /**
     * Draws the view into a bitmap, writes it as a PNG to PathConfig.getSharePath(), then shares
     * the file ("1") or saves it as a snapshot ("2"). Failures to create or write the file are
     * only printed, and the method carries on with whatever file exists.
     */
    private void sharePath(RelativeLayout rl_qr1, String msg) {
        String sharePath = PathConfig.getSharePath();
        File file = new File(sharePath);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The drawing cache is switched on only when it is off, then built so getDrawingCache
        // returns the current image of the view.
        if (!rl_qr1.isDrawingCacheEnabled()) {
            rl_qr1.setDrawingCacheEnabled(true);
        }

        rl_qr1.buildDrawingCache();

        Bitmap bitmap = rl_qr1.getDrawingCache();

        String absolutePath = file.getAbsolutePath();

        try {
            FileOutputStream fos = new FileOutputStream(absolutePath);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //释放资源
        rl_qr1.setDrawingCacheEnabled(false);

        File downloadFile = new File(absolutePath);
        if (msg.equals("1")) {
            if (downloadFile.exists()) {
                Uri fileUri = null;
                // From API level 29 the Uri comes from ShareUtil's file provider; older levels use
                // Share2's FileUtil.
                if (Build.VERSION.SDK_INT >= 29) {
                    fileUri = ShareUtil.getFileProvider(this, downloadFile);
                } else {
                    fileUri = FileUtil.getFileUri(this, "image/*", downloadFile);
                }

                new Share2.Builder(this)
                        .setContentType("image/*")
                        .setShareFileUri(fileUri)
                        .setTitle("Share Image")
                        .setOnActivityResult(10)
                        .build()
                        .shareBySystem();
            }

        } else if (msg.equals("2")) {
            // The toast appears only when SnapshotHelper reports that the save succeeded.
            if (SnapshotHelper.handleMsgSnapshotPic(this, downloadFile)) {
                ToastUtil.showLong(getString(R.string.language_code_2723));
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        isShareList = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_device_list_belvirex;
    }
}
