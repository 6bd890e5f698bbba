/*
 * Lets the user choose which cells of a camera preview are watched for detection and saves that
 * choice to the device. Each cell is an ImageView from HumanMoveSenseAreaData, and a tap toggles
 * its showType and a running bitmask. initGridLayout draws the grid from area_enable, which comes
 * from the intent extras or from a camera reply. Saving packs the selected cells into a bit string
 * and sends it one of three ways: as a one-byte IO control to the P2P camera, as an MQTT command,
 * or as a property update. Replies come back through the SDK listener and handler, the
 * property-channel listener, or EventBus onResponse. A successful reply calls finish(), which
 * first sets result 101 from the current fields.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.FirmwareUtil;
import com.belvirex.qiaoanzhilian.ali.data.bean.HumanMoveSenseAreaData;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 侦测区域设置
 */
public class HumanMoveSenseAreaSettingActivity extends BaseActivity {

    private static final String TAG = "HumanMoveSenseAreaSetti";
    @BindView(R.id.region_bg_v)
    ImageView region_bg_v;
    @BindView(R.id.function_iv)
    ImageView function_iv;
    @BindView(R.id.function_tv)
    TextView function_tv;
    @BindView(R.id.save_all)
    Button save_all;

    private P2PCamera mCamera = null;
    private NewDeviceInfo mDevice = null;
    /**
     * Count of selected cells, set by saveAreaClick and returned as "nextCount". Until a save it
     * holds the caller's "count" extra.
     */
    private int nextCount = 0;
    /**
     * For P2P devices, this decides whether initView both draws the extras and queries the camera.
     * In saveAreaClick it also picks the one-byte IO control path over MQTT.
     */
    private boolean isLocalMonitor = false;
    /**
     * One 0/1 entry per grid cell, indexed like moveSenseAreaDataArrayList. It is replaced by a
     * camera reply in handleHumanMotionAreaSetting and overwritten from the grid on save.
     */
    private byte[] area_enable;
    /**
     * Four bytes from the extras that are placed ahead of the cell bits when the 8-character mask
     * is built. They are returned unchanged in the result.
     */
    private byte[] reserved;
    //标记
    private int maskRecord;
    // 设置是人形侦测还是宠物区域侦测
    private boolean isPeopleSetting = true;
    /**
     * Read from the "pet-area-setting" extra. When true it wins over isPeopleSetting on every send
     * path, and getSenseArea draws the extras instead of querying the camera.
     */
    private boolean isPetSetting = false;

