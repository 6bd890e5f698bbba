/*
 * Lets the user pick which cells of a motion-detection grid are active for one camera, and sends
 * the choice to the device. initData reads the device, the area flags and the reserved bytes from
 * the launching Intent. initView paints the grid from those flags, or asks a Belvirex camera over
 * IOTC for its current flags and repaints when the handler gets the reply. Taps toggle each cell's
 * showType, and saveAreaClick writes them back into area_enable and sends them by IOTC, MQTT
 * command or Ali settings, depending on platform. A success reply from handler, iMobileMsgListener
 * or onResponse calls quit, which returns the flags as result 101.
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
import com.belvirex.qiaoanzhilian.ali.data.bean.MoveSenseAreaData;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tutk.IOTC.AVIOCTRLDEFs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 移动侦测区域设置界面
 */

public class NewMotionSenseAreaActivity extends BelvirexBaseActivity {
    /**
     * Selecting a cell enables this button, and only clearing every cell disables it.
     * saveAreaClick still refuses a save with no cell selected.
     */
    @BindView(R.id.save_all)
    Button save_all;
    @BindView(R.id.function_tv)
    TextView function_tv;
    @BindView(R.id.function_iv)
    ImageView function_iv;
    @BindView(R.id.region_bg_v)
    ImageView region_bg_v;
    private final String TAG = "NewMotionSenseAreaAct";
    /**
     * Grid model from MoveSenseAreaData.getInstance(). Entry i matches area_enable[i], and
     * showType 1 means the cell is selected.
     */
    private ArrayList<MoveSenseAreaData> moveSenseAreaDataArrayList;
    private P2PCamera mCamera = null;
    private NewDeviceInfo mDevice = null;
    /**
     * Starts as the "count" extra. Each save attempt replaces it with the number of selected
     * cells, even an attempt that stops at zero, and quit returns it as "nextCount".
     */
    private int nextCount = 0;
    private boolean isLocalMonitor = false;
    /**
     * area_enable holds one flag byte per cell (1 selected, 0 not). reserved holds the 7 bytes
     * that follow the 25 flag bytes in the 32-byte camera payload. Both come from the Intent or
     * the 262265 reply, and both go back in quit.
     */
    private byte[] area_enable, reserved;
    /**
     * True only when every cell had showType 1 at the last setFunctionTv call; it decides whether
     * the select-all controls select or clear.
     */
    private boolean isSelectAll = true;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        moveSenseAreaDataArrayList = MoveSenseAreaData.getInstance().getMoveSenseAreaDataArrayList(this);
        // Must run before the platform checks below, since it sets mDevice.
        initData();
        // Ali devices report saved settings through ChannelManager. Belvirex devices need their
        // P2PCamera found before initView decides how to load the areas.
        if (mDevice.isPlatformAli()) {
            ChannelManager.getInstance().registerListener(iMobileMsgListener);
        } else if (mDevice.isPlatformBelvirex()) {
            initDeviceAndCamera();
        }
        initView();
    }

    /**
     * Works out isSelectAll from the list and shows the matching icon: with every cell selected
     * the icon offers to clear all, otherwise to select all. On an empty list the loop does
     * nothing and isSelectAll keeps its previous value.
     */
    private void setFunctionTv() {
        function_tv.setVisibility(View.GONE);
        function_iv.setImageResource(R.mipmap.icon_select_all);

        for (MoveSenseAreaData data : moveSenseAreaDataArrayList) {
            if (data.getShowType() == 1) {
                isSelectAll = true;
            } else {
                isSelectAll = false;
                break;
            }
        }

        if (isSelectAll) {
            function_iv.setImageResource(R.mipmap.icon_unselect_all);
        } else {
            function_iv.setImageResource(R.mipmap.icon_select_all);
        }
    }

    private void initView() {
        setFunctionTv();
        // The image path MyBitmapUtil gives for this UID is drawn behind the grid with Glide,
        // using menu_item_large_bg as placeholder. An empty path leaves the background as it is,
        // and the bitmap callback does nothing.
        MyBitmapUtil.getHeadPath(mDevice.getUId(), new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {
                if (!TextUtils.isEmpty(path)) {
                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.drawable.menu_item_large_bg);
                    Glide.with(NewMotionSenseAreaActivity.this).load(path).apply(options).into(region_bg_v);
                }
            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {

            }
        });
        TextView title_tv = (TextView) findViewById(R.id.title_tv);
        title_tv.setText(getString(R.string.language_code_1279));
        //设置每个区域监听
        for (int i = 0; i < moveSenseAreaDataArrayList.size(); i++) {
            // The index is copied into a final local so each listener toggles its own cell; after
            // the toggle the select-all icon is recomputed.
            final int clickPosition = i;
            moveSenseAreaDataArrayList.get(i).getImageView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setItemViewShow(clickPosition);
                    setFunctionTv();
                }
            });
        }

        // Belvirex in local monitor: show the passed-in areas at once, then ask the camera for its
        // current areas. The reply arrives through the handler, which needs the IOTC listener
        // registered here.
        if (isLocalMonitor && mDevice.isPlatformBelvirex()) {
            initGridLayout();
            getSenseArea();
            if (mCamera != null) {
                mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(handler, this);
                mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
            }
        } else if (mDevice.isPlatformBelvirex()) {
            // Belvirex on old firmware only asks the camera and takes no passed-in areas; its answers
            // come through the same IOTC listener as in local mode. Newer Belvirex firmware and Ali
            // devices draw straight from the passed-in area_enable.
            if (FirmwareUtil.isOldVersion()) {
                if (mCamera != null) {
                    mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(handler, this);
                    mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
                }
                getSenseArea();
            } else {
                initGridLayout();
            }
        } else if (mDevice.isPlatformAli()) {
            initGridLayout();
        }
    }

    /**
     * Picks the camera whose UID matches the device, ignoring case. With no match the screen
     * closes, since the Belvirex paths need mCamera to send requests.
     */
    private void initDeviceAndCamera() {
        // First camera in the shared P2PManager list with a matching UID wins.
        for (P2PCamera tmpCamera : P2PManager.mP2PCameraList) {
            if (mDevice.getUId().equalsIgnoreCase(tmpCamera.getUID())) {
                mCamera = tmpCamera;
                break;
            }
        }
        if (mDevice == null || mCamera == null) {
            finish();
        }
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        mDevice = (NewDeviceInfo) bundle.getSerializable("DEVICE_INFO");
        nextCount = getIntent().getIntExtra("count", 0);
        isLocalMonitor = getIntent().getBooleanExtra("isLocalMonitor", false);
        // Either extra may be absent and leave the field null. initGridLayout then draws nothing,
        // and saveAreaClick shows the failure toast until a camera reply fills them.
        area_enable = bundle.getByteArray("area_enable");
        reserved = bundle.getByteArray("reserved");
        // Registered so onResponse receives MQTT command replies; releaseMqtt in onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
    }

    @OnClick(R.id.function_tv)
    void selectAllArea() {
        // If any cell is unselected, every cell is selected and save is enabled; if all are
        // selected, every cell is cleared and save is disabled.
        if (!isSelectAll) {
            for (int i = 0; i < moveSenseAreaDataArrayList.size(); i++) {
                setTrueItemBackground(moveSenseAreaDataArrayList.get(i).getImageView());
                moveSenseAreaDataArrayList.get(i).setShowType(1);
            }
            save_all.setEnabled(true);
        } else {
            for (int i = 0; i < moveSenseAreaDataArrayList.size(); i++) {
                setFalseItemBackground(moveSenseAreaDataArrayList.get(i).getImageView());
                moveSenseAreaDataArrayList.get(i).setShowType(0);
            }
            save_all.setEnabled(false);
        }
        setFunctionTv();
    }

    @OnClick(R.id.function_iv)
    void selectOrUnselect() {
        if (!isSelectAll) {
            for (int i = 0; i < moveSenseAreaDataArrayList.size(); i++) {
                setTrueItemBackground(moveSenseAreaDataArrayList.get(i).getImageView());
                moveSenseAreaDataArrayList.get(i).setShowType(1);
            }
            save_all.setEnabled(true);
        } else {
            for (int i = 0; i < moveSenseAreaDataArrayList.size(); i++) {
                setFalseItemBackground(moveSenseAreaDataArrayList.get(i).getImageView());
                moveSenseAreaDataArrayList.get(i).setShowType(0);
            }
            save_all.setEnabled(false);
        }
        setFunctionTv();
    }

    @OnClick(R.id.save_all)
    void saveAllArea() {
        saveAreaClick();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.move_sense_area_setting;
    }

    @OnClick(R.id.return_back)
    void returnBack() {
        quit();
    }

    /**
     * 获取移动侦测区域
     */

    private void getSenseArea() {
        if (mCamera != null) {
            // Sends request 262264 on channel 0. The answer reaches handler as message 262265
            // through the IOTC listener registered in initView. Without a camera nothing is sent.
            mCamera.TK_sendIOCtrlToChannel(0, 262264, AVIOCTRLDEFs.SMsgAVIoctrlGetVideoModeReq.parseContent(0));
        }
    }

    /**
     * 保存设定好的移动侦测区域
     */

    private void saveAreaClick() {
        // Null when the Intent had no flags and no camera reply has arrived, so there is nothing
        // to write into.
        if (area_enable != null) {
            nextCount = getSelectCount();
            // Zero selected cells is rejected before anything is written or sent.
            if (nextCount == 0) {
                ToastUtil.showShort(R.string.language_code_1804);
                return;
            }
            // Copies each showType into the flag at the same index, so area_enable must be at
            // least as long as the list.
            for (int i = 0; i < moveSenseAreaDataArrayList.size(); i++) {
                area_enable[i] = (byte) moveSenseAreaDataArrayList.get(i).getShowType();
            }
            // The waiting dialog is closed by whichever reply path handles the answer.
            NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_728), true);
            byte[] arrayTmp = new byte[32];
            //jooan设备
            if (mDevice.isPlatformBelvirex() && mCamera != null) {
                // Local monitor and old firmware use IOTC. The flags are reversed, undoing the
                // flip in the 262265 case, then packed as 25 flag bytes plus 7 reserved bytes and
                // sent as 262266; the reply is 262267. The field now holds camera order, and that
                // is what quit returns.
                if (isLocalMonitor || FirmwareUtil.isOldVersion()) {
                    byte[] tmpByte = new byte[area_enable.length];
                    for (int m = 0; m < tmpByte.length; m++) {
                        tmpByte[m] = area_enable[area_enable.length - m - 1];
                    }
                    area_enable = tmpByte;
                    System.arraycopy(area_enable, 0, arrayTmp, 0, 25);
                    System.arraycopy(reserved, 0, arrayTmp, 25, 7);
                    mCamera.TK_sendIOCtrlToChannel(0, 262266, arrayTmp);
                } else {
                    System.arraycopy(area_enable, 0, arrayTmp, 0, 25);
                    System.arraycopy(reserved, 0, arrayTmp, 25, 7);
                    // Newer Belvirex firmware gets one int built from a 32-char string:
                    // reserved[0..6] sit at positions 0-6 and cell i at position 7+i, each 1 byte
                    // as '1' and each 0 byte as '0'. CommonUtil.binaryToInt converts it, and the
                    // result goes over MQTT. Example: reserved all 0 with only cell 0 selected
                    // gives seven '0', then '1', then 24 '0'.
                    char[] strBinaryCode = new char[32];
                    byte[] detectSetting = new byte[32];
                    System.arraycopy(reserved, 0, detectSetting, 0, 7);
                    System.arraycopy(area_enable, 0, detectSetting, 7, 25);

                    for (int n = 0; n < detectSetting.length; n++) {
                        if (detectSetting[n] == 0x01) {
                            strBinaryCode[n] = '1';
                        } else if (detectSetting[n] == 0x00) {
                            strBinaryCode[n] = '0';
                        }
                    }
                    String get = new String(strBinaryCode);
                    int areaValue = CommonUtil.binaryToInt(get);
                    mqttSenseAreaSetting(areaValue);
                }
            } else if (mDevice.isPlatformAli()) {
                // Ali builds the same 32-char string and int as the newer Belvirex path. It then
                // stores the value locally in local mode, or otherwise pushes it as the
                // MotionDetectArea property; a /thing/properties report carrying that item is
                // handled in iMobileMsgListener.
                System.arraycopy(area_enable, 0, arrayTmp, 0, 25);
                System.arraycopy(reserved, 0, arrayTmp, 25, 7);
                char[] strBinaryCode = new char[32];
                byte[] detectSetting = new byte[32];
                System.arraycopy(reserved, 0, detectSetting, 0, 7);
                System.arraycopy(area_enable, 0, detectSetting, 7, 25);

                for (int n = 0; n < detectSetting.length; n++) {
                    if (detectSetting[n] == 0x01) {
                        strBinaryCode[n] = '1';
                    } else if (detectSetting[n] == 0x00) {
                        strBinaryCode[n] = '0';
                    }
                }
                String get = new String(strBinaryCode);
                int areaValue = CommonUtil.binaryToInt(get);
                if (mDevice.isLocalMode()) {
                    AliLocalModeSettingsCtrl.getInstance().setDetectionArea(areaValue);
                } else {
                    Map<String,Object> params = new HashMap<>();
                    params.put("MotionDetectArea",areaValue);
                    SettingsCtrl.getInstance().updateSettings(mDevice.getUId(), params);
                }
            }
        } else {
            ToastUtil.showToast(R.string.get_zone_detection_fail_unable_save, Toast.LENGTH_SHORT);
        }
    }

    /**
     * 获取选中的区域数
     *
     * @return 被选中的区域数
     */

    private int getSelectCount() {
        int count = 0;
        for (int i = 0; i < moveSenseAreaDataArrayList.size(); i++) {
            if (moveSenseAreaDataArrayList.get(i).getShowType() == 1) {
                count++;
            }
        }
        return count;
    }

    /**
     * 设置条目颜色显示
     */

    private void setItemViewShow(int i) {
        // Toggles one cell. Selecting enables save, but clearing never disables it, so the zero
        // check in saveAreaClick is what blocks an empty save.
        if (moveSenseAreaDataArrayList.get(i).getShowType() == 1) {
            moveSenseAreaDataArrayList.get(i).setShowType(0);
        } else {
            moveSenseAreaDataArrayList.get(i).setShowType(1);
            save_all.setEnabled(true);
        }
        setItemView(moveSenseAreaDataArrayList.get(i).getShowType(), moveSenseAreaDataArrayList.get(i).getImageView());
    }

    /**
     * 设置选中条目的颜色显示
     */

    private void setTrueItemBackground(ImageView view) {
        view.setBackgroundResource(R.color.region_red_bg_33);
    }

    /**
     * 设置未选中条目的颜色显示
     */

    private void setFalseItemBackground(ImageView view) {
        view.setBackgroundResource(R.color.transparent_color);
    }

    /**
     * 设置每个条目的显示
     */

    private void setItemView(int selec, ImageView layout) {
        // Only 1 paints the red overlay; any other value, including area_enable bytes other than 0
        // and 1, shows as unselected.
        if (selec == 1) {
            setTrueItemBackground(layout);
        } else {
            setFalseItemBackground(layout);
        }
    }

    @Override
    public void onBackPressedSupport() {
        // quit sets the result before the base back handling runs.
        quit();
        super.onBackPressedSupport();
    }

    /**
     * 退出该界面
     */

    private void quit() {
        // The return button, back press and each success reply all end here. The caller receives
        // the current flags, reserved bytes, count and device, with any area value set on success.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("area_enable", area_enable);
        returnIntent.putExtra("reserved", reserved);
        returnIntent.putExtra("nextCount", nextCount);
        returnIntent.putExtra("DEVICE_INFO", mDevice);
        setResult(101, returnIntent);
        finish();
    }

    /**
     * 初始化移动侦测的区域
     */

    private void initGridLayout() {
        // Copies flags into the first min(list size, area_enable.length) cells and repaints them.
        // Cells past the end of area_enable keep their previous showType and colour.
        if (area_enable == null) {
            return;
        }
        if (area_enable.length > 0) {
            for (int i = 0; i < moveSenseAreaDataArrayList.size(); i++) {
                if (i < moveSenseAreaDataArrayList.size() && i < area_enable.length) {
                    moveSenseAreaDataArrayList.get(i).setShowType(area_enable[i]);
                    setItemView(moveSenseAreaDataArrayList.get(i).getShowType(), moveSenseAreaDataArrayList.get(i).getImageView());
                }
            }
        }
    }

    /**
     * Created while the activity is constructed, so it runs on the main thread's looper. It
     * handles codes 262265 and 262267 from the IOTC listener built with it; the Bundle carries the
     * payload under "data" and the channel under "sessionChannel".
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bd = msg.getData();
            byte[] data = bd.getByteArray("data");
            int sessionChannel = bd.getInt("sessionChannel");

            Log.i(TAG, "what=" + msg.what + ",channel:" + sessionChannel);
            switch (msg.what) {
                case 262265:
                    try {
                        // Reply layout: bytes 0-24 are the cell flags and bytes 25-31 the reserved
                        // bytes. The flags are reversed, so cell 0 takes data[24] and cell 24
                        // takes data[0]. A null or too-short payload throws, is caught and
                        // printed, and the grid is not repainted.
                        area_enable = new byte[25];
                        System.arraycopy(data, 0, area_enable, 0, 25);
                        Log.i(TAG, "获取移动侦测区域：" + Arrays.toString(area_enable));
                        reserved = new byte[7];
                        System.arraycopy(data, 25, reserved, 0, 7);
                        //高低位反转
                        byte[] tmpByte = new byte[area_enable.length];
                        for (int i = 0; i < tmpByte.length; i++) {
                            tmpByte[i] = area_enable[area_enable.length - i - 1];
                        }
                        area_enable = tmpByte;

                        initGridLayout();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 262267:
                    // Needs at least 4 bytes. The first 4 are read as a little-endian int, and 0
                    // means the camera accepted the areas.
                    if (data != null && data.length > 3) {
                        int result = P2PPacket.byteArrayToInt_Little(data, 0);
                        if (result == 0) {
                            ToastUtil.showToast(R.string.language_code_568, Toast.LENGTH_SHORT);
                            quit();
                        } else {
                            ToastUtil.showToast(R.string.language_code_458, Toast.LENGTH_SHORT);
                        }
                    }
                    break;
                default:
                    break;
            }
            // Runs for every message whatever its code, so any IOTC message closes the waiting
            // dialog.
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    };
    private ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(final String topic, final String msg) {
            LogUtil.i(TAG, "topic = " + topic + "msg = " + msg);
            // The work is moved to the UI thread because it shows toasts, closes the dialog and
            // finishes the activity.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("/thing/properties".equals(topic)) {
                        // Only a /thing/properties report with a MotionDetectArea item counts as
                        // the answer. Its value is stored on mDevice and the screen quits; a null
                        // item shows the failure toast. Other reports are ignored and leave the
                        // dialog open.
                        JSONObject items = (JSONObject) JSON.parseObject(msg).get("items");
                        if (items != null && items.containsKey("MotionDetectArea")) {
                            JSONObject areaAll = (JSONObject) items.get("MotionDetectArea");
                            if (areaAll != null) {
                                int area = (int) areaAll.get("value");
                                if (mDevice != null) {
                                    mDevice.setMdArea(area);
                                }
                                ToastUtil.showShort(R.string.language_code_568);
                                quit();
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
     * 设置移动侦测区域
     */
    private void mqttSenseAreaSetting(int area) {
        // The device UID goes into the static CameraStatus.UID right before dispatch. onResponse
        // treats command 66387 with status 0 as the success reply.
        CameraStatus.UID = mDevice.getUId();
        DeviceListUtil.getInstance().dispatch(CommandFactory.setMotionAreaCommand(area));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mSimpleIRegisterIOTCListener is still null when initView registered none, as for newer
        // firmware or Ali.
        if (mCamera != null) {
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
        }
        releaseMqtt();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvents fifthCommandResponseEvents) {
        LogUtil.i("FifthCommandResponseEvents.getStatus() = " + fifthCommandResponseEvents.getStatus());
        LogUtil.i("FifthCommandResponseEvents.getCmd() = " + fifthCommandResponseEvents.getCmd());
        // Any event other than a successful 66387 shows the failure toast. A successful 66387
        // stores the returned value as the device's area and quits, and a successful 66357 shows
        // the time-zone toast. The dialog is closed for every event.
        if (fifthCommandResponseEvents != null) {
            if (66387 == fifthCommandResponseEvents.getCmd() &&
                    fifthCommandResponseEvents.getStatus() == 0) {
                int area = fifthCommandResponseEvents.getValue();
                CommonUtil.intToByteArray(area);
                if (mDevice != null) {
                    mDevice.setMdArea(area);
                }
                ToastUtil.showShort(R.string.language_code_568);
                quit();
            } else {
                ToastUtil.showShort(R.string.language_code_458);
            }
            if (66357 == fifthCommandResponseEvents.getCmd() &&
                    fifthCommandResponseEvents.getStatus() == 0) {
                ToastUtil.showShort(R.string.time_zone_callback);
            }
            NormalDialog.getInstance().dismissWaitingDialog();
        }


    }

    private void releaseMqtt() {
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        // The Ali listener registered in onCreate is removed here, so property reports stop while
        // the screen is paused; onResume registers it again.
        super.onPause();
        if (mDevice.isPlatformAli()) {
            ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mDevice.isPlatformAli()) {
            ChannelManager.getInstance().registerListener(iMobileMsgListener);
        }
    }

}
