/*
 * Shows the battery readings of one device in a grid. onCreate reads the device from the intent,
 * sets the title, then shows a waiting dialog and asks the device manager for battery status, with
 * iPanelCallback handling the reply. The callback parses the JSON reply into batterysInfoList, and
 * updateBatteryPowerUi then builds the adapter and grid over that list. The list field is shared
 * by reference between the callback and the adapter, so the adapter shows whatever the callback
 * has appended.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.battery;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.raldatro.lib_common_data.bean.ali.AliProperties;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class BatteryStatusActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.rv_battery_status)
    RecyclerView rv_battery_status;

    private NewDeviceInfo mDevice;
    private BatteryStatusAdapter mAdapter;

    /**
     * This is the same list object handed to BatteryStatusAdapter, so entries the callback adds
     * appear once notifyDataSetChanged runs.
     */
    List<AliProperties.BatterysInfo> batterysInfoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run before getBatteryStatus, because getBatteryStatus reads
        // mDevice.getUId().
        initData();
        initView();
        getBatteryStatus();
    }

    /**
     * Parses the panel reply and appends each entry whose Type is 0 to batterysInfoList. If the
     * call fails or returns null data, only the waiting dialog is dismissed.
     */
    IPanelCallback iPanelCallback = new IPanelCallback() {
        @Override
        public void onComplete(boolean success, Object data) {
            JSONObject jbStatus;
            if (success && data != null) {
                // The reply is expected to hold a data object with a BatterysInfo array, and each
                // element's C, V and Type integers become capacity, voltage and type.
                jbStatus = JSON.parseObject(data.toString());
                JSONArray batterysInfo = jbStatus.getJSONObject("data").getJSONArray("BatterysInfo");
                // Once the screen is finishing, the dialog and list work are skipped for the
                // closed activity.
                if (!BatteryStatusActivity.this.isFinishing()) {
                    NormalDialog.getInstance().dismissWaitingDialog();
                    if (batterysInfo != null) {
                        for (int i = 0; i < batterysInfo.size(); i++) {
                            jbStatus = (JSONObject) batterysInfo.get(i);
                            int capacity = jbStatus.getInteger("C").intValue();
                            int voltage = jbStatus.getInteger("V").intValue();
                            int type = jbStatus.getInteger("Type").intValue();
                            // only batteries of type 0 are listed
                            if (type == 0) {
                                batterysInfoList.add(new AliProperties.BatterysInfo(type, voltage, capacity));
                            }
                        }
                        // This is called once, after the whole array has been read, so the grid is
                        // laid out for the final count.
                        updateBatteryPowerUi(batterysInfoList);
                    }
                }
            } else if (!BatteryStatusActivity.this.isFinishing()) {
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        }

    };

    private void initData() {
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
    }

    private void initView() {
        title_tv.setText(R.string.language_code_1886);
    }

    @OnClick(R.id.return_back)
    void back() {
        finish();
    }

    private void getBatteryStatus() {
        // The waiting dialog is dismissed by iPanelCallback when the reply arrives.
        NormalDialog.getInstance().showWaitingDialog(BatteryStatusActivity.this, getString(R.string.language_code_764), true);
        IPCManager.getInstance().getDevice(mDevice.getUId()).getBatteryStatus(iPanelCallback);
    }

    private void initRecycleView() {
        mAdapter = new BatteryStatusAdapter(this, batterysInfoList);

        GridLayoutManager gridLayoutManager;
        // With 1 to 4 batteries, the span equals the count so they sit in one row; for example, 2
        // batteries give 2 columns. An empty list or more than 4 falls back to 3 columns, so 6
        // batteries fill two rows of 3.
        if (batterysInfoList.size() > 0 && batterysInfoList.size() <= 4) {
            gridLayoutManager = new GridLayoutManager(this, batterysInfoList.size());
        } else {
            gridLayoutManager = new GridLayoutManager(this, 3);
        }
        rv_battery_status.setLayoutManager(gridLayoutManager);
        rv_battery_status.setAdapter(mAdapter);
    }

    private void updateBatteryPowerUi(List<AliProperties.BatterysInfo> batterysInfoList) {
        // A new adapter and layout manager are built on every call from the batterysInfoList
        // field, not from the parameter.
        initRecycleView();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_battery_status;
    }
}