    /**
     * Cell objects from the HumanMoveSenseAreaData singleton; each holds an ImageView and a
     * showType, where 1 means selected and 0 means not.
     */
    private ArrayList<HumanMoveSenseAreaData> moveSenseAreaDataArrayList;
    //设备SDK监听
    private InterfaceCtrl.SimpleIRegisterIOTCListener iRegisterIOTCListener = new InterfaceCtrl.SimpleIRegisterIOTCListener() {
        @Override
        public void receiveSessionInfo(Camera camera, int what) {
            // Callbacks are forwarded as Messages so that handleMessage does the work on the
            // handler's thread. Callbacks for any camera other than mCamera are dropped by the
            // identity check.
            LogUtil.i("receiveSessionInfo" + what);
            if (camera == mCamera && null != handler) {
                Bundle bundle = new Bundle();
                bundle.putString("requestDevice", ((P2PCamera) camera).getUUID());
                Message msg = handler.obtainMessage();
                msg.what = what;
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        }

        @Override
        public void receiveChannelInfo(Camera camera, int sessionChannel, int what) {
            LogUtil.i("receiveChannelInfo" + what);
            if (mCamera == camera && null != handler) {
                Bundle bundle = new Bundle();
                bundle.putString("requestDevice", ((P2PCamera) camera).getUUID());
                bundle.putInt("sessionChannel", sessionChannel);
                Message msg = handler.obtainMessage();
                msg.what = what;
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        }

        @Override
        public void receiveIOCtrlData(Camera camera, int avChannel, int what, byte[] data) {
            LogUtil.i("receiveIOCtrlData" + avChannel);
            if (mCamera == camera && null != handler) {
                Bundle bundle = new Bundle();
                bundle.putInt("sessionChannel", avChannel);
                // Only this callback puts a payload under "data". Session and channel notices
                // reach handleMessage with data null.
                bundle.putByteArray("data", data);
                Message msg = handler.obtainMessage();
                msg.what = what;
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        }
    };
    //阿里MQTT监听
    private ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String topic, String msg) {
            LogUtil.i(TAG, "topic = " + topic + "msg = " + msg);
            // The work runs inside runOnUiThread because it shows toasts, changes mDevice and
            // calls finish().
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("/thing/properties".equals(topic)) {
                        // Only "/thing/properties" messages whose items contain PersonDetectArea
                        // are handled. Any other message leaves the waiting dialog to its 5 s
                        // timeout.
                        JSONObject resultJson = (JSONObject) JSON.parseObject(msg).get("items");
                        if (resultJson != null && resultJson.containsKey("PersonDetectArea")) {
                            JSONObject PersonDetectArea = (JSONObject) resultJson.get("PersonDetectArea");
                            if (PersonDetectArea != null) {
                                // The reported value is stored on mDevice before finish(), so
                                // quit() hands the updated device back to the caller.
                                int value = (Integer) PersonDetectArea.get("value");
                                if (null != mDevice) {
                                    mDevice.setPdArea(value);
                                }
                                ToastUtil.showShort(R.string.language_code_568);
                                finish();
                            } else {
                                ToastUtil.showShort(R.string.language_code_458);
                            }
                            NormalDialog.getInstance().dismissWaitingDialog();
                        }
                    }
                }
            });
        }
    };
    /**
     * Handler() binds to the looper of the thread that builds the activity, which is the main
     * thread, so forwarded callbacks run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            byte[] data = bundle.getByteArray("data");
            int sessionChannel = bundle.getInt("sessionChannel");
            LogUtil.i("what=" + msg.what + ",channel:" + sessionChannel);
            switch (msg.what) {
                case 32795: {//区域侦测返回
                    handleHumanMotionAreaSetting(data);
                    break;
                }
                case 32793: {//设备返回设置区域侦测
                    if (data != null && data.length > 3) {
                        // The first four reply bytes are a little-endian status, and 0 means
                        // success; for example, bytes 01 00 00 00 give 1, which is a failure.
                        // Replies shorter than four bytes are ignored without a toast.
                        int state = P2PPacket.byteArrayToInt_Little(data, 0);
                        if (state == 0) {
                            ToastUtil.showToast(R.string.language_code_568, Toast.LENGTH_SHORT);
                            // Success on a standalone/old-firmware save. area_enable is still in
                            // cell order when finish() hands it to the caller.
                            finish();
                        } else {
                            ToastUtil.showToast(R.string.language_code_458, Toast.LENGTH_SHORT);
                        }
                    }
                    break;
                }
                case 805306408: {//设置宠物区域侦测返回
                    if (data != null && data.length > 3) {
                        int state = P2PPacket.byteArrayToInt_Little(data, 0);
                        if (state == 0) {
                            ToastUtil.showToast(R.string.language_code_568, Toast.LENGTH_SHORT);
                            finish();
                        } else {
                            ToastUtil.showToast(R.string.language_code_458, Toast.LENGTH_SHORT);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
            // This runs for every message, including session and channel notices, so any traffic
            // from the camera closes the waiting dialog.
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.move_sense_area_setting_human_detect;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters. The cell list is fetched first. initData then sets mDevice and the
        // extras, initDeviceAndCamera uses mDevice to find mCamera, and initView needs all three.
        moveSenseAreaDataArrayList = HumanMoveSenseAreaData.getInstance().getMoveSenseAreaDataArrayList(this);
        Log.i(TAG, "size = " + moveSenseAreaDataArrayList.size());
        initData();
        initDeviceAndCamera();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration follows the visible lifetime, so property messages that arrive while the
        // screen is paused are not handled here.
        if (mDevice.isPlatformAli()) {
            ChannelManager.getInstance().registerListener(iMobileMsgListener);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mDevice.isPlatformAli()) {
            ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        }
    }

    private void initView() {
        function_tv.setText(getString(R.string.language_code_680));
        function_tv.setVisibility(View.GONE);
        function_iv.setImageResource(R.mipmap.icon_select_all);
        ((TextView) findViewById(R.id.title_tv)).setText(getString(R.string.language_code_1279));

        // The stored preview image for this UID becomes the grid background. With an empty path
        // nothing is loaded.
        MyBitmapUtil.getHeadPath(mDevice.getUId(), new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadBitmap(Bitmap bitmap) {
            }

            @Override
            public void getHeadPath(String pathName) {
                if (!TextUtils.isEmpty(pathName)) {
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.placeholder(R.drawable.menu_item_large_bg);
                    Glide.with(HumanMoveSenseAreaSettingActivity.this).load(pathName).apply(requestOptions).into(region_bg_v);
                }
            }
        });

        for (int i = 0; i < moveSenseAreaDataArrayList.size(); i++) {
            // The index is copied to an effectively final local so that each listener toggles its
            // own cell.
            int clickPosition = i;
            moveSenseAreaDataArrayList.get(i).getImageView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setItemViewShow(clickPosition);
                }
            });
        }

        // Local monitoring draws the caller's values at once and then queries the camera. A reply
        // routed to handleHumanMotionAreaSetting redraws the grid from the camera's bits.
        if (isLocalMonitor && mDevice.isPlatformBelvirex()) {
            initGridLayout();
            getSenseArea();
            if (mCamera != null) {
                mCamera.TK_registerIOTCListener(iRegisterIOTCListener);
            }
        } else {
            // Old firmware asks the device without drawing the passed-in values first, and hears
            // it through the same listener. Everything else draws from the extras only.
            if (FirmwareUtil.isOldVersion() && mDevice.isPlatformBelvirex()) {
                if (mCamera != null) {
                    mCamera.TK_registerIOTCListener(iRegisterIOTCListener);
                }
                // With isPetSetting true, getSenseArea draws from the extras through
                // setPetMotionArea instead of sending a request.
                getSenseArea();
            } else {
                initGridLayout();
            }
        }
    }

    private void initDeviceAndCamera() {
        if (mDevice.isPlatformBelvirex()) {
            // The first camera whose UID matches is used. On other platforms mCamera stays null.
            for (P2PCamera camera : P2PManager.mP2PCameraList) {
                if (mDevice.getUId().equalsIgnoreCase(camera.getUID())) {
                    mCamera = camera;
                    break;
                }
            }
        }
        // A Belvirex device must match a known P2P camera by UID, ignoring case. Otherwise there is
        // nothing to send to.
        if (null == mDevice || (mDevice.isPlatformBelvirex() && null == mCamera)) {///有为空就直接finish
            finish();
        }
    }

    private void initData() {
        Bundle extras = getIntent().getExtras();
        // The extras must be present, since mDevice comes from the serialized "DEVICE_INFO" entry.
        mDevice = (NewDeviceInfo) extras.getSerializable("DEVICE_INFO");
        nextCount = getIntent().getIntExtra("count", 0);
        isLocalMonitor = getIntent().getBooleanExtra("isLocalMonitor", isLocalMonitor);
        area_enable = extras.getByteArray("area_enable");
        reserved = extras.getByteArray("reserved");
        isPeopleSetting = getIntent().getBooleanExtra("isPeopleSetting", true);
        isPetSetting = getIntent().getBooleanExtra("pet-area-setting", false);
        // Registered here and unregistered in onDestroy through releaseMqtt, so onResponse gets
        // events for the whole lifetime of the screen.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.function_iv, R.id.function_tv})
    void selectAllArea() {
        // The save button is disabled only while the loop runs.
        save_all.setEnabled(false);
        // 15 means bits 0 to 3 are all set. A full grid is therefore cleared, and any other state
        // selects every cell.
        if (maskRecord == 15) {
            for (int i = 0; i < moveSenseAreaDataArrayList.size(); i++) {
                setFalseItemBackground(moveSenseAreaDataArrayList.get(i).getImageView());
                moveSenseAreaDataArrayList.get(i).setShowType(0);
            }
            function_tv.setText(getString(R.string.select_all));//全选
            function_iv.setImageResource(R.mipmap.icon_select_all);
            maskRecord = 0;
        } else {
            for (int i = 0; i < moveSenseAreaDataArrayList.size(); i++) {
                setTrueItemBackground(moveSenseAreaDataArrayList.get(i).getImageView());
                moveSenseAreaDataArrayList.get(i).setShowType(1);
            }
            // The mask is assigned rather than summed, so it reads 15 whatever the list size.
            maskRecord = 15;
            function_iv.setImageResource(R.mipmap.icon_unselect_all);
        }
        save_all.setEnabled(true);
    }

    @OnClick({R.id.save_all})
    void saveAllArea() {
        saveAreaClick();
    }

    /**
     * Back control. finish() sets the result before closing.
     */
    @OnClick(2131298419)
    void returnBack() {
        finish();
    }

    /**
     * Result 101 carries area_enable as last written, reserved, nextCount and mDevice. area_enable
     * holds the grid edits from saveAreaClick whether or not the device confirmed them.
     */
    private void quit() {
        Intent intent = new Intent();
        intent.putExtra("area_enable", area_enable);
        intent.putExtra("reserved", reserved);
        intent.putExtra("nextCount", nextCount);
        intent.putExtra("DEVICE_INFO", mDevice);
        setResult(101, intent);
    }

    @Override
    public void finish() {
        // Overriding finish means every close path, including those inside handler and listener
        // callbacks, sets the result first.
        quit();
        super.finish();
    }

    private void getSenseArea() {
        if (mCamera != null) {
            // The pet setting sends no request and draws the extras instead.
            if (isPetSetting) {//宠物区域侦测
                setPetMotionArea();
            } else {
                // The request goes out on channel 0 with a zero parameter. Any reply comes back
                // through the SDK listener if it is registered.
                mCamera.TK_sendIOCtrlToChannel(0, 32794,
                        AVIOCTRLDEFs.SMsgAVIoctrlGetVideoModeReq.parseContent(0));
            }
        }
    }

    private void saveAreaClick() {
        if (area_enable != null) {
            // A zero count is refused before anything is written, so area_enable keeps its old
            // values.
            nextCount = getSelectCount();
            if (nextCount == 0) {
                ToastUtil.showShort(R.string.language_code_1804);
                return;
            }
            // Copies each cell's showType into area_enable by index, so the list must not be
            // longer than area_enable.
            for (int i = 0; i < moveSenseAreaDataArrayList.size(); i++)
                area_enable[i] = (byte) (moveSenseAreaDataArrayList.get(i).getShowType());
            //区域侦测
            showToDismissDialog(getString(R.string.language_code_728));
            // The waiting dialog just shown closes on the first reply or after 5 s.
            if (mDevice.isPlatformBelvirex() && mCamera != null) {
                if (isLocalMonitor || FirmwareUtil.isOldVersion()) {//单机模式、老版本
                    // Standalone and old firmware take one byte. The cells are reversed into a
                    // copy here, so area_enable keeps its cell order.
                    byte[] tmp = new byte[4];
                    // This needs at least four entries. With four, cells [a0,a1,a2,a3] become
                    // result [a3,a2,a1,a0]; with more, tmp keeps only the last four, reversed.
                    int length = area_enable.length;
                    byte[] result = new byte[length];
                    for (int i = 0; i < length; i++) {
                        result[i] = area_enable[area_enable.length - i - 1];
                    }
                    System.arraycopy(result, 0, tmp, 0, 4);
                    byte[] tmp2 = new byte[4];
                    StringBuilder sbBit = new StringBuilder();
                    // Reading tmp from index 3 down undoes the reversal, so cells [1,0,0,1] give
                    // "1001" with cell 0 first.
                    for (int i = 3; i >= 0; i--) {
                        sbBit.append(tmp[i]);
                    }
                    // Only byte 0 of the four-byte payload carries the mask; the other three bytes
                    // stay zero.
                    tmp2[0] = (byte) CommonUtil.bitToByte(sbBit.toString());
                    if (isPetSetting) {
                        mCamera.TK_sendIOCtrlToChannel(0, 805306407, tmp2);
                    } else if (isPeopleSetting) {
                        mCamera.TK_sendIOCtrlToChannel(0, 32792, tmp2);
                    } else {
                        // This branch sends nothing, but the waiting dialog is already up.
                        ToastUtil.showToast("暂不支持单机模式设置");
                    }
                } else {//联网模式
                    byte[] tmp = new byte[8];
                    System.arraycopy(area_enable, 0, tmp, 0, 4);
                    System.arraycopy(reserved, 0, tmp, 4, 4);
                    char[] charTmp = new char[8];
                    byte[] result = new byte[8];
                    // reserved fills characters 0 to 3 and the cells fill 4 to 7. For example,
                    // reserved [0,0,0,0] with cells [1,0,1,1] gives "00001011". Both arrays need
                    // at least four entries.
                    System.arraycopy(reserved, 0, result, 0, 4);
                    System.arraycopy(area_enable, 0, result, 4, 4);
                    for (int i = 0; i < 8; i++)
                        if (result[i] == 1) {
                            charTmp[i] = '1';
                        } else if (result[i] == 0) {
                            charTmp[i] = '0';
                        }
                    int binToInt = CommonUtil.binaryToInt(String.valueOf(charTmp));
                    mqttSenseAreaSetting(binToInt);

                }
            } else if (mDevice.isPlatformAli()) {
                // Only the person area is supported on this platform. Other modes return with the
                // dialog still showing until its timeout.
                if (!isPeopleSetting) {
                    ToastUtil.showToast("该设备暂不支持");
                    return;
                }
                byte[] tmp = new byte[8];
                System.arraycopy(area_enable, 0, tmp, 0, 4);
                System.arraycopy(reserved, 0, tmp, 4, 4);
                char[] charTmp = new char[8];
                byte[] result = new byte[8];
                System.arraycopy(reserved, 0, result, 0, 4);
                System.arraycopy(area_enable, 0, result, 4, 4);
                for (int i = 0; i < 8; i++)
                    if (result[i] == 1) {
                        charTmp[i] = '1';
                    } else if (result[i] == 0) {
                        charTmp[i] = '0';
                    }
                int binToInt = CommonUtil.binaryToInt(String.valueOf(charTmp));
                // Local mode hands the mask to the local settings controller. Otherwise the
                // PersonDetectArea property is updated, and a matching "/thing/properties" message
                // in iMobileMsgListener closes the screen.
                if (mDevice.isLocalMode()) {
                    AliLocalModeSettingsCtrl.getInstance().setHumanoidDetectionArea(binToInt);
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("PersonDetectArea", binToInt);
                    SettingsCtrl.getInstance().updateSettings(mDevice.getUId(), map);
                }
            }
        } else {
            // area_enable is null when the caller passed none and no camera reply has arrived.
            ToastUtil.showToast(R.string.get_zone_detection_fail_unable_save, Toast.LENGTH_SHORT);
        }
    }

    private int getSelectCount() {
        // Counts cells whose showType is 1; saveAreaClick stores the result as nextCount.
        int count = 0;
        for (int i = 0; i < moveSenseAreaDataArrayList.size(); i++) {
            if (moveSenseAreaDataArrayList.get(i).getShowType() == 1) {
                count += 1;
            }
        }
        return count;
    }

    private void setItemViewShow(int position) {
        try {
            double pos = position;
            // Cell i owns bit 2^i of maskRecord, so position 2 adds or removes 4. With cells 0, 1
            // and 3 set (mask 11), tapping cell 2 gives 15.
            int maskValue = (int) Math.pow(2, Double.valueOf(pos));
            if (moveSenseAreaDataArrayList.get(position).getShowType() == 1) {
                moveSenseAreaDataArrayList.get(position).setShowType(0);
                maskRecord -= maskValue;
            } else {
                moveSenseAreaDataArrayList.get(position).setShowType(1);
                maskRecord += maskValue;
            }

            // Only a mask of 15 switches to the unselect-all icon.
            if (maskRecord == 15) {
                function_iv.setImageResource(R.mipmap.icon_unselect_all);
            } else {
                function_tv.setText(getString(R.string.select_all));
                function_iv.setImageResource(R.mipmap.icon_select_all);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The cell is redrawn outside the try, so its background follows showType.
        setItemView(moveSenseAreaDataArrayList.get(position).getShowType(), moveSenseAreaDataArrayList.get(position).getImageView());
    }

    //人形侦测区域信息
    private void handleHumanMotionAreaSetting(byte[] data) {
        try {
            // The four cells are entries 4 to 7 of the bit array that CommonUtil.byteToBit returns
            // for the first reply byte. A null or empty reply throws before area_enable is
            // replaced; the exception is caught and the grid stays as drawn.
            byte[] bytTmp = CommonUtil.byteToBit(data[0]);
            area_enable = new byte[4];//长度
            System.arraycopy(bytTmp, 4, area_enable, 0, 4);
            //人形侦测
            LogUtil.i("获取人形侦测区域：" + Arrays.toString(area_enable));
            initGridLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //宠物侦测区域信息
    private void handlePetMotionAreaSetting(byte[] data) {
        try {
            // Decodes the reply the same way as handleHumanMotionAreaSetting.
            byte[] bytTmp = CommonUtil.byteToBit(data[0]);
            area_enable = new byte[4];
            System.arraycopy(bytTmp, 4, area_enable, 0, 4);
            //宠物区域侦测
            initGridLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //设置为宠物侦测区域
    private void setPetMotionArea() {
        // Draws area_enable as passed in, without asking the camera.
        initGridLayout();
    }

    private void setTrueItemBackground(ImageView view) {
        view.setBackgroundResource(R.color.region_red_bg);
    }

    private void setFalseItemBackground(ImageView view) {
        view.setBackgroundResource(R.color.transparent_color);
    }

    private void setItemView(int type, ImageView view) {
        if (type == 1) {
            setTrueItemBackground(view);
        } else {
            setFalseItemBackground(view);
        }
    }

    private void initGridLayout() {
        // maskRecord is rebuilt from scratch on each draw.
        maskRecord = 0;
        if (area_enable != null && area_enable.length > 0) {
            for (int i = 0; i < moveSenseAreaDataArrayList.size(); i++) {
                // Cells past the end of area_enable keep their previous showType and background.
                if (i < area_enable.length) {
                    moveSenseAreaDataArrayList.get(i).setShowType(area_enable[i]);
                    if (moveSenseAreaDataArrayList.get(i).getShowType() == 1) {
                        double pos = i;
                        int mask = 1;
                        // For example, area_enable [1,1,0,1] sums 1 + 2 + 8 = 11, which leaves the
                        // select-all icon in place.
                        int maskValue = mask * (int) Math.pow(2, Double.valueOf(pos));
                        maskRecord += maskValue;
                    }
                    setItemView(moveSenseAreaDataArrayList.get(i).getShowType(), moveSenseAreaDataArrayList.get(i).getImageView());
                }
            }
        }
        // The icon is set only for a full grid; any other state keeps whatever icon is showing.
        if (maskRecord == 15) {
            function_iv.setImageResource(R.mipmap.icon_unselect_all);
        }
    }

    private void mqttSenseAreaSetting(int mask) {
        // The shared static CameraStatus.UID is set to this device before the command is
        // dispatched.
        CameraStatus.UID = mDevice.getUId();
        // Pet wins over person, and with both flags false the car-area command is sent.
        if (isPetSetting) {
            //宠物区域
            DeviceListUtil.getInstance().dispatch(CommandFactory.setPetMotionAreaCommand(mask));
        } else if (isPeopleSetting) {
            //人形侦测
            DeviceListUtil.getInstance().dispatch(CommandFactory.setHumanMotionAreaCommand(mask));
        } else {
            //车辆区域
            DeviceListUtil.getInstance().dispatch(CommandFactory.setCarMotionAreaCommand(mask));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the SDK listener and the EventBus subscription. The property-channel listener
        // was already removed in onPause.
        if (null != mCamera) {
            mCamera.TK_unregisterIOTCListener(iRegisterIOTCListener);
        }
        releaseMqtt();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvents responseEvents) {
        if (null != responseEvents) {
            // Each handled command has a status-0 path that stores the value on mDevice and calls
            // finish(), so the new area reaches the caller through quit().
            if (66470 == responseEvents.getCmd()) {//人形侦测
                if (responseEvents.getStatus() == 0) {
                    int area = responseEvents.getValue();
                    CommonUtil.intToByteArray(area);
                    if (null != mDevice) {
                        mDevice.setPdArea(area);
                    }
                    ToastUtil.showShort(R.string.language_code_568);
                    finish();
                } else {
                    ToastUtil.showShort(R.string.language_code_458);
                }
            } else if (88007 == responseEvents.getCmd()) {
                if (responseEvents.getStatus() == 0) {
                    int area =responseEvents.getValue();
                    Log.i(TAG, "area = " + area);
                    CommonUtil.intToByteArray(area);
                    if (null != mDevice) {
                        mDevice.setVehicleArea(area);
                    }
                    ToastUtil.showShort(R.string.language_code_568);
                    finish();
                } else {
                    ToastUtil.showShort(R.string.language_code_458);
                }
            } else if (66539 == responseEvents.getCmd()) {
                if (responseEvents.getStatus() == 0) {
                    int area =responseEvents.getValue();
                    Log.i(TAG, "area=" + area);
                    CommonUtil.intToByteArray(area);
                    if (null != mDevice) {
                        mDevice.setPetArea(area);
                    }
                    ToastUtil.showShort(R.string.language_code_568);
                    finish();
                } else {
                    ToastUtil.showShort(R.string.language_code_458);
                }
            }
            // Any non-null event closes the waiting dialog, even one with an unrelated command.
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    }

    private void releaseMqtt() {
        // Releases only the EventBus subscription made in initData.
        EventBus.getDefault().unregister(this);
    }

    private void showToDismissDialog(String message) {
        NormalDialog.getInstance().showWaitingDialog(this, message, true);
        if (null != handler) {
            // This dismissal is not tied to a reply: after 5000 ms it closes whatever waiting
            // dialog NormalDialog is holding.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NormalDialog.getInstance().dismissWaitingDialog();
                }
            }, 5000L);
        }
    }
}
