/*
 * Lists the phone's contact numbers and shares the device with the one tapped. onCreate gathers
 * the phones the device is already shared with from either platform's extra, then reads contacts
 * into rows and a parallel number list. A tap on the user's own number shows a toast, and a number
 * already shared is ignored; any other number shows a waiting dialog and goes to
 * ShareFunctionAdapter.addShare. Its ShareCallBack results either finish with RESULT_OK or close
 * the dialog and show an error. Ali callbacks are moved to the UI thread, and own-platform ones
 * run directly.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.share;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvirex.common.AccountManager;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.function.ShareCallBack;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.function.ShareFunctionAdapter;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceShareUsersResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Shares a device with a number from the phone's contacts. Started by NewShareDeviceActivity for a
 * result (request 256); RESULT_OK carries "isDncrypt" of the new share.
 */
public class ShareMailListActivity extends BelvirexBaseActivity implements ShareCallBack {

    private NewDeviceInfo mDevice;
    /**
     * Parallel to the list rows: row i shares the number mNumbers[i].
     */
    private final List<String> mNumbers = new ArrayList<>();
    /**
     * Phones the device is already shared with, from either platform; tapping one of them does
     * nothing.
     */
    private final List<String> mShared = new ArrayList<>();
    private ShareFunctionAdapter mShareFunctionAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_mail_list;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        // Either extra may be absent; the unchecked casts trust the sender's element types.
        List<QueryDeviceShareUsersResponse.DeviceShareInfo> sharesInfo =
                (List<QueryDeviceShareUsersResponse.DeviceShareInfo>) getIntent().getSerializableExtra("mSharesInfo");
        List<ShareListResponse.ShareInfo> aliShareList = (List<ShareListResponse.ShareInfo>) getIntent().getSerializableExtra("aliShareList");
        if (sharesInfo != null) {
            for (QueryDeviceShareUsersResponse.DeviceShareInfo info : sharesInfo) {
                mShared.add(info.getShare_user_phone());
            }
        }
        if (aliShareList != null) {
            for (ShareListResponse.ShareInfo info : aliShareList) {
                mShared.add(info.getShare_user_phone());
            }
        }
        mShareFunctionAdapter = new ShareFunctionAdapter(mDevice, this);

        ((TextView) findViewById(R.id.title_tv)).setText(R.string.language_code_2361);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        List<String> rows = readContacts();
        ListView listView = findViewById(R.id.listview);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        // The position indexes mNumbers because readContacts adds to both lists together.
        listView.setOnItemClickListener((parent, view, position, id) -> share(mNumbers.get(position)));
    }

    /**
     * One row per contact number: "name  number". Fills mNumbers in the same order.
     */
    private List<String> readContacts() {
        List<String> rows = new ArrayList<>();
        // The rows are sorted by display name. A null cursor yields no rows, and
        // try-with-resources skips closing a null resource.
        try (Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)) {
            while (cursor != null && cursor.moveToNext()) {
                String number = cursor.getString(1);
                // A contact with no number is skipped in both lists, so rows and numbers stay
                // aligned.
                if (TextUtils.isEmpty(number)) {
                    continue;
                }
                // Whitespace and hyphens are removed, e.g. "12 34-56" becomes "123456"; the
                // comparisons in share use this form.
                number = number.replaceAll("[\\s-]", "");
                mNumbers.add(number);
                rows.add(cursor.getString(0) + "  " + number);
            }
        }
        return rows;
    }

    private void share(String number) {
        // Sharing with the user's own number is refused with a toast.
        if (number.equals(AccountManager.getPhone())) {
            ToastUtil.showShort(getString(R.string.language_code_2583));
            return;
        }
        // A number already shared returns silently, without any dialog or message.
        if (mShared.contains(number)) {
            return;
        }
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_2405), true);
        // The dialog stays open until one of the ShareCallBack results below closes it.
        mShareFunctionAdapter.addShare(number);
    }

    /**
     * Every success path closes the dialog and returns RESULT_OK; isDncrypt comes from the
     * own-platform share and is 0 otherwise.
     */
    private void finishShared(int isDncrypt) {
        NormalDialog.getInstance().dismissWaitingDialog();
        Intent data = new Intent();
        data.putExtra("isDncrypt", isDncrypt);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private void showError(String message) {
        NormalDialog.getInstance().dismissWaitingDialog();
        // An empty message only closes the dialog.
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showShort(message);
        }
    }

    @Override
    public void belvirexShareSuccesss(List<QueryDeviceShareUsersResponse.DeviceShareInfo> list, int isDncrypt) {
        finishShared(isDncrypt);
    }

    @Override
    public void aliShareSucess(List<ShareListResponse.ShareInfo> list) {
        // The Ali results may arrive off the main thread, so each one is posted to the UI thread
        // before touching dialogs or finishing.
        runOnUiThread(() -> finishShared(0));
    }

    @Override
    public void belvirexShareError(String shareInfo, String code) {
        // Code "E_000_003" goes to tokenErrorToLogin without closing the waiting dialog here; any
        // other code shows the message.
        if ("E_000_003".equals(code)) {
            tokenErrorToLogin();
        } else {
            showError(shareInfo);
        }
    }

    @Override
    public void aliShareError(String shareInfo) {
        runOnUiThread(() -> showError(shareInfo));
    }

    @Override
    public void aliShareError(String code, String message) {
        runOnUiThread(() -> showError(message));
    }

    @Override
    public void aliDeleteError() {
        runOnUiThread(() -> showError(getString(R.string.language_code_1945)));
    }

    @Override
    public void aliGetShareListSuccess(List<ShareListResponse.ShareInfo> list) {
        // A refreshed share list also ends the page as a success with isDncrypt 0.
        runOnUiThread(() -> finishShared(0));
    }

    @Override
    public void aliGetShareListFail() {
        runOnUiThread(() -> showError(getString(R.string.language_code_2379)));
    }

    @Override
    public void belvirexGetShareListSuccess(List<QueryDeviceShareUsersResponse.DeviceShareInfo> list) {
        finishShared(0);
    }

    @Override
    public void belvirexGetShareListFail(String message, String code) {
        showError(message);
    }

    @Override
    public void belvirexGetShareListFail() {
        // The variant without a message shows a fixed string instead.
        showError(getString(R.string.language_code_2379));
    }
}
