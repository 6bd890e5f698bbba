/*
 * Shows a camera's list of alarm voices, sends the one the user picks to the device, and lets the
 * user record, name, upload and delete custom voice packets, with at most three custom entries in
 * the list. A pick passes the isOnclick check, then goes to the local-mode controller, an MQTT
 * command through DeviceListUtil, or a property update through SettingsCtrl, depending on the
 * device's platform. Confirmations arrive as EventBus events or as ChannelManager property
 * messages, which update the device's alarm sound, close the waiting UI and, for custom packets,
 * add or delete list entries. A recording runs while the record area is held down; on release a
 * naming dialog leads to upload URL, file upload, server registration and a set command to the
 * device. The visibility of the shared NormalDialog waiting dialog decides whether several of
 * these async callbacks still act. On leaving, the list and the device are returned to the caller
 * with result code 104.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaRecorder;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.login.JooTextWatcher;
import com.belvirex.biz_dm.adapter.VoiceWarmSettingAdapter;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.LocalModeDeviceConfig;
import com.belvirex.biz_dm.view.AddVoicePacketView;
import com.belvirex.biz_dm.view.DeleteVoicePacketView;
import com.belvirex.biz_dm.view.GetVoicePacketUploadUrlView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.CustomizedVoiceSetBean;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.presenter.device_set.AddVoicePacketPresenter;
import com.belvirex.qiaoanzhilian.ali.presenter.device_set.AddVoicePacketPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.presenter.device_set.DeleteVoicePacketPresenter;
import com.belvirex.qiaoanzhilian.ali.presenter.device_set.DeleteVoicePacketPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.presenter.device_set.GetVoicePacketUpLoadUrlPresenter;
import com.belvirex.qiaoanzhilian.ali.presenter.device_set.GetVoicePacketUpLoadUrlPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.AddVoicePacketResponse;
import com.raldatro.lib_common_data.bean.v3.VoicePacketListResponse;
import com.raldatro.lib_common_data.bean.v3.VoicePacketUploadUrlResponse;
import com.raldatro.lib_mqtt.bean.custom_voice.CustomVoiceSetResponseEvent;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 语音提醒，支持自定义添加语音提醒包
 */
public class NewVoiceWarmActivity extends BelvirexBaseActivity implements VoiceWarmSettingAdapter.OnItemClickListener, GetVoicePacketUploadUrlView, AddVoicePacketView, DeleteVoicePacketView {
    private static final String TAG = "NewVoiceWarmActivity";

    @BindView(R.id.title_tv)
    TextView tv_title;

    @BindView(R.id.voice_warm_recycleView)
    RecyclerView voice_warm_recycleView;

    @BindView(R.id.cl_record)
    ConstraintLayout cl_record;

    @BindView(R.id.iv_record)
    ImageView iv_record;

    @BindView(R.id.tx_record)
    TextView tx_record;

    /**
     * Device read from the "DEVICE_INFO" extra; its alarm sound selection is overwritten whenever
     * a set is confirmed, and the object is handed back in quit.
     */
    private NewDeviceInfo mDevice;
    /**
     * Row index from the latest onClick; updateSelectUI marks exactly this row, so it must be set
     * before that call.
     */
    private int position = -1;

    private VoiceWarmSettingAdapter adapter;

    private VoicePacketListResponse response;//前页面传递过来的数据

    /**
     * The list shown by the adapter; built-in entries have device id "0", custom ones any other
     * value. Every change to it is followed by notifyDataSetChanged.
     */
    private List<AddVoicePacketResponse.WarnVoicePacketInfo> voice_packet_list = new ArrayList<>();

    private GetVoicePacketUpLoadUrlPresenter getUpLoadUrlPresenter;

    private AddVoicePacketPresenter addVoicePacketPresenter;

    private DeleteVoicePacketPresenter deleteVoicePacketPresenter;

    /**
     * Upload target fetched ahead of time when recording starts; upload uses it and
     * upLoadFileSuccess clears it, so each recording gets a fresh URL.
     */
    private VoicePacketUploadUrlResponse upLoadUrlResponse;

    /**
     * Last packet the server confirmed as added; addVoicePacket only inserts an entry whose id
     * matches this one.
     */
    private AddVoicePacketResponse addVoicePacketResponse;

    private NormalDialog deleteDialog;

