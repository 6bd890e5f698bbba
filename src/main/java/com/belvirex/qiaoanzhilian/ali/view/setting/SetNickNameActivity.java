/*
 * Lets the user rename a device handed in as a serialized NewDeviceInfo under "DEVICE_INFO",
 * either by typing or by picking a preset name from a grid. A text watcher enables saving only
 * when the trimmed text is non-empty and differs from the current nickname. Saving sends the name
 * through NicknameChangedPresenter. On success the name is written to the device, to the local P2P
 * camera for Belvirex devices and to MainPageHelper, a RefreshDataEvent is posted, and the screen
 * finishes with RESULT_OK and the name under "nickName". Back or return finishes with result code
 * 33 instead.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.login.JooTextWatcher;
import com.belvirex.biz_dm.adapter.DeviceAliasNameAdapter;
import com.belvirex.biz_dm.nick_name.NicknameChangedPresenter;
import com.belvirex.biz_dm.nick_name.NicknameChangedPresenterImpl;
import com.belvirex.common.bean.base.RefreshDataEvent;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.raldatro.lib_common_data.HttpResultUtil_Ali;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class SetNickNameActivity extends BelvirexBaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.editText_alias)
    EditText editTextAlias;
    @BindView(R.id.button_save)
    TextView buttonSave;
    @BindView(R.id.grid_view)
    GridView gridView;

    private NewDeviceInfo mDevice;
    private NicknameChangedPresenter nicknameChangedPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // parseIntent runs before initView, which reads the current nickname; the presenter is
        // created last since it is first used when save is tapped.
        parseIntent();
        initView();
        nicknameChangedPresenter = new NicknameChangedPresenterImpl();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        mDevice = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
    }

    @OnClick(R.id.button_save)
    void ButtonSave() {
        // Trimming makes a name of only spaces count as empty and drops leading and trailing
        // spaces before the comparison.
        String alias = editTextAlias.getText().toString().trim();
        if (TextUtils.isEmpty(alias)) {
            ToastUtil.showToast(R.string.language_code_2669, Toast.LENGTH_SHORT);
            return;
        }

        // An unchanged name only shows a toast; no request is sent.
        if (!alias.equals(mDevice.getNickName())) {
            modifyDeviceName(mDevice.getUId(), alias);
        } else {
            ToastUtil.showToast(R.string.language_code_2670, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Maps a result code string: "200" returns the name with RESULT_OK and finishes, "430" goes to
     * tokenErrorToLogin, and any other code shows the text HttpResultUtil_Ali gives for it.
     */
    private void handleResponse(String resultCode, String alias) {
        if (resultCode.equals("200")) {
            Intent intent = new Intent();
            intent.putExtra("nickName", alias);
            setResult(RESULT_OK, intent);
            finish();
        } else if (resultCode.equals("430")) {
            tokenErrorToLogin();
        } else {
            ToastUtil.showToast(HttpResultUtil_Ali.requestSuccessShow(resultCode, ""));
        }
    }

    private void initView() {
        editTextAlias.addTextChangedListener(mTextWatcher);
        InputFilter emojiFilter = new InputFilter() {
            Pattern pattern = Pattern.compile(
                    "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\ud83e\udc00-\ud83e\udfff]|[\u2600-\u27ff]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // If any character of the inserted text matches, the whole insertion is replaced
                // by an empty string, so pasted text with one matching character is dropped
                // entirely; returning null keeps the input as typed.
                Matcher matcher = pattern.matcher(source);
                if (matcher.find()) {
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces whatever filters the field had, so this is its only one.
        editTextAlias.setFilters(new InputFilter[]{emojiFilter});
        // Any exception in this block, for example from a null nickname, is only printed and skips
        // the rest of the block, including the grid setup.
        try {
            titleTv.setText(R.string.language_code_569);
            editTextAlias.setText(mDevice.getNickName());
            editTextAlias.setSelection(mDevice.getNickName().length());
            final String[] deviceNames = {
                    getString(R.string.language_code_574),
                    getString(R.string.language_code_575),
                    getString(R.string.language_code_580),
                    getString(R.string.language_code_577),
                    getString(R.string.language_code_572),
                    getString(R.string.language_code_576),
                    getString(R.string.language_code_573),
                    getString(R.string.language_code_579),
                    getString(R.string.language_code_1828)};
            DeviceAliasNameAdapter adapter = new DeviceAliasNameAdapter(this, deviceNames);
            gridView.setAdapter(adapter);
            // A transparent selector removes the grid's default press highlight.
            gridView.setSelector(new ColorDrawable(0));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Marks the preset in the adapter and puts its text in the field with the
                    // cursor at the end; the text watcher then updates the save button.
                    adapter.setSelectPos(position);
                    editTextAlias.setText(deviceNames[position]);
                    editTextAlias.requestFocus();
                    editTextAlias.setSelection(editTextAlias.getText().length());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private TextWatcher mTextWatcher = new JooTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Equal to the stored nickname after trimming: grey text and save disabled. Empty:
            // save disabled. Otherwise save is enabled. Example: with the name "Door", typing
            // "Door " trims to "Door" and keeps save off.
            if (editTextAlias.getText().toString().trim().equals(mDevice.getNickName())) {
                editTextAlias.setTextColor(getResources().getColor(R.color.not_select));
                buttonSave.setClickable(false);
                buttonSave.setSelected(false);
            } else {
                editTextAlias.setTextColor(getResources().getColor(R.color.black_title1));
                if (TextUtils.isEmpty(editTextAlias.getText().toString().trim())) {
                    buttonSave.setClickable(false);
                    buttonSave.setSelected(false);
                } else {
                    buttonSave.setClickable(true);
                    buttonSave.setSelected(true);
                }
            }
        }
    };

    private void modifyDeviceName(String UID, final String nickName) {
        nicknameChangedPresenter.notifyNicknameChanged(UID, nickName, new NicknameChangedPresenterImpl.NicknameChangedCallback() {
            @Override
            public void onSuccess() {
                // Only Belvirex-platform devices have a local P2PCamera whose name is updated as
                // well.
                if (mDevice.isPlatformBelvirex()) {
                    P2PCamera camera = DeviceUtil.getCamera(mDevice.getUId());
                    if (camera != null) {
                        camera.setName(nickName);
                    }
                }
                // The device, camera and main-page copies are all updated before the result is set
                // and the refresh event is posted.
                mDevice.setNickName(nickName);
                MainPageHelper.setDeviceNameById(mDevice.getUId(), nickName);
                Intent intent = new Intent();
                intent.putExtra("nickName", nickName);
                setResult(RESULT_OK, intent);
                EventBus.getDefault().post(new RefreshDataEvent());
                finish();
            }

            @Override
            public void onFailed(String errorCode) {
                // Only the failure path dismisses the waiting dialog here; "E_000_003" sends the
                // user to log in again, and any other code shows a generic error toast.
                NormalDialog.getInstance().dismissWaitingDialog();
                if ("E_000_003".equals(errorCode)) {
                    tokenErrorToLogin();
                } else {
                    ToastUtil.showShort(R.string.language_code_458);
                }
            }
        });
    }

    @Override
    public void onBackPressedSupport() {
        quit();
    }

    @OnClick(R.id.return_back)
    void ReturnBack() {
        quit();
    }

    private void quit() {
        Intent intent = new Intent();
        // Finishes with result code 33 and no extras, distinct from the RESULT_OK used after a
        // successful save.
        setResult(33, intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_belvirex_set_nick_name;
    }
}
