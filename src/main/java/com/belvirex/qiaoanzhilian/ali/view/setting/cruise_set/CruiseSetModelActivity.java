/*
 * Lets the user pick one of two cruise modes for a device and returns the updated device to the
 * caller. initData reads the device from the launching intent and uses an integer extra to choose
 * which of its two cruise settings to edit; it also copies the device's current mode. initView
 * then marks the matching row. The two row handlers move the icons, enable the save button and
 * record mode 1 or 2. save writes the mode into the chosen settings object and stores it back on
 * the device, and quit returns the device with RESULT_OK.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.cruise_set;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.ali.CruiseSettingBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public class CruiseSetModelActivity extends BaseActivity {
    private int multipleMotorsDoubleType;   //双电机选择的镜头类型
    private NewDeviceInfo mDevice;  //设备对象
    /**
     * Starts as a new bean and is replaced only when the type is 1 or 2; for any other type, save
     * writes the mode into this bean, which is not attached to the device.
     */
    CruiseSettingBean cruiseSettingBean=new CruiseSettingBean();
    @BindView(R.id.title_tv)
    TextView txTitle;

    @BindView(R.id.tx_save)
    TextView tvSave;

    /**
     * Selected mode. A value of 1 marks the first row and any other value the second; the row
     * handlers set it to 1 or 2.
     */
    private int cruiseModel;


    @BindView(R.id.tx_item1)
    TextView tx_mode1;

    @BindView(R.id.tx_item2)
    TextView tx_mode2;

    @BindView(R.id.iv_select1)
    ImageView select1;

    @BindView(R.id.iv_select2)
    ImageView select2;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_cruise_set_model;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        multipleMotorsDoubleType = 1;
        // initData must run before initView, which reads cruiseModel to set the row icons.
        initData();
        initView();
    }

    private void initData() {
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        // Without a device there is nothing to edit, so the screen closes at once.
        if (mDevice == null) {
            finish();
            return;
        } else {
            if(mDevice.getCruiseSet()==null){
                finish();
            }
        }
        // A missing extra defaults to 1, which selects the first cruise setting.
        multipleMotorsDoubleType = getIntent().getIntExtra("preset-multiple-motors-double-type", 1);
        switch (multipleMotorsDoubleType) {
            case 1:
                cruiseSettingBean = mDevice.getCruiseSet();
                break;
            case 2:
                cruiseSettingBean = mDevice.getSecondCruiseSet();
                break;
            default:

        }
        // The starting mode comes from the device itself, not from the chosen settings bean.
        cruiseModel=mDevice.getCruise_model();
    }

    private void initView() {
        txTitle.setText(R.string.language_code_1032);
        tx_mode1.setText(R.string.language_code_1039);
        tx_mode2.setText(R.string.language_code_1038);
        // Mode 1 gives the first image icon_select21 and the second icon_select22; any other mode,
        // such as 2 or 0, swaps them.
        if(cruiseModel==1){
            select1.setImageResource(R.drawable.icon_select21);
            select2.setImageResource(R.drawable.icon_select22);
        }else {
            select1.setImageResource(R.drawable.icon_select22);
            select2.setImageResource(R.drawable.icon_select21);
        }
    }

    @OnClick(R.id.return_back)
    void back() {
        finish();
    }

    @OnClick(R.id.rl_item1)
    void setPanoramicCruise(){
        select1.setImageResource(R.drawable.icon_select21);
        select2.setImageResource(R.drawable.icon_select22);
        // Save is enabled only when the choice moves here from a mode other than 1; nothing in
        // this class disables it again. Example: with mode 2 loaded, tapping this row enables Save
        // and sets cruiseModel to 1.
        if(cruiseModel!=1){
            tvSave.setEnabled(true);
            tvSave.setBackgroundResource(R.drawable.bg_r30_0099ff);
            tvSave.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
        cruiseModel=1;
    }

    @OnClick(R.id.rl_item2)
    void setPresetCruise(){
        select1.setImageResource(R.drawable.icon_select22);
        select2.setImageResource(R.drawable.icon_select21);
        // Mirrors the first row: tapping here while the mode is 1 enables Save, and tapping again
        // with the mode already 2 changes only the icons.
        if(cruiseModel==1){
            tvSave.setEnabled(true);
            tvSave.setBackgroundResource(R.drawable.bg_r30_0099ff);
            tvSave.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
        cruiseModel=2;
    }



    @OnClick(R.id.tx_save)
    void save(){
        // The mode is stored on the bean, which for types 1 and 2 is the device's own settings
        // object, and the bean is then set back on the device.
        cruiseSettingBean.setCruise_model(cruiseModel);
        switch (multipleMotorsDoubleType) {
            case 1:
                mDevice.setCruiseSet(cruiseSettingBean);
                break;
            case 2:
                mDevice.setSecondCruiseSet(cruiseSettingBean);
                break;
            default:

        }
        quit();
    }


    private void quit() {
        // Reuses the launching intent, so the result carries its original extras plus the updated
        // device under DEVICE_INFO.
        Intent intent = this.getIntent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", mDevice);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