    /**
     * Time the record area was pressed, used on release to reject recordings of two seconds or
     * less.
     */
    private long starRecordTime = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_warm_setting;
    }

    @Override
    protected void onViewCreated() {
        // The order matters: parseIntent fills mDevice and the list, which initUI and
        // initRecycleView both read. Presenters are created first so that no callback path can see
        // them null.
        super.onViewCreated();
        tv_title.setText(getResources().getString(R.string.language_code_1898));
        getUpLoadUrlPresenter = new GetVoicePacketUpLoadUrlPresenterImpl(this);
        addVoicePacketPresenter = new AddVoicePacketPresenterImpl(this);
        deleteVoicePacketPresenter = new DeleteVoicePacketPresenterImpl(this);
        parseIntent();
        EventBus.getDefault().register(this);
        initUI();
        initRecycleView();
    }

    /**
     * The record area only appears for devices that support customized voices; its look then
     * depends on whether the custom limit has been reached.
     */
    private void initUI() {
        if (mDevice == null) {
            finish();
        }
        //是否支持自定义语音的处理
        if (DeviceConfig.supportCustomizedVoice(mDevice)) {
            cl_record.setVisibility(View.VISIBLE);
            updateCustomVoiceUi();
        } else {
            cl_record.setVisibility(View.GONE);
        }
    }

    /**
     * Marks the entry whose id equals the device's selected sound as text and clears all others.
     * Example: a selection of 3 becomes "3" and only the entry with id "3" is selected.
     */
    private void updateSelectList() {
        String mSelectID = String.valueOf(mDevice.getAlarmSoundSelect());
        if (TextUtils.isEmpty(mSelectID)) mSelectID = "0";

        for (int j = 0; j < voice_packet_list.size(); j++) {
            if (mSelectID.equals(voice_packet_list.get(j).getVoice_packet_id())) {
                voice_packet_list.get(j).setSelect(true);
            } else {
                voice_packet_list.get(j).setSelect(false);
            }
        }
    }

    //读取传入数据，没有语音列表时生成默认语音列表
    private void parseIntent() {
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDevice == null) {
            finish();
        }

        // Ali-platform devices report setting changes through ChannelManager messages, so the
        // listener must be in place before any command is sent.
        if (mDevice.isPlatformAli()){
            ChannelManager.getInstance().registerListener(iMobileMsgListener);
        }
        response = (VoicePacketListResponse) getIntent().getSerializableExtra("VoicePacketListResponse");
        if (response != null && response.getVoice_packet_list() != null && response.getVoice_packet_list().size() > 0) {
            voice_packet_list = response.getVoice_packet_list();
        } else {
            voice_packet_list.add(new AddVoicePacketResponse.WarnVoicePacketInfo("0", "0", getString(R.string.language_code_675), "", false));
            voice_packet_list.add(new AddVoicePacketResponse.WarnVoicePacketInfo("1", "0", getString(R.string.language_code_686), "", false));

            /**
             * 单机模式下的全球化设备只保留前两个语音提示
             * */
            Log.i(TAG, "supportGlobal = " + LocalModeDeviceConfig.supportGlobal(mDevice));
            if (mDevice.isLocalMode() && LocalModeDeviceConfig.supportGlobal(mDevice)) {
                Log.i(TAG, "单机模式下全球化设备");
            } else {
                voice_packet_list.add(new AddVoicePacketResponse.WarnVoicePacketInfo("2", "0", getString(R.string.language_code_687), "", false));
                voice_packet_list.add(new AddVoicePacketResponse.WarnVoicePacketInfo("3", "0", getString(R.string.language_code_688), "", false));
                voice_packet_list.add(new AddVoicePacketResponse.WarnVoicePacketInfo("4", "0", getString(R.string.language_code_689), "", false));
                voice_packet_list.add(new AddVoicePacketResponse.WarnVoicePacketInfo("5", "0", getString(R.string.language_code_690), "", false));
                voice_packet_list.add(new AddVoicePacketResponse.WarnVoicePacketInfo("6", "0", getString(R.string.language_code_691), "", false));
                voice_packet_list.add(new AddVoicePacketResponse.WarnVoicePacketInfo("7", "0", getString(R.string.language_code_692), "", false));
                voice_packet_list.add(new AddVoicePacketResponse.WarnVoicePacketInfo("8", "0", getString(R.string.language_code_693), "", false));
                voice_packet_list.add(new AddVoicePacketResponse.WarnVoicePacketInfo("9", "0", getString(R.string.language_code_694), "", false));
                voice_packet_list.add(new AddVoicePacketResponse.WarnVoicePacketInfo("10", "0", getString(R.string.language_code_695), "", false));
                //垃圾分类
                if (null != mDevice && DeviceConfig.supportGarbageClassificationVoiceAlarm(mDevice)) {
                    voice_packet_list.add(new AddVoicePacketResponse.WarnVoicePacketInfo("11", "0", getString(R.string.language_code_696), "", false));
                }
                if (null != mDevice && DeviceConfig.supportWeaMaskVoiceAlarm(mDevice)) {
                    voice_packet_list.add(new AddVoicePacketResponse.WarnVoicePacketInfo("12", "0", getString(R.string.language_code_697), "", false));
                }
            }
        }

        // Runs on both branches so a list from the caller also shows the device's current choice.
        updateSelectList();
    }


    private void initRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        voice_warm_recycleView.setLayoutManager(linearLayoutManager);
        // The adapter is built after parseIntent, so it gets the final list and the device.
        adapter = new VoiceWarmSettingAdapter(this, mDevice, voice_packet_list);
        adapter.setOnItemClickListener(this);
        voice_warm_recycleView.setAdapter(adapter);
    }

    /**
     * When three custom voices exist, the record button turns grey with the limit text and no mic
     * icon; otherwise it shows the normal record prompt. Called again after every add or delete.
     */
    private void updateCustomVoiceUi() {
        if (isFullCustomVoice()) {
            tx_record.setText(R.string.language_code_904);
            tx_record.setTextColor(getResources().getColor(R.color.device_set_text_color));
            iv_record.setVisibility(View.GONE);
            cl_record.setBackgroundColor(getResources().getColor(R.color.C_E1_E1_E1));
        } else {
            tx_record.setText(R.string.language_code_902);
            tx_record.setTextColor(getResources().getColor(R.color.white));
            iv_record.setVisibility(View.VISIBLE);
            cl_record.setBackgroundColor(getResources().getColor(R.color.top_titlebar));
        }
    }

    @Override
    public void onClick(AddVoicePacketResponse.WarnVoicePacketInfo voiceWarmData, int position) {
        this.position = position;
        //判断是否已设置过音轨跟随告警
        if (DeviceConfig.supportAutoTrack(mDevice)) {
            if (mDevice.getAutoTrack() == 1 && !"0".equals(voiceWarmData.getVoice_packet_id()) && !mDevice.getSoftwareFramework()) {
                ToastUtil.showShort(R.string.auto_open_tracking_sound_alarm_not_set);
                return;
            }
        }


        //判断是否开通智能跟踪
        if (DeviceConfig.supportPersonTrack(mDevice)) {
            if (mDevice.getPerson_track_enable() == 1 && !"0".equals(voiceWarmData.getVoice_packet_id())) {
                ToastUtil.showShort(R.string.language_code_2604);
                return;
            }
        }

        //定时巡航
        if(DeviceConfig.supportCruiseSet(mDevice)){
            if (mDevice.getCruise_switch() == 1 && !"0".equals(voiceWarmData.getVoice_packet_id())) {
                ToastUtil.showShort(R.string.language_code_1792);
                return;
            }
        }

        // Voice packet ids are numeric strings; the same number goes into sendData for isOnclick
        // and into the platform command below.
        long modePosition = Long.parseLong(voiceWarmData.getVoice_packet_id());
        String sendData = CommandFactory.setVoiceWarmMode((int) modePosition).getSendCmdData();
        isOnclick(mDevice, isSuccess -> {
            if (isSuccess) {
                updateSelectUI();
                CameraStatus.UID = mDevice.getUId();
                try {
                    // Local mode goes straight to the local settings controller. The
                    // isPlatformBelvirex branch starts a timeout that closeDialog removes, then
                    // sends either a custom-voice command with the download URL or the plain mode
                    // command. The Ali branch writes a property.
                    if (mDevice.isLocalMode()) {
                        AliLocalModeSettingsCtrl.getInstance().setAlarmVoicePacket((int)modePosition);
                    } else if (mDevice.isPlatformBelvirex()) {
                        requestTimeOut();
                        if (DeviceConfig.supportCustomizedVoice(mDevice)) {//是否支持自定义语音播报

                            DeviceListUtil.getInstance().dispatch(CommandFactory.setCustomVoice(Long.parseLong(voiceWarmData.getVoice_packet_id()),
                                    voiceWarmData.getDownload_url()));
                        } else {
                            DeviceListUtil.getInstance().dispatch(CommandFactory.setVoiceWarmMode((int) modePosition));
                        }
                    } else if(mDevice.isPlatformAli()){
                        // On Ali, a built-in entry (device id "0") sets the AudibleAlarmSwitch
                        // property to the index; a custom entry sends a CustomizedVoice bean with
                        // action "set" and its download URL.
                        if("0".equals(voiceWarmData.getDevice_id())){
                            Map<String, Object> items = new HashMap<>();
                            items.put("AudibleAlarmSwitch", modePosition);
                            SettingsCtrl.getInstance().updateSettings(mDevice.getUId(), items);
                        }else{
                            CustomizedVoiceSetBean bean = new CustomizedVoiceSetBean(voiceWarmData.getDownload_url(),"set",modePosition);

                            Map<String, Object> items = new HashMap<>();
                            items.put("CustomizedVoice", bean);
                            SettingsCtrl.getInstance().updateSettings(mDevice.getUId(), items);
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }, null, sendData,null);
    }

    /**
     * Handles property messages on the Ali channel. The work is posted to the UI thread because it
     * changes views, dialogs and the list.
     */
    private ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String topic, String msg) {
            LogUtil.i(TAG, "topic = " +topic+"msg = "+msg);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("/thing/properties".equals(topic)) {
                        JSONObject result = JSON.parseObject(msg);
                        JSONObject items = (JSONObject) result.get("items");
                        if (items != null) {
                            if (items.containsKey("AudibleAlarmSwitch")) {
                                NormalDialog.getInstance().dismissWaitingDialog();
                                closeDialog();
                                // An AudibleAlarmSwitch item with a value updates the device's
                                // selection and shows success; one without a value shows the
                                // failure message.
                                JSONObject jsonObject = (JSONObject) items.get("AudibleAlarmSwitch");
                                if (jsonObject != null) {
                                    int value = (int) jsonObject.get("value");
                                    mDevice.setAlarmSoundSelect(value);
                                    ToastUtil.showToast(getString(R.string.language_code_568));
                                } else {
                                    ToastUtil.showToast(getString(R.string.language_code_458));
                                }
                                closeDialog();
                            }else if(items.containsKey("CustomizedVoice")){
                                NormalDialog.getInstance().dismissWaitingDialog();
                                closeDialog();

                                // The CustomizedVoice value is a JSON string parsed into the bean.
                                // For action "del" the server copy is removed using the id saved
                                // in showDeleteDialog; any other action records the new selection
                                // and tries to insert the newly uploaded packet.
                                JSONObject jsonObject = (JSONObject) items.get("CustomizedVoice");
                                if (jsonObject != null) {
                                    String value = jsonObject.getString("value");
                                    CustomizedVoiceSetBean bean = new Gson().fromJson(value,CustomizedVoiceSetBean.class);
                                    if("del".equals(bean.getAction())){
                                        deleteVoicePacketPresenter.deleteVoicePacket(mDevice.getUId(), del_voice_packet_id);
                                    }else{
                                        mDevice.setAlarmSoundSelect((int) bean.getVoice_id());
                                        addVoicePacket(bean.getVoice_id()+"");
                                    }

                                }
                            }
                        }
                    }
                }
            });
        }
    };


    @OnClick(R.id.backImgBtn)
    void returnBack() {
        quit();
    }

    //监听整体返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下键盘上返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            quit();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * If the caller passed a list response, the current list is written back into it, so additions
     * and deletions reach the caller; without one, the "VoicePacketListResponse" extra is null.
     */
    private void quit() {
        if (response != null) {
            response.setVoice_packet_list(voice_packet_list);
        }
        Intent intent = new Intent();
        intent.putExtra("VoicePacketListResponse", response);
        intent.putExtra("DEVICE_INFO", mDevice);
        setResult(104, intent);
        finish();
    }

    private AlertDialog alertDialog;

    /**
     * Ends the wait started by a set command: removeTimeOut pairs with requestTimeOut in onClick,
     * then the waiting UI is closed.
     */
    private void closeDialog() {
        removeTimeOut();
        dismissWaitDialog();
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvents event) {
        if (event != null) {
            if (66433 == event.getCmd() && event.getStatus() == 0) {
                LogUtil.i("Drew", "声音" + event.getValue());
                mDevice.setAlarmSoundSelect(event.getValue());
                ToastUtil.showToast(getString(R.string.language_code_568));
            } else {
                ToastUtil.showToast(getString(R.string.language_code_458));
            }
        }
        closeDialog();
    }

    //设置
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(CustomVoiceSetResponseEvent event) {
        if (event != null) {
            if (66466 == event.getCmd()) {
                NormalDialog.getInstance().dismissWaitingDialog();
                Log.e(TAG,"设置 MQTTYPE_USER_IPCAM_SET_CUSTOMVOICE   event.getStatus()："+event.getStatus()+"event.getAction():"+event.getAction());
                if (event.getStatus() == 0||event.getStatus()==1) {
                    mDevice.setAlarmSoundSelect(event.getValue());
                    if("del".equals(event.getAction())){
                        deleteVoicePacketPresenter.deleteVoicePacket(mDevice.getUId(), del_voice_packet_id);
                    }else{
                        addVoicePacket(event.getValue()+"");
                        ToastUtil.showToast(getString(R.string.language_code_568));
                    }
                } else {
                    if ("del".equals(event.getAction())) {
                        ToastUtil.showShort(R.string.language_code_1945);
                    } else {
                        ToastUtil.showToast(getString(R.string.language_code_458));
                    }

                }
            }
        }
        closeDialog();
    }

    /**
     * Clears every flag, then selects the row at position from onClick.
     */
    private void updateSelectUI() {
        for (int j = 0; j < voice_packet_list.size(); j++) {
            voice_packet_list.get(j).setSelect(false);
        }
        voice_packet_list.get(position).setSelect(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // The Ali channel listener is removed in onPause, so only the EventBus registration and
        // the speak dialog are left to clean up here.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (speakDialog != null && speakDialog.isShowing()) {
            speakDialog.dismiss();
        }
    }


    /**
     * Created lazily in startRecord and released and set to null in stopRecord, so every recording
     * gets its own recorder.
     */
    private MediaRecorder mMediaRecorder;

    /**
     * Minimum gap in milliseconds between the previous release and a new press for the touch to be
     * handled.
     */
    public static final int MIN_CLICK_DELAY_TIME = 200;

    private long downTime = 0;
    private long upTime = 0;


    /**
     * True only after MediaRecorder.start succeeded; on release it decides whether the naming
     * dialog opens.
     */
    private boolean isRecording = false;


    @OnTouch(R.id.cl_record)
    boolean record(View view, MotionEvent event) {
        //录音
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downTime = System.currentTimeMillis();
        }

        if (downTime - upTime > MIN_CLICK_DELAY_TIME) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (isFullCustomVoice()) {
                        ToastUtil.showShort(R.string.language_code_911);
                    } else {
                        // Recording starts only when both audio and storage permissions are
                        // granted. The upload URL is requested at once so it is often ready by the
                        // time the name is confirmed.
                        if (hasRecordAudioPermission(getString(R.string.language_code_2412), getString(R.string.language_code_2419), getString(R.string.language_code_2412)) &&
                                hasWriteExternalStoragePermission(getString(R.string.language_code_2411), getString(R.string.language_code_2416), getString(R.string.language_code_2411),0)) {
                            startRecord();
                            if (upLoadUrlResponse == null) {
                                getUpLoadUrlPresenter.getVoicePacketUpLoadUrl(mDevice.getUId(), "0");
                            }
                        }
                        // Set even when a permission is missing; isRecording stays false in that
                        // case, so the release cannot open the naming dialog.
                        starRecordTime = System.currentTimeMillis();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (!isFullCustomVoice()) {
                        stopRecordUi();
                        stopRecord();
                        // The limit is (8 - 6) * 1000 = 2000 ms. Example: pressed at 5000 and
                        // released at 6500 gives 1500, which is 2000 or less, so the "too short"
                        // message shows and nothing is named or uploaded.
                        long resultTime = System.currentTimeMillis() - starRecordTime;
                        if (resultTime <= (8 - 6) * 1000) {
                            ToastUtil.showShort(R.string.language_code_910);
                        } else {
                            if (isRecording) {
                                setDialog();
                            }
                        }
                        isRecording = false;
                    }
                    break;
            }
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            upTime = System.currentTimeMillis();
        }
        return true;
    }

    /**
     * Removes an earlier recording at the fixed path, or creates its parent folder when there is
     * no file yet, so each recording starts from an empty file.
     */
    public void startRecord() {
        //已有录音文件则删除，否则创建所在目录
        File file = new File(PathConfig.PATH_CUSTOM_VOICE);

        if (!file.exists()) {
            file.getParentFile().mkdirs();
        } else {
            file.delete();
        }


        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
        }
        // MediaRecorder needs this order: source, then format, then encoder and output file, then
        // prepare and start. The 8000 ms max duration caps the recording; the SpeakDialog timer
        // handles the stop on the UI side. On any exception, isRecording stays false and the UI
        // does not switch to recording.
        try {
            //音源
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            //输出格式
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            //音频编码
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            //输出路径
            mMediaRecorder.setOutputFile(PathConfig.PATH_CUSTOM_VOICE);
            //录音时长
            mMediaRecorder.setMaxDuration(8 * 1000);
            //准备
            mMediaRecorder.prepare();
            //开始
            mMediaRecorder.start();
            startRecordUi();
            isRecording = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * MediaRecorder.stop throws a RuntimeException when too little has been recorded. The catch
     * still resets and releases the recorder so the next startRecord builds a new one.
     */
    public void stopRecord() {
        try {
            if (mMediaRecorder != null) {
                mMediaRecorder.stop();
                mMediaRecorder.reset();
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
        } catch (RuntimeException e) {
            if (mMediaRecorder != null) {
                mMediaRecorder.reset();
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
        }
    }


    private SpeakDialog speakDialog;

    /**
     * Returns early if the dialog is already showing, so repeated record starts do not stack
     * dialogs.
     */
    private void showSpeakDialog() {
        if (speakDialog != null && speakDialog.isShowing()) {
            return;
        }

        speakDialog = new SpeakDialog(this, new SpeakDialog.TimeEndListener() {
            @Override
            public void timeEnd() {
                stopRecordUi();
                stopRecord();
                setDialog();
                isRecording = false;
            }
        });

        speakDialog.show();
    }

    private void startRecordUi() {
        tx_record.setText(R.string.language_code_903);
        tx_record.setTextColor(getResources().getColor(R.color.device_set_text_color));
        iv_record.setVisibility(View.GONE);
        cl_record.setBackgroundColor(getResources().getColor(R.color.C_E1_E1_E1));
        showSpeakDialog();
    }

    /**
     * Checks tx_record for null because the SpeakDialog timer can call this after the views are
     * gone.
     */
    private void stopRecordUi() {
        if (tx_record != null) {
            tx_record.setText(R.string.language_code_902);
            tx_record.setTextColor(getResources().getColor(R.color.white));
            iv_record.setVisibility(View.VISIBLE);
            cl_record.setBackgroundColor(getResources().getColor(R.color.top_titlebar));
        }
        if (speakDialog != null) {
            speakDialog.dismiss();
        }
    }


    /**
     * Alias entered in the naming dialog; upLoadFileSuccess sends it with the addVoicePacket
     * request.
     */
    private String name;

    /**
     * Builds the naming dialog shown after a recording. Confirming needs a non-empty trimmed name
     * that no list entry already uses as alias and that is at most 8 characters long.
     */
    private void setDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_input_new, null);
        view.setLeft(36);
        view.setRight(36);
        final Dialog dialog = new Dialog(this, R.style.Bottom_Dialog);
        dialog.setContentView(view);

        EditText input_share_account_et = view.findViewById(R.id.input_share_account_et);
        ImageView show_hide_password_iv = view.findViewById(R.id.show_hide_password_iv);
        // If any part of the inserted text matches the pattern, the whole insertion is replaced by
        // nothing. Example: pasting three characters where one matches inserts none of them.
        input_share_account_et.setFilters(new InputFilter[]{new InputFilter() {
            Pattern pattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\ud83e\udc00-\ud83e\udfff]|[\u2600-\u27ff]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher matcher = pattern.matcher(source);
                if (matcher.find()) {// 如果要过滤的文字中包含表情
                    return "";
                }

                return null;
            }
        }});
        // The clear icon only shows while the field has text.
        input_share_account_et.addTextChangedListener(new JooTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(input_share_account_et.getText().toString())) {
                    show_hide_password_iv.setVisibility(View.GONE);
                } else {
                    show_hide_password_iv.setVisibility(View.VISIBLE);
                }
            }
        });

        view.findViewById(R.id.show_hide_password_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                input_share_account_et.setText("");
            }
        });

        view.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消时删除录音文件
                File file = new File(PathConfig.PATH_CUSTOM_VOICE);
                if (file.exists()) {
                    file.delete();
                }
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputName = input_share_account_et.getText().toString().trim();
                if (!TextUtils.isEmpty(inputName)) {
                    if (!isNameExists(inputName)) {
                        if (inputName.length() <= 8) {
                            name = inputName;
                            dialog.dismiss();
                            // The waiting dialog also marks that a name was confirmed. The URL
                            // success callback only uploads while it is showing, so whichever of
                            // URL and name arrives last starts the upload.
                            NormalDialog.getInstance().showWaitingDialog(NewVoiceWarmActivity.this, getString(R.string.language_code_555), true);
                            if (upLoadUrlResponse == null) {
                                getUpLoadUrlPresenter.getVoicePacketUpLoadUrl(mDevice.getUId(), "0");
                            } else {
                                upLoad();
                            }
                        } else {
                            ToastUtil.showShort(R.string.language_code_907);
                        }
                    } else {
                        ToastUtil.showShort(R.string.language_code_909);
                    }
                } else {
                    ToastUtil.showShort(R.string.language_code_908);
                }
            }
        });

        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        // The dialog takes 80% of the screen width, for example 864 px on a 1080 px wide screen.
        // measure(0, 0) measures the view without limits, so the height fits its content.
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8); // 宽度
        view.measure(0, 0);
        lp.height = view.getMeasuredHeight();
        lp.alpha = 9.0f; // 透明度
        dialogWindow.setAttributes(lp);

        dialog.show();

    }

    /**
     * Compares against every entry's alias, built-in entries included, and stops at the first
     * match.
     */
    private boolean isNameExists(String name) {
        boolean isExists = false;
        for (int i = 0; i < voice_packet_list.size(); i++) {
            if (name.equals(voice_packet_list.get(i).getAlias())) {
                isExists = true;
                break;
            }
        }
        return isExists;
    }

    /**
     * Uploads the fixed-path recording to the cached URL; when the file is gone, the failure
     * message shows instead.
     */
    private void upLoad() {
        File file = new File(PathConfig.PATH_CUSTOM_VOICE);
        if (file.exists()) {
            addVoicePacketPresenter.uploadFile(upLoadUrlResponse.getUpload_url(), PathConfig.PATH_CUSTOM_VOICE);
        } else {
            ToastUtil.showShort(R.string.language_code_458);
        }
    }

    @Override
    public void getVoicePacketUpLoadUrlSuccess(VoicePacketUploadUrlResponse response) {
        upLoadUrlResponse = response;
        if (NormalDialog.getInstance().isShowWaitingDialog()) {
            if (upLoadUrlResponse != null) {
                upLoad();
            }
        }
    }

    @Override
    public void getVoicePacketUpLoadUrlFail(String errorCode) {
        // E_000_003 sends the user to login. E_006_048 means the custom voice limit was reached,
        // and it is reported only while waiting. An empty or other code ends a waiting upload
        // with the generic failure message.
        if (!TextUtils.isEmpty(errorCode)) {
            if ("E_000_003".equals(errorCode)) {
                tokenErrorToLogin();
            } else if ("E_006_048".equals(errorCode)) {

                //提示自定义语音个数已达上限
                if (NormalDialog.getInstance().isShowWaitingDialog()) {
                    NormalDialog.getInstance().dismissWaitingDialog();
                    ToastUtil.showShort(R.string.language_code_904);
                }
            } else if (NormalDialog.getInstance().isShowWaitingDialog()) {
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showShort(R.string.language_code_458);
            }
        } else if (NormalDialog.getInstance().isShowWaitingDialog()) {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(R.string.language_code_458);
        }
    }

    @Override
    public void upLoadFileSuccess() {
        if (NormalDialog.getInstance().isShowWaitingDialog()) {
            if (addVoicePacketPresenter != null && upLoadUrlResponse != null) {
                addVoicePacketPresenter.addVoicePacket(mDevice.getUId(), upLoadUrlResponse.getVoice_packet_name(), "0", name);
            }
            upLoadUrlResponse = null;
        }
    }

    @Override
    public void upLoadFileFail() {
        // Posted to the UI thread because it shows a toast and changes the waiting dialog.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (NormalDialog.getInstance().isShowWaitingDialog()) {
                    NormalDialog.getInstance().dismissWaitingDialog();
                    ToastUtil.showShort(R.string.language_code_458);
                }
            }
        });

    }

    @Override
    public void addVoicePacketSuccess(AddVoicePacketResponse response) {
        if (voice_packet_list == null || response.getVoice_packet_info() == null) return;
        if (NormalDialog.getInstance().isShowWaitingDialog()) {
            addVoicePacketResponse = response;
            if (mDevice == null) return;
            Log.e(TAG, "自定义语音上传成功");
            NormalDialog.getInstance().dismissWaitingDialog();
            if (DeviceConfig.supportAutoTrack(mDevice) && mDevice.getAutoTrack() == 1) {
                NormalDialog.getInstance().dismissWaitingDialog();
                addVoicePacket(response.getVoice_packet_info().getVoice_packet_id());
                if (!mDevice.getSoftwareFramework()) {
                    ToastUtil.showShort(R.string.auto_open_tracking_sound_alarm_not_set);
                }
                return;
            }

            if (DeviceConfig.supportPersonTrack(mDevice) && mDevice.getPerson_track_enable() == 1) {
                NormalDialog.getInstance().dismissWaitingDialog();
                addVoicePacket(response.getVoice_packet_info().getVoice_packet_id());
                ToastUtil.showShort(R.string.language_code_2604);
                return;
            }

            if(DeviceConfig.supportCruiseSet(mDevice) && mDevice.getCruise_switch() == 1) {
                NormalDialog.getInstance().dismissWaitingDialog();
                addVoicePacket(response.getVoice_packet_info().getVoice_packet_id());
                ToastUtil.showShort(R.string.language_code_1792);
                return;
            }
            //阿里平台
            if (mDevice.isPlatformAli()) {
                try {
                    CustomizedVoiceSetBean bean = new CustomizedVoiceSetBean(response.getVoice_packet_info().getDownload_url(), "set", Long.parseLong(response.getVoice_packet_info().getVoice_packet_id()));
                    Map<String, Object> items = new HashMap<>();
                    items.put("CustomizedVoice", bean);
                    SettingsCtrl.getInstance().updateSettings(mDevice.getUId(), items);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else if (mDevice.isPlatformBelvirex()) {   //自有平台
                try {
                    CameraStatus.UID = mDevice.getUId();
                    DeviceListUtil.getInstance().dispatch(CommandFactory.setCustomVoice(Long.parseLong(response.getVoice_packet_info().getVoice_packet_id()), response.getVoice_packet_info().getDownload_url()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }


        }
    }

    /**
     * Only the packet from the last successful add is inserted, and only once: an id already in
     * the list changes nothing. Custom entries keep their order, the new one follows them, and
     * built-in entries come last. Example: [c1, b0, b1] with new n: list = [c1, n], removeAll
     * leaves [b0, b1], and the result is [c1, n, b0, b1].
     */
    private void addVoicePacket(String voice_packet_id) {
        if (addVoicePacketResponse != null && addVoicePacketResponse.getVoice_packet_info() != null) {
            //如果不是同一个条目，则退出。
            if (!voice_packet_id.equals(addVoicePacketResponse.getVoice_packet_info().getVoice_packet_id())) {
                return;
            }
            boolean isContains = false;
            List<AddVoicePacketResponse.WarnVoicePacketInfo> list = new ArrayList<>();
            for (int i = 0; i < voice_packet_list.size(); i++) {
                if (!"0".equals(voice_packet_list.get(i).getDevice_id())) {
                    list.add(voice_packet_list.get(i));
                }
                if (addVoicePacketResponse.getVoice_packet_info().getVoice_packet_id().equals(voice_packet_list.get(i).getVoice_packet_id())) {
                    isContains = true;
                }
            }
            if (!isContains) {
                list.add(addVoicePacketResponse.getVoice_packet_info());
                voice_packet_list.removeAll(list);
                list.addAll(voice_packet_list);
                voice_packet_list.clear();
                voice_packet_list.addAll(list);
                updateSelectList();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    updateCustomVoiceUi();
                }
            }
        }
    }


    @Override
    public void addVoicePacketFail(String errorCode) {
        if (NormalDialog.getInstance().isShowWaitingDialog()) {
            NormalDialog.getInstance().dismissWaitingDialog();
            if (TextUtils.isEmpty(errorCode)) {
                ToastUtil.showShort(R.string.language_code_458);
            } else if ("E_000_003".equals(errorCode)) {
                tokenErrorToLogin();
            } else if ("E_006_049".equals(errorCode)) {
                ToastUtil.showShort(R.string.language_code_1598);
            } else {
                ToastUtil.showShort(getString(R.string.language_code_2605) + errorCode);
            }
        }
    }


    /**
     * Counts entries whose device id is not "0". Example: three custom entries give 3, which
     * reaches the limit, so recording is blocked and the button greys out. A null or empty list
     * counts as not full.
     */
    private boolean isFullCustomVoice() {
        //自定义语音达到3个时不能再录制上传
        int customVoiceNum = 0;
        if (voice_packet_list != null && voice_packet_list.size() > 0) {
            for (int i = 0; i < voice_packet_list.size(); i++) {
                if (!"0".equals(voice_packet_list.get(i).getDevice_id())) {
                    customVoiceNum++;
                }
            }
            if (customVoiceNum >= 3) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id of the packet whose delete was confirmed. It is read when the device acknowledges the
     * delete, so the server copy is removed only after the device has dropped it.
     */
    private String del_voice_packet_id = "";

    /**
     * The shared NormalDialog is reused; the early return stops a second confirmation while one is
     * open. On confirm, the delete goes to the device first, as a CustomizedVoice "del" property
     * on Ali or a delete command with an empty URL for isPlatformBelvirex devices; the list
     * changes only after the server delete succeeds.
     */
    private void showDeleteDialog(final AddVoicePacketResponse.WarnVoicePacketInfo voiceWarmData) {
        if (deleteDialog != null && deleteDialog.isShowFunctionDialog()) {
            return;
        }
        deleteDialog = NormalDialog.getInstance();
        deleteDialog.showFunctionDialog(NewVoiceWarmActivity.this, getString(R.string.language_code_2580),
                getString(R.string.language_code_912), getString(R.string.language_code_170), getString(R.string.language_code_139), true);
        deleteDialog.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
            @Override
            public void onClick() {
                deleteDialog.dismissFunctionDialog();
                NormalDialog.getInstance().showWaitingDialog(NewVoiceWarmActivity.this, getString(R.string.language_code_1739), true);
                del_voice_packet_id = voiceWarmData.getVoice_packet_id();
                //阿里平台
                if (mDevice.isPlatformAli()) {
                    try {
                        CustomizedVoiceSetBean bean = new CustomizedVoiceSetBean(voiceWarmData.getDownload_url(), "del", Long.parseLong(voiceWarmData.getVoice_packet_id()));
                        Map<String, Object> items = new HashMap<>();
                        items.put("CustomizedVoice", bean);
                        SettingsCtrl.getInstance().updateSettings(mDevice.getUId(), items);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else if (mDevice.isPlatformBelvirex()) {
                    try {
                        CameraStatus.UID = mDevice.getUId();
                        DeviceListUtil.getInstance().dispatch(CommandFactory.deleteCustomVoice(Long.parseLong(voiceWarmData.getVoice_packet_id()), ""));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void deleteVoicePacketSuccess(String uuid, String voice_packet_id) {
        if (voice_packet_list != null && adapter != null) {
            NormalDialog.getInstance().dismissWaitingDialog();
            deleteByVoicePacketId(voice_packet_id);
            updateSelectList();
            updateCustomVoiceUi();
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Removes only the first entry with this id; an unknown id leaves the list unchanged.
     */
    private void deleteByVoicePacketId(String id) {
        if (voice_packet_list == null) {
            return;
        }
        AddVoicePacketResponse.WarnVoicePacketInfo deleteInfo = null;

        int size = voice_packet_list.size();
        for (int i = 0; i < size; i++) {
            if (id.equals(voice_packet_list.get(i).getVoice_packet_id())) {
                deleteInfo = voice_packet_list.get(i);
                break;
            }
        }

        if (deleteInfo != null) {
            voice_packet_list.remove(deleteInfo);
        }
    }

    @Override
    public void onLongClick(AddVoicePacketResponse.WarnVoicePacketInfo voiceWarmData, int position) {
        // Only custom entries (device id not "0") can be deleted; a long press on a built-in entry
        // does nothing.
        if (!"0".equals(voiceWarmData.getDevice_id())) {
            showDeleteDialog(voiceWarmData);
        }
    }

    @Override
    public void deleteVoicePacketFail(String errorCode) {
        if (NormalDialog.getInstance().isShowWaitingDialog()) {
            NormalDialog.getInstance().dismissWaitingDialog();
            if (TextUtils.isEmpty(errorCode)) {
                ToastUtil.showShort(R.string.language_code_1945);
            } else if ("E_000_003".equals(errorCode)) {
                tokenErrorToLogin();
            } else {
                ToastUtil.showShort(getString(R.string.language_code_1945) + errorCode);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers again after a pause; a listener already registered is not added twice.
        if (mDevice.isPlatformAli()){
            ChannelManager.getInstance().registerListener(iMobileMsgListener);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, which only happens for Ali-platform devices.
        if (mDevice.isPlatformAli()){
            ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        }
    }
}
