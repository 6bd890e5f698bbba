/*
 * Shows and edits the 433 sensors paired to one device, which arrives in the intent as
 * DEVICE_INFO. Each request (list, add/pair, delete) shows a waiting dialog, sets the global
 * CameraStatus.UID to this device and dispatches a command through DeviceListUtil. The replies
 * come back as EventBus events on the main thread. A successful reply carries the current list,
 * which replaces mList, refreshes the adapter and switches between the list layout and the empty
 * layout.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sensor;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.sensor433.AddSensor433ResponseEvent;
import com.raldatro.lib_mqtt.bean.sensor433.DeleteSensor433ResponseEvent;
import com.raldatro.lib_mqtt.bean.sensor433.GetSensor433ResponseEvent;
import com.raldatro.lib_mqtt.bean.sensor433.Sensor433Bean;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Sensor433ListActivity extends BaseActivity {

    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;
    @BindView(R.id.tx_add)
    TextView tx_add;
    @BindView(R.id.tx_delete)
    TextView tx_delete;
    @BindView(R.id.title_tv)
    TextView title_tv;

    @BindView(R.id.cl_sensor)
    ConstraintLayout cl_sensor;
    @BindView(R.id.cl_sensor_empty)
    ConstraintLayout cl_sensor_empty;

    /**
     * The adapter holds this same list object, so it is cleared and refilled in place; assigning a
     * new list would leave the adapter showing stale rows.
     */
    List<Sensor433Bean> mList = new ArrayList<>();
    private Sensor433Adapter adapter;
    private NewDeviceInfo mDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        // initData has already called finish when the extra is missing; returning here skips
        // registration, the list request and view setup, all of which use mDevice.
        if (mDevice == null) {
            return;
        }
        // Registering before getSensorList means this screen is subscribed before the first
        // request is sent.
        EventBus.getDefault().register(this);
        getSensorList();
        initView();
    }

    private void initData(){
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDevice == null){
            finish();
        }

    }

    private void initView() {
        title_tv.setText(R.string.language_code_757);
        adapter = new Sensor433Adapter(this,mList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycle_view.setLayoutManager(layoutManager);
        recycle_view.setAdapter(adapter);

    }

    private void getSensorList(){
        NormalDialog.getInstance().showWaitingDialog(this,getResources().getString(R.string.language_code_128),true);
        // CameraStatus.UID is a static that other screens can also set, so it is reassigned right
        // before each dispatch, here and in add and delete.
        CameraStatus.UID = mDevice.getUId();
        DeviceListUtil.getInstance().dispatch(CommandFactory.getSensor433());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sensor_list;
    }

    @OnClick(R.id.return_back)
    void back() {
        finish();
    }

    @OnClick({R.id.tx_add, R.id.tx_pair})
    void add() {
        // Both the add and pair buttons lead here; the waiting dialog stays up while add replies
        // report status 0 and is dismissed by a later non-zero status.
        NormalDialog.getInstance().showWaitingDialog(this, getResources().getString(R.string.please_tap_sender_button_loading),true);
        CameraStatus.UID = mDevice.getUId();
        DeviceListUtil.getInstance().dispatch(CommandFactory.addSensor433());
    }

    @OnClick(R.id.tx_delete)
    void delete() {
        NormalDialog.getInstance().showWaitingDialog(this, getResources().getString(R.string.language_code_128),true);
        CameraStatus.UID = mDevice.getUId();
        // The whole mList is passed to the delete command; this screen offers no per-row
        // selection.
        DeviceListUtil.getInstance().dispatch(CommandFactory.deleteSensor433(mList));
    }

    private void updateUI(){
        // With zero sensors the empty-state layout replaces the list layout; each reply handler
        // calls this after refilling mList.
        if (mList.size()<=0){
            cl_sensor.setVisibility(View.GONE);
            cl_sensor_empty.setVisibility(View.VISIBLE);
        }else {
            cl_sensor.setVisibility(View.VISIBLE);
            cl_sensor_empty.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(GetSensor433ResponseEvent event) {
        if(event!=null){
            NormalDialog.getInstance().dismissWaitingDialog();
            try {
                if (event.getStatus() == 0) {
                    if (event.getAlivelist() != null) {
                        mList.clear();
                        mList.addAll(event.getAlivelist());
                        adapter.notifyDataSetChanged();
                        updateUI();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(AddSensor433ResponseEvent event) {
        try {
            // status 0 means pairing is still in progress, so the waiting dialog stays
            if (event != null && event.getStatus() != 0) {
                // Add uses 1 as its success code, unlike the list and delete replies, which use 0;
                // any other non-zero status dismisses the dialog and shows a failure toast.
                if (event.getStatus() == 1) {
                    NormalDialog.getInstance().dismissWaitingDialog();
                    if (event.getAlivelist() != null) {
                        mList.clear();
                        mList.addAll(event.getAlivelist());
                        adapter.notifyDataSetChanged();
                        updateUI();
                    }
                }else {
                    NormalDialog.getInstance().dismissWaitingDialog();
                    ToastUtil.showShort(com.belvirex.qiaoanzhilian.R.string.language_code_1947);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DeleteSensor433ResponseEvent event) {
        if(event!=null){
            NormalDialog.getInstance().dismissWaitingDialog();
            try {
                if (event.getStatus() == 0) {
                    if (event.getAlivelist() != null) {
                        mList.clear();
                        mList.addAll(event.getAlivelist());
                        adapter.notifyDataSetChanged();
                        updateUI();
                    }
                }else {
                    ToastUtil.showShort(com.belvirex.qiaoanzhilian.R.string.language_code_1945);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
