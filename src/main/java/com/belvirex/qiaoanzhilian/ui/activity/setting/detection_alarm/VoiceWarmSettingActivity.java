/*
 * Lets the user choose which alarm sound a device plays and, on devices whose feature list
 * contains 2044, record, name, upload and delete custom voice packets. The rows come from a
 * VoicePacketListResponse passed in the launching Intent or, when that has none, from a built-in
 * list with ids "0" to "10" plus optional "11" and "12". voice_packet_list is the shared state
 * read by the adapter, the selection marking and the custom-voice counter. Adding a sound runs
 * record, name dialog, upload URL, file upload, server add, device command, reply event and then
 * list insert. Deleting asks the device first and deletes on the server only after the device
 * replies.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.detection_alarm;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaRecorder;
import android.text.TextUtils;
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

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.adapter.VoiceWarmSettingAdapter;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.view.AddVoicePacketView;
import com.belvirex.biz_dm.view.DeleteVoicePacketView;
import com.belvirex.biz_dm.view.GetVoicePacketUploadUrlView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 声音报警设置
 */

public class VoiceWarmSettingActivity extends BelvirexBaseActivity implements VoiceWarmSettingAdapter.OnItemClickListener, GetVoicePacketUploadUrlView, AddVoicePacketView, DeleteVoicePacketView {


    @BindView(R.id.title_tv)
    TextView tv_title;


    @BindView(R.id.tx_record)
    TextView tx_record;

    @BindView(R.id.cl_record)
    ConstraintLayout cl_record;

    @BindView(R.id.iv_record)
    ImageView iv_record;


    // 按下与上次松开之间的最小间隔（毫秒）
    public static final int MIN_CLICK_DELAY_TIME = 200;

    @BindView(R.id.voice_warm_recycleView)
    RecyclerView voice_warm_recycleView;
    /**
     * Looked up from the "dev_uid" extra. Its alarm sound select value decides which row is
     * marked, and its feature list decides between custom-voice and fixed-sound commands.
     */
    private NewDeviceInfo mDevice;
    /**
     * Null when the launcher passed no list; quit then returns a null extra.
     */
    private VoicePacketListResponse response;
    private VoiceWarmSettingAdapter adapter;

    /**
     * Copied into CameraStatus.UID right before each device command is dispatched.
     */
    private String devUID;

    /**
     * Index of the last tapped row, -1 until onClick runs; updateSelectUI uses it directly as a
     * list index.
     */
    private int position = -1;
    /**
     * Rows with device_id "0" are built-in. Any other device_id marks a custom sound, which
     * isFullCustomVoice caps at three and which is the only kind a long press can delete.
     */
    List<AddVoicePacketResponse.WarnVoicePacketInfo> voice_packet_list = new ArrayList<>();
    private GetVoicePacketUpLoadUrlPresenter getUpLoadUrlPresenter;
    /**
     * Created once on first use and reused for every later command wait.
     */
    private AlertDialog alertDialog;

