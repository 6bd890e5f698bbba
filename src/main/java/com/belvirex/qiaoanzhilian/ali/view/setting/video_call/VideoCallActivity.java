/*
 * Shows the call targets configured for a device's two keys and lets the user edit each key in a
 * settings screen. The device arrives as a serializable intent extra. getList turns its screen
 * data into keyList1 and keyList2, which back two adapters whose list views are sized to show
 * every row. Each modify button opens VideoCallSettingActivity with the device and a key tag.
 * Qualifying results replace mDeviceInfo and rebuild both lists. On back, the possibly updated
 * device is returned to the caller as the result.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.video_call;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.screen_setting.AddAccountsAdapter;
import com.belvirex.qiaoanzhilian.ali.view.setting.screen_setting.CallAccountOrDeviceInfo;
import com.belvirex.qiaoanzhilian.databinding.ActivityVideoCallBinding;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class VideoCallActivity extends BelvirexBaseActivity {

    private String TAG = "VideoCallActivity";
    private ActivityVideoCallBinding binding;

    /**
     * Set in initData and replaced by devices returned from the settings screen. It is handed back
     * to the caller on back.
     */
    public NewDeviceInfo mDeviceInfo = null;
    List<CallAccountOrDeviceInfo> keyList1;
    List<CallAccountOrDeviceInfo> keyList2;
    private AddAccountsAdapter keyAdapter1;
    private AddAccountsAdapter keyAdapter2;
    /**
     * Logged-in user name read from shared preferences. It is the fallback entry for a key that
     * has no configured accounts.
     */
    private String mUsername = "";

    @Override
    protected int getLayoutId() {
        // The layout is set with data binding in onCreate instead.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_call);
        initView();
        initData();
    }

    private void initView() {
        binding.layoutHead.returnBack.setOnClickListener((v) -> {
            onBackPressedSupport();
        });
        binding.layoutHead.titleTv.setText(getString(R.string.language_code_2303));
        // Request code 1 marks an edit of key1 and 2 an edit of key2. onActivityResult checks
        // these codes to decide whether to reload.
        binding.tvModify1.setOnClickListener((v) -> {
            Intent intent = new Intent(VideoCallActivity.this, VideoCallSettingActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            intent.putExtra("key", "key1");
            startActivityForResult(intent, 1);
        });
        binding.tvModify2.setOnClickListener((v) -> {
            Intent intent = new Intent(VideoCallActivity.this, VideoCallSettingActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            intent.putExtra("key", "key2");
            startActivityForResult(intent, 2);
        });

    }


    private void initData() {
        // The lists and adapters are created only when the device extra is present. Without it,
        // keyList1, keyList2 and both adapters stay null.
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDeviceInfo != null) {
            keyList1 = new ArrayList<>();
            mUsername = SharedPrefsManager.getString("login_username", "");
            keyList2 = new ArrayList<>();
            // getList must run after both lists exist and mUsername has been read, because it
            // appends into the lists and uses the name as a fallback.
            getList();
            keyAdapter1 = new AddAccountsAdapter(this, keyList1, 0);
            binding.listviewAccounts1.setAdapter(keyAdapter1);
            setListViewHeightBasedOnChildren(binding.listviewAccounts1);

            keyAdapter2 = new AddAccountsAdapter(this, keyList2, 0);
            binding.listviewAccounts2.setAdapter(keyAdapter2);
            setListViewHeightBasedOnChildren(binding.listviewAccounts2);
        }
    }

    /**
     * Rebuild rules for each side: accounts come first. If there are none, the user name is added
     * only when that side's device list is null or empty. Device names are then appended. Example:
     * left has no accounts and devices A and B, so keyList1 is [A, B]. With neither accounts nor
     * devices, keyList1 is [user name]. The lists are appended to, not cleared, so callers must
     * clear them first.
     */
    private void getList() {
        if (mDeviceInfo.getScreenBean() != null) {
            CallAccountOrDeviceInfo info_username = new CallAccountOrDeviceInfo();
            info_username.setAccount(mUsername);
            Log.e(TAG, "mDeviceInfo.getScreenBean():" + mDeviceInfo.getScreenBean() + "  " + mDeviceInfo.getScreenBean().getLeft_call_device() + "   " +
                    mDeviceInfo.getScreenBean().getRight_call_device());

            if (mDeviceInfo.getScreenBean().getLeft_call_account() != null && mDeviceInfo.getScreenBean().getLeft_call_account().size() > 0) {
                for (int i = 0; i < mDeviceInfo.getScreenBean().getLeft_call_account().size(); i++) {
                    CallAccountOrDeviceInfo info = new CallAccountOrDeviceInfo();
                    info.setAccount(mDeviceInfo.getScreenBean().getLeft_call_account().get(i).getAccount());
                    keyList1.add(info);
                }
            } else if (mDeviceInfo.getScreenBean().getLeft_call_device() == null) {
                keyList1.add(info_username);
            } else if (mDeviceInfo.getScreenBean().getLeft_call_device().size() == 0) {
                keyList1.add(info_username);
            }


            if (mDeviceInfo.getScreenBean().getRight_call_account() != null && mDeviceInfo.getScreenBean().getRight_call_account().size() > 0) {
                for (int i = 0; i < mDeviceInfo.getScreenBean().getRight_call_account().size(); i++) {
                    CallAccountOrDeviceInfo info = new CallAccountOrDeviceInfo();
                    info.setAccount(mDeviceInfo.getScreenBean().getRight_call_account().get(i).getAccount());
                    keyList2.add(info);
                }
            } else if (mDeviceInfo.getScreenBean().getRight_call_device() == null) {
                keyList2.add(info_username);
            } else if (mDeviceInfo.getScreenBean().getRight_call_device().size() == 0) {
                keyList2.add(info_username);
            }

            if (mDeviceInfo.getScreenBean().getLeft_call_device() != null) {
                for (int i = 0; i < mDeviceInfo.getScreenBean().getLeft_call_device().size(); i++) {
                    CallAccountOrDeviceInfo info = new CallAccountOrDeviceInfo();
                    // Device entries store the device name in the account field, so accounts and
                    // devices share one field.
                    info.setAccount(mDeviceInfo.getScreenBean().getLeft_call_device().get(i).getDevice_name());
                    keyList1.add(info);
                }
            }

            if (mDeviceInfo.getScreenBean().getRight_call_device() != null) {
                for (int i = 0; i < mDeviceInfo.getScreenBean().getRight_call_device().size(); i++) {
                    CallAccountOrDeviceInfo info = new CallAccountOrDeviceInfo();
                    info.setAccount(mDeviceInfo.getScreenBean().getRight_call_device().get(i).getDevice_name());
                    // Only right-key device entries are marked checked. Left-key device entries
                    // keep the default check state.
                    info.setCheck(true);
                    keyList2.add(info);
                }
            }
        } else {
            // Without screen data, both lists get the same single user-name object, so a change to
            // that object appears in both.
            CallAccountOrDeviceInfo info_username = new CallAccountOrDeviceInfo();
            info_username.setAccount(mUsername);
            keyList1.add(info_username);
            keyList2.add(info_username);
        }

    }

    /**
     * Sizes a list view to its full content. Each row is built and measured with unspecified
     * constraints (measure spec 0), the heights are summed, and one divider is added between each
     * pair of rows. Example: three rows of 40 px with 2 px dividers give 120 + 2 × 2 = 124 px. The
     * adapter must be an AddAccountsAdapter, and with no adapter set the height is left unchanged.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        AddAccountsAdapter listAdapter = (AddAccountsAdapter) listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;

        for (int i = 0;
             i < listAdapter.getCount();
             i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0,
                    0);
            totalHeight += listItem.getMeasuredHeight();

        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));

        listView.setLayoutParams(params);
    }


    @Override
    public void onBackPressedSupport() {
        Log.e(TAG, "按系统返回键");
        // The result carries the current device, including any update received from the settings
        // screen.
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        setResult(RESULT_OK, intent);
        finish();
        super.onBackPressedSupport();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e(TAG, "requestCode=" + requestCode + "  resultCode:" + resultCode);
        // The lists reload for request 1 with any result code, for request 2 only with result code
        // 17, or for result code 18 or 19 from either request. A result without intent data causes
        // no reload.
        if (requestCode == 1 || (requestCode == 2 && resultCode == 17) || resultCode == 18 || resultCode == 19) {
            if (data != null) {
                NewDeviceInfo bindDeviceInfoResponse =
                        (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                //更新列表数据
                if (bindDeviceInfoResponse != null) {
                    // If the returned intent has no device, the old mDeviceInfo is kept and the
                    // lists are rebuilt from it.
                    mDeviceInfo = bindDeviceInfoResponse;
                }
                Log.e(TAG, "按键呼叫设置页面返回");
                if (keyList1 != null) {
                    // The lists are cleared first because getList only appends. The same list
                    // objects are then passed back to the adapters.
                    keyList1.clear();
                }
                if (keyList2 != null) {
                    keyList2.clear();
                }
                getList();
                keyAdapter1.setStringList(keyList1);
                setListViewHeightBasedOnChildren(binding.listviewAccounts1);
                keyAdapter2.setStringList(keyList2);
                setListViewHeightBasedOnChildren(binding.listviewAccounts2);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