    /**
     * 用于上传音频的链接
     */
    VoicePacketUploadUrlResponse upLoadUrlResponse;
    /**
     * 添加自定义声音返回
     */
    AddVoicePacketResponse addVoicePacketResponse;
    private AddVoicePacketPresenter addVoicePacketPresenter;
    private DeleteVoicePacketPresenter deleteVoicePacketPresenter;
    /**
     * Created in startRecord and released and nulled in stopRecord, so each recording gets a new
     * instance.
     */
    MediaRecorder mMediaRecorder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_warm_setting;
    }

    /**
     * parseIntent must run before initUI and initRecycleView because both read mDevice and
     * voice_packet_list. Registering with EventBus here pairs with the unregister in onDestroy.
     */
    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        EventBus.getDefault().register(this);
        tv_title.setText(getResources().getString(R.string.language_code_1118));
        getUpLoadUrlPresenter = new GetVoicePacketUpLoadUrlPresenterImpl(this);
        addVoicePacketPresenter = new AddVoicePacketPresenterImpl(this);
        deleteVoicePacketPresenter = new DeleteVoicePacketPresenterImpl(this);
        parseIntent();
        initUI();
        initRecycleView();

    }

    /**
     * Feature 2044 both shows the record button and makes onClick send custom-voice commands;
     * without it the button is hidden.
     */
    private void initUI() {
        if (mDevice == null) {
            finish();
        }
        if (mDevice != null && mDevice.getFeatureList() != null && mDevice.getFeatureList().contains(2044)) {
            cl_record.setVisibility(View.VISIBLE);
            updateCustomVoiceUi();
        } else {
            cl_record.setVisibility(View.GONE);
        }
    }

    /**
     * Marks each row whose voice_packet_id equals the device's alarm sound select as a string and
     * clears the rest. For example, a select value of 3 becomes "3" and marks only the row with id
     * "3". Without a device the value "0" is used.
     */
    private void updateSelectList() {
        String alarmSoundSelect = mDevice == null ? "0" : String.valueOf(mDevice.getAlarmSoundSelect());
        if(TextUtils.isEmpty(alarmSoundSelect)){
            alarmSoundSelect = "0";
        }
        for (int i = 0; i < voice_packet_list.size(); i++) {
            if (alarmSoundSelect.equals(voice_packet_list.get(i).getVoice_packet_id())){
                voice_packet_list.get(i).setSelect(true);
            }else {
                voice_packet_list.get(i).setSelect(false);
            }
        }
    }

    /**
     * Both extras are read from the same launching Intent.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        devUID = intent.getStringExtra("dev_uid");
        mDevice = MainPageHelper.getNewDeviceBeanById(devUID);
        if (mDevice == null) {
            finish();
        }


        Intent intentBack = getIntent();
        response = (VoicePacketListResponse) intentBack.getSerializableExtra("VoicePacketListResponse");


        // 初始化有默认声音的list
        if (response != null && response.getVoice_packet_list() != null && response.getVoice_packet_list().size() > 0) {
            voice_packet_list = response.getVoice_packet_list();
        } else {

            // Built-in rows all carry device_id "0", so they are never counted as custom and never
            // offer deletion.
            voice_packet_list.add(new AddVoicePacketResponse.WarnVoicePacketInfo("0", "0", getString(R.string.language_code_675), "", false));
            voice_packet_list.add(new AddVoicePacketResponse.WarnVoicePacketInfo("1", "0", getString(R.string.language_code_686), "", false));
            voice_packet_list.add(new AddVoicePacketResponse.WarnVoicePacketInfo("2", "0", getString(R.string.language_code_687), "", false));
            voice_packet_list.add(new AddVoicePacketResponse.WarnVoicePacketInfo("3", "0", getString(R.string.language_code_688), "", false));
            voice_packet_list.add(new AddVoicePacketResponse.WarnVoicePacketInfo("4", "0", getString(R.string.language_code_689), "", false));
            voice_packet_list.add(new AddVoicePacketResponse.WarnVoicePacketInfo("5", "0", getString(R.string.language_code_690), "", false));
            voice_packet_list.add(new AddVoicePacketResponse.WarnVoicePacketInfo("6", "0", getString(R.string.language_code_691), "", false));
            voice_packet_list.add(new AddVoicePacketResponse.WarnVoicePacketInfo("7", "0", getString(R.string.language_code_692), "", false));
            voice_packet_list.add(new AddVoicePacketResponse.WarnVoicePacketInfo("8", "0", getString(R.string.language_code_693), "", false));
            voice_packet_list.add(new AddVoicePacketResponse.WarnVoicePacketInfo("9", "0", getString(R.string.language_code_694), "", false));
            voice_packet_list.add(new AddVoicePacketResponse.WarnVoicePacketInfo("10", "0", getString(R.string.language_code_695), "", false));
            // Ids "11" and "12" are added only when DeviceConfig reports that the device supports
            // them.
            if (mDevice != null && DeviceConfig.supportGarbageClassificationVoiceAlarm(mDevice)) {
                voice_packet_list.add(new AddVoicePacketResponse.WarnVoicePacketInfo("11", "0", getString(R.string.language_code_696), "", false));
            }
            if (mDevice != null && DeviceConfig.supportWeaMaskVoiceAlarm(mDevice)) {
                voice_packet_list.add(new AddVoicePacketResponse.WarnVoicePacketInfo("12", "0", getString(R.string.language_code_697), "", false));
            }
        }
        // Selection is marked only after the list is final, so the device's current sound shows as
        // selected on first display.
        updateSelectList();
    }

    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        voice_warm_recycleView.setLayoutManager(layoutManager);
        // addVoicePacket and deleteByVoicePacketId edit voice_packet_list in place and then call
        // notifyDataSetChanged, rather than assigning a new list.
        adapter = new VoiceWarmSettingAdapter(this, mDevice, voice_packet_list);
        adapter.setOnItemClickListener(this);
        voice_warm_recycleView.setAdapter(adapter);
    }

    /**
     * With three custom sounds the button takes the greyed, icon-less style; otherwise it takes
     * the normal style. These are the same styles that startRecordUi and stopRecordUi switch
     * between.
     */
    private void updateCustomVoiceUi(){
        if (isFullCustomVoice()) {
            tx_record.setText(R.string.language_code_904);
            tx_record.setTextColor(getResources().getColor(R.color.device_set_text_color));
            iv_record.setVisibility(View.GONE);
            cl_record.setBackgroundColor(getResources().getColor(R.color.C_E1_E1_E1));
        }else {
            tx_record.setText(R.string.language_code_902);
            tx_record.setTextColor(getResources().getColor(R.color.white));
            iv_record.setVisibility(View.VISIBLE);
            cl_record.setBackgroundColor(getResources().getColor(R.color.top_titlebar));
        }
    }


    /**
     * The row is marked selected and the loading dialog shown before the command goes out;
     * whichever onResponse event arrives closes the dialog. A non-numeric id is caught and no
     * command is sent. With feature 2044 the id and download URL go out as a custom-voice command;
     * otherwise the id, narrowed to int, goes out as a fixed sound mode.
     */
    @Override
    public void onClick(AddVoicePacketResponse.WarnVoicePacketInfo warnVoicePacketInfo, int position) {
        this.position = position;
        updateSelectUI();
        showDialog();
        CameraStatus.UID = devUID;
        try {
            long VoicePacketId = Long.parseLong(warnVoicePacketInfo.getVoice_packet_id());
            if (mDevice != null && mDevice.getFeatureList() != null && mDevice.getFeatureList().contains(2044)) {
                DeviceListUtil.getInstance().dispatch(CommandFactory.setCustomVoice(VoicePacketId, warnVoicePacketInfo.getDownload_url()));
            } else {
                DeviceListUtil.getInstance().dispatch(CommandFactory.setVoiceWarmMode((int) VoicePacketId));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    /**
     * Only custom rows (device_id other than "0") open the delete confirmation.
     */
    @Override
    public void onLongClick(AddVoicePacketResponse.WarnVoicePacketInfo voiceWarmData, int position) {
        if (!"0".equals(voiceWarmData.getDevice_id())) {
            showDeleteDialog(voiceWarmData);
        }
    }

    @OnClick(R.id.image_back)
    void returnBack() {
        quit();
    }

    /**
     * The back key runs quit before default handling, so the result is set before the activity
     * closes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            quit();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Writes the current rows back into the response when one exists, then returns it under
     * "VoicePacketListResponse" with result code 104.
     */
    private void quit() {
        if (response != null) {
            response.setVoice_packet_list(voice_packet_list);
        }
        Intent intent = new Intent();
        intent.putExtra("VoicePacketListResponse", response);
        setResult(104, intent);
        finish();
    }

    /**
     * Shows a single lazily built dialog and never shows it twice.
     */
    private void showDialog() {
        if (alertDialog == null) {
            alertDialog = NormalDialog.getInstance().localDialog(this, getString(R.string.language_code_116));
        }
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    private void closeDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * Runs on the main thread. Only command 66433 with status 0 counts as success; then the
     * device's alarm sound select takes the reported value, so later calls to updateSelectList
     * reflect it. Any other event, including other command codes, shows the failure toast. The
     * loading dialog is closed in every case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvents event) {
        if (event != null) {
            if (66433 == event.getCmd() && event.getStatus() == 0) {
                LogUtil.i("VoiceWarm", "声音" + event.getValue());
                mDevice.setAlarmSoundSelect(event.getValue());
                ToastUtil.showToast(getString(R.string.language_code_568));
            } else {
                ToastUtil.showToast(getString(R.string.language_code_458));
            }
        }
        closeDialog();
    }

    /**
     * Only command 66466 is handled, and status 0 or 1 counts as success. For action "del", the
     * server delete follows using the id stored when the delete was confirmed. Any other action
     * goes to addVoicePacket, which inserts a row only when the value matches the packet just
     * added. Picking an existing custom sound in onClick also lands here but adds nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(CustomVoiceSetResponseEvent customVoiceSetResponseEvent) {
        if (customVoiceSetResponseEvent != null) {
            if (66466 == customVoiceSetResponseEvent.getCmd()) {
                NormalDialog.getInstance().dismissWaitingDialog();
                if (customVoiceSetResponseEvent.getStatus() == 0 ||
                        customVoiceSetResponseEvent.getStatus() == 1) {
                    mDevice.setAlarmSoundSelect(customVoiceSetResponseEvent.getValue());
                    if ("del".equals(customVoiceSetResponseEvent.getAction())) {
                        deleteVoicePacketPresenter.deleteVoicePacket(devUID, del_voice_packet_id);
                    } else {
                        // The numeric value is turned into a string to compare with string ids;
                        // for example, 1234 becomes "1234".
                        addVoicePacket(customVoiceSetResponseEvent.getValue() + "");
                        ToastUtil.showToast(getString(R.string.language_code_568));
                    }
                } else {
                    if ("del".equals(customVoiceSetResponseEvent.getAction())) {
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
     * Clears every mark and then marks the row at position, which onClick has just set to the
     * tapped index.
     */
    private void updateSelectUI() {
        for (int i = 0; i < voice_packet_list.size(); i++) {
            voice_packet_list.get(i).setSelect(false);
        }
        voice_packet_list.get(position).setSelect(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * The unregister mirrors the register in onViewCreated, and an open speak dialog is dismissed
     * with the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (speakDialog != null && speakDialog.isShowing()) {
            speakDialog.dismiss();
        }
    }


    /**
     * Times of the last press and release; record uses their gap to ignore presses that follow a
     * release too closely.
     */
    long upTime = 0;
    long downTime = 0;
    /**
     * Set true only after MediaRecorder.start succeeds; a release opens the naming dialog only
     * while it is true.
     */
    boolean isRecording = false;

    /**
     * A press counts only when it comes more than 200 ms after the previous release. Example:
     * release at 900, press at 1000 gives a gap of 100, so both this press and its release are
     * skipped, because downTime stays 1000 and upTime 900 until the release updates upTime. A gap
     * of exactly 200 is also skipped. Returning true consumes every event so that ACTION_UP
     * reaches this view.
     */
    @OnTouch(R.id.cl_record)
    boolean record(View v, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downTime = System.currentTimeMillis();
        }
        if (downTime - upTime > MIN_CLICK_DELAY_TIME) {
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 自定义声音已满
                    if (isFullCustomVoice()) {
                        ToastUtil.showShort(R.string.language_code_911);
                        break;
                    }
                    String setting = getString(R.string.language_code_2412);
                    String callNeed = getString(R.string.language_code_2419);
                    String pleaseSetting = getString(R.string.language_code_2412);
                    String setting_2 = getString(R.string.language_code_2411);
                    String storage = getString(R.string.language_code_2416);
                    String please_setting = getString(R.string.language_code_2411);
                    // Both the record-audio and write-storage permissions must be granted. When no
                    // upload URL is cached, it is fetched while recording so it may be ready by
                    // the time the name is confirmed.
                    if (hasRecordAudioPermission(setting, callNeed, pleaseSetting) &&
                            (hasWriteExternalStoragePermission(setting_2, storage, please_setting, 0))) {
                        // 可以录音
                        startRecord();
                        if (upLoadUrlResponse == null){
                            getUpLoadUrlPresenter.getVoicePacketUpLoadUrl(devUID, "0");
                        }


                    }
                    // Set even when permissions were refused; the release measures the hold time
                    // from here.
                    starRecordTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_UP:
                    if (!isFullCustomVoice()) {
                        // 停止录音，录音时长足够时弹出命名对话框
                        stopRecordUi();
                        stopRecord();
                        // The hold must last more than 2000 ms and recording must have really
                        // started. Example: 2500 ms opens the naming dialog; 1500 ms shows the
                        // too-short toast.
                        if (System.currentTimeMillis() - starRecordTime > 2 * 1000) {
                            if (isRecording) {
                                setDialog();
                            }
                        } else {
                            ToastUtil.showShort(R.string.language_code_910);

                        }
                        isRecording = false;
                    }
                    break;
            }
        }
        if (e.getAction() == MotionEvent.ACTION_UP) {
            upTime = System.currentTimeMillis();
        }


        return true;
    }


    /**
     * An existing file at PATH_CUSTOM_VOICE is deleted, or the parent directories are created when
     * it is missing, so each take starts fresh. The recorder records AMR-NB from the microphone
     * with an 8000 ms limit. The setters follow MediaRecorder's required order: source, format,
     * encoder, file, prepare, then start. Any exception is printed, leaving isRecording false and
     * the button style unchanged.
     */
    public void startRecord() {
        File file = new File(PathConfig.PATH_CUSTOM_VOICE);
        if (!file.exists()) { //判断是否存在该文件
            file.getParentFile().mkdirs();
        } else {
            file.delete();
        }
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
        }

        try {
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC); // 设置av 输入来源
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB); // 设置 输出格式
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB); // 设置为 amr_nb
            mMediaRecorder.setOutputFile(PathConfig.PATH_CUSTOM_VOICE); // 设置文件输出路径
            mMediaRecorder.setMaxDuration(8 * 1000);
            mMediaRecorder.prepare(); // 准备开始录音
            mMediaRecorder.start(); // 开始录音
            startRecordUi();
            isRecording = true;


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * MediaRecorder.stop throws a RuntimeException when a take holds no valid data, so the catch
     * path still resets and releases. Nulling the field makes repeated calls no-ops and makes
     * startRecord build a new recorder.
     */
    public void stopRecord() {
        try {
            if (mMediaRecorder != null) { // 关闭录音
                mMediaRecorder.stop();
                mMediaRecorder.reset();
                mMediaRecorder.release();
                mMediaRecorder = null;
            }

        } catch (RuntimeException r) {
            if (mMediaRecorder != null) { // 关闭录音
                mMediaRecorder.reset();
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
        }
    }

    SpeakDialog speakDialog;

    /**
     * Only one speak dialog is shown at a time. Its time-end callback runs the same stop steps as
     * a release but skips the 2 s and isRecording checks, opening the naming dialog directly.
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

    /**
     * Switches the button to its pressed style and opens the speak dialog.
     */
    private void startRecordUi() {
        tx_record.setText(R.string.language_code_903);
        tx_record.setTextColor(getResources().getColor(R.color.device_set_text_color));
        iv_record.setVisibility(View.GONE);
        cl_record.setBackgroundColor(getResources().getColor(R.color.C_E1_E1_E1));
        showSpeakDialog();
    }

    /**
     * The tx_record null check guards against the view bindings being gone.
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
     * Press time of the current take, compared against on release.
     */
    long starRecordTime;

    /**
     * Bottom sheet for naming the recording. Cancel deletes the recorded file. Confirm rejects an
     * empty name or one already used as any row's alias, then stores the name and shows the
     * waiting dialog. From then on, the waiting dialog being shown tells the upload callbacks that
     * an add is in progress. Confirm then either fetches the URL, whose success callback uploads,
     * or uploads at once.
     */
    private void setDialog() {

        View root = getLayoutInflater().inflate(R.layout.dialog_input_new, null);
        final Dialog dialog = new Dialog(this, R.style.Bottom_Dialog);
        dialog.setContentView(root);
        root.findViewById(R.id.cancel_tv);
        root.findViewById(R.id.sure_tv);
        root.findViewById(R.id.input_share_account_et);
        root.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = new File(PathConfig.PATH_CUSTOM_VOICE);
                if (file.exists()) { //判断是否存在该文件
                    file.delete();
                }
                dialog.dismiss();
            }
        });
        root.findViewById(R.id.sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText editText = root.findViewById(R.id.input_share_account_et);
                String et = editText.getText().toString();
                if(TextUtils.isEmpty(et)){
                    ToastUtil.showShort(R.string.language_code_908);
                    return;
                }
                if(isNameExists(et)){
                    ToastUtil.showShort(R.string.language_code_909);
                    return;
                }
                name = et;
                dialog.dismiss();
                NormalDialog.getInstance().showWaitingDialog(VoiceWarmSettingActivity.this,getString(R.string.language_code_555),true);
                if (upLoadUrlResponse == null){
                    getUpLoadUrlPresenter.getVoicePacketUpLoadUrl(devUID, "0");
                }else {
                    upLoad();
                }

            }
        });


        // The window is pinned to the bottom at full screen width. measure(0, 0) passes
        // UNSPECIFIED specs, so the height becomes the content's natural height.
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0;
        lp.y = 0;
        lp.width = (int) getResources().getDisplayMetrics().widthPixels; // 宽度
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9.0f; // 透明度
        dialogWindow.setAttributes(lp);
        dialog.show();

    }

    /**
     * Alias from the naming dialog, sent to the server in upLoadFileSuccess.
     */
    String name;

    /**
     * Exact, case-sensitive match against the alias of every row, built-in rows included.
     */
    private boolean isNameExists(String name){
        for (int i = 0; i < voice_packet_list.size(); i++) {
            if (name.equals(voice_packet_list.get(i).getAlias())){
                return true;
            }
        }
        return false;
    }

    /**
     * Uploads only while the recorded file still exists; otherwise shows the failure toast.
     */
    private void upLoad() {
        File file = new File(PathConfig.PATH_CUSTOM_VOICE);
        if (file.exists()) {
            addVoicePacketPresenter.uploadFile(upLoadUrlResponse.getUpload_url(), PathConfig.PATH_CUSTOM_VOICE);
        } else {
            ToastUtil.showShort(R.string.language_code_458);
        }
    }

    /**
     * The URL is always cached. Uploading continues only when the waiting dialog shows that a name
     * has already been confirmed; a URL fetched early during recording is just kept.
     */
    @Override
    public void getVoicePacketUpLoadUrlSuccess(VoicePacketUploadUrlResponse voicePacketUploadUrlResponse) {
        this.upLoadUrlResponse = voicePacketUploadUrlResponse;
        if (NormalDialog.getInstance().isShowWaitingDialog()) {
            if (upLoadUrlResponse != null) {
                upLoad();
            }
        }
    }


    @Override
    public void getVoicePacketUpLoadUrlFail(String errorCode) {
        // Token expiry and E_006_048 get their own handling; an empty or other code ends a
        // waiting upload with the generic failure message.
        if (TextUtils.isEmpty(errorCode)) {
            if (NormalDialog.getInstance().isShowWaitingDialog()) {
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showShort(R.string.language_code_458);
            }
            return;
        }
        if ("E_000_003".equals(errorCode)) {
            // Token expiry is handed to the base activity's login handling.
            tokenErrorToLogin();
        }else if ("E_006_048".equals(errorCode)){
            if (NormalDialog.getInstance().isShowWaitingDialog()) {
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showShort(R.string.language_code_904);
            }
        } else if (NormalDialog.getInstance().isShowWaitingDialog()) {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(R.string.language_code_458);
        }
    }

    /**
     * Registers the packet on the server with the uploaded file's voice_packet_name, "0" and the
     * chosen alias. The cached URL is cleared so the next recording fetches a fresh one.
     */
    @Override
    public void upLoadFileSuccess() {
        if (NormalDialog.getInstance().isShowWaitingDialog()) {
            if (addVoicePacketPresenter != null && upLoadUrlResponse != null) {
                addVoicePacketPresenter.addVoicePacket(devUID, upLoadUrlResponse.getVoice_packet_name(), "0",name);
            }
            upLoadUrlResponse = null;
        }
    }

    /**
     * Posted to the UI thread so the dialog and toast are handled on the main thread, whatever
     * thread reports the failure.
     */
    @Override
    public void upLoadFileFail() {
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

    /**
     * Only while an add is waiting, it stores the response and sends the new packet to the device.
     * The row is inserted only later, when the 66466 reply reaches addVoicePacket.
     */
    @Override
    public void addVoicePacketSuccess(AddVoicePacketResponse addVoicePacketResponse) {
        if (voice_packet_list == null || addVoicePacketResponse.getVoice_packet_info() == null) {

            return;
        }
        if (NormalDialog.getInstance().isShowWaitingDialog()) {
            this.addVoicePacketResponse = addVoicePacketResponse;
            try {
                DeviceListUtil.getInstance().dispatch(CommandFactory.setCustomVoice(Long.parseLong(addVoicePacketResponse.getVoice_packet_info().getVoice_packet_id()), addVoicePacketResponse.getVoice_packet_info().getDownload_url()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Rebuilds the list with custom rows first, the new one after them, then the built-in rows.
     * Example: built-ins 0–10 plus custom A, adding B, gives [A, B], then the rest [0–10], for a
     * result of [A, B, 0–10]. The isContains check stops a repeated reply from adding a duplicate
     * row.
     */
    private void addVoicePacket(String voicePacketId) {
        if (addVoicePacketResponse == null || addVoicePacketResponse.getVoice_packet_info() == null) {
            return;
        }
        if (!voicePacketId.equals(addVoicePacketResponse.getVoice_packet_info().getVoice_packet_id())) {
            return;
        }
        boolean isContains = false;
        List<AddVoicePacketResponse.WarnVoicePacketInfo> voicePacketList = new ArrayList<>();
        for (int i = 0; i < voice_packet_list.size(); i++) {
            if (!"0".equals(voice_packet_list.get(i).getDevice_id())) {
                voicePacketList.add(voice_packet_list.get(i));
            }
            if (addVoicePacketResponse.getVoice_packet_info().getVoice_packet_id().equals(voice_packet_list.get(i).getVoice_packet_id())) {
                isContains = true;
            }
        }
        if (!isContains) {
            voicePacketList.add(addVoicePacketResponse.getVoice_packet_info());
            voice_packet_list.removeAll(voicePacketList);
            voicePacketList.addAll(voice_packet_list);
            voice_packet_list.clear();
            voice_packet_list.addAll(voicePacketList);
            updateSelectList();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                updateCustomVoiceUi();
            }
        }
    }

    /**
     * E_006_049 has its own message; any other non-empty code is appended to the generic failure
     * text.
     */
    @Override
    public void addVoicePacketFail(String errorCode) {
        if (NormalDialog.getInstance().isShowWaitingDialog()) {
            NormalDialog.getInstance().dismissWaitingDialog();
            if (TextUtils.isEmpty(errorCode)) {
                ToastUtil.showShort(R.string.language_code_458);
            } else if ("E_000_003".equals(errorCode)) {
                tokenErrorToLogin();
            } else if ("E_006_049".equals(errorCode)){
                ToastUtil.showShort(R.string.language_code_1598);
            }else {
                ToastUtil.showShort(getString(R.string.language_code_2605)+errorCode);
            }
        }
    }

    /**
     * Counts rows whose device_id is not "0"; three or more means full. Example: 11 built-ins plus
     * 3 custom rows gives true.
     */
    private boolean isFullCustomVoice() {
        if (voice_packet_list != null && voice_packet_list.size() > 0) {
            int count = 0;
            for (int i = 0; i < voice_packet_list.size(); i++) {
                if (!"0".equals(voice_packet_list.get(i).getDevice_id())) {
                    count++;
                }
            }
            if (count >= 3) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ignored while a confirmation is already open. Confirming stores the id for the "del" reply
     * and sends the device delete with an empty URL; the server delete waits for that reply.
     */
    private void showDeleteDialog(AddVoicePacketResponse.WarnVoicePacketInfo voiceWarmData) {
        if (deleteDialog != null && deleteDialog.isShowFunctionDialog()) {
            return;
        }
        deleteDialog = NormalDialog.getInstance();
        deleteDialog.showFunctionDialog(this, getString(R.string.language_code_2580), getString(R.string.language_code_912), getString(R.string.language_code_170), getString(R.string.language_code_139), true);
        deleteDialog.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
            @Override
            public void onClick() {
                deleteDialog.dismissFunctionDialog();
                NormalDialog.getInstance().showWaitingDialog(VoiceWarmSettingActivity.this, getString(R.string.language_code_1739), true);
                del_voice_packet_id = voiceWarmData.getVoice_packet_id();
                try {
                    CameraStatus.UID = devUID;
                    DeviceListUtil.getInstance().dispatch(CommandFactory.deleteCustomVoice(Long.parseLong(voiceWarmData.getVoice_packet_id()), ""));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }


        });


    }

    /**
     * Written on confirm and read when the "del" reply arrives; only the latest confirmation is
     * kept.
     */
    String del_voice_packet_id = "";

    NormalDialog deleteDialog;

    /**
     * Removes the row the server names and marks the selection again from the device's value,
     * since that value may have changed. It also refreshes the record button, which may leave the
     * full state.
     */
    @Override
    public void deleteVoicePacketSuccess(String deviceId, String voicePacketId) {
        if (voice_packet_list == null || adapter == null) {
            return;
        }
        NormalDialog.getInstance().dismissWaitingDialog();
        deleteByVoicePacketId(voicePacketId);
        updateSelectList();
        updateCustomVoiceUi();
        adapter.notifyDataSetChanged();

    }

    /**
     * Removes only the first row with a matching id; an unknown id leaves the list unchanged.
     */
    private void deleteByVoicePacketId(String voicePacketId) {
        if (voice_packet_list != null) {
            AddVoicePacketResponse.WarnVoicePacketInfo warnVoicePacketInfo = null;
            for (int i = 0; i < voice_packet_list.size(); i++) {
                if (voicePacketId.equals(voice_packet_list.get(i).getVoice_packet_id())) {
                    warnVoicePacketInfo = voice_packet_list.get(i);
                    break;
                }
            }

            if (warnVoicePacketInfo != null) {
                voice_packet_list.remove(warnVoicePacketInfo);
            }
        }
    }

    /**
     * An empty code shows the plain delete-failure message; any other code except token expiry is
     * appended to it.
     */
    @Override
    public void deleteVoicePacketFail(String errorCode) {
        if (NormalDialog.getInstance().isShowWaitingDialog()) {
            NormalDialog.getInstance().dismissWaitingDialog();
            if (TextUtils.isEmpty(errorCode)) {
                ToastUtil.showShort(R.string.language_code_1945);
            } else if ("E_000_003".equals(errorCode)) {
                tokenErrorToLogin();
            }else {
                ToastUtil.showShort(getString(R.string.language_code_1945)+errorCode);
            }
        }
    }
}
