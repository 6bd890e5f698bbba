/*
 * Edits a device's recording schedule, meaning the weekdays on which recording runs and one
 * start-stop time range, for devices on either the Ali or the Belvirex platform. The screen swaps
 * two views inside top_menu_fl: a summary menu and a weekday selector. Chosen days are kept in
 * weekBeanArrayList, and weekListInteger is rebuilt from it before each save. A save goes out by
 * one of three routes: a property update through SettingsCtrl for Ali, a command through
 * DeviceListUtil for Belvirex in cloud mode, or a raw IO-control packet through the P2P camera for
 * Belvirex in local mode. Each route's reply arrives through iMobileMsgListener, onResponse, or
 * iRegisterIOTCListener and mHandler, which write the new schedule back into mEntity.mDevice and
 * refresh the summary and time list; the device is handed back as the DEVICE_INFO result when the
 * screen closes.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard_record_plan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.adapter.AddTimeRecyclerViewAdapter;
import com.belvirex.biz_dm.bean.TimeDeleteData;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.data.bean.WeekRecordData;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.SetTimeSlotActivity;
import com.raldatro.lib_common_data.bean.CommonScheduleBean;
import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_mqtt.bean.video_param.VideoParamResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewRecordPlanActivity extends BaseActivity {
    private static final String TAG = "NewRecordPlanActivity";
    private FrameLayout top_menu_fl;
    //录制周期的视图
    private View menuView;
    private TextView titleName;
    private TextView record_cycle_tv;
    private RelativeLayout record_cycle_rl;
    //选择时间的视图
    private View sonViewSelect;
    private Button save_record_cycle_bt;

    private RecyclerView lv_add;//添加时间的view

    private List<TimeDeleteData> mTimeList;
    private AddTimeRecyclerViewAdapter mAddRecordAdapter;//布防时间的适配器
    private ScheduleBean scheduleBean;
    private List<WeekRecordData.WeekBean> weekBeanArrayList;
    /**
     * Day numbers 1 to 7 of the selected weekdays. It is taken from weekBeanArrayList entries
     * whose week value is above zero, filled first by initWeekData and rebuilt on each save. It
     * does not follow taps on the selector until then, and showAddUI uses its size to decide
     * whether the time list shows.
     */
    private List<Integer> weekListInteger = new ArrayList<Integer>();
    /**
     * True while sonViewSelect, the weekday selector, is attached in place of menuView; quit and
     * the back key use it to step back to the menu instead of closing.
     */
    private boolean isSonView = false;
    /**
     * Read from the DEVICE_SETTING_ENTITY extra; its mDevice carries the platform flags and the
     * record schedule, which the reply paths overwrite and quit returns to the caller.
     */
    private DeviceSettingEntity mEntity;

    /**
     * Current recording range as start and stop strings, set from the Ali schedule, from
     * SetTimeSlotActivity's result or from a Belvirex reply; setRecordTime joins them with a dash
     * for Ali saves.
     */
    private String intentStartTime;
    private String intentStopTime;
    private  LoadingDialog loadingDialog;
    /**
     * Assigned only by initDevice, in Belvirex local mode; the save button sends raw packets
     * through it and onDestroy detaches its listener.
     */
    private   P2PCamera mCamera;
    /**
     * Order matters here: parseIntent must fill mEntity before anything reads it, and initView
     * must create the time list, its adapter, the selector view and the summary text view before
     * initScheduleTime, initWeekData and weekUIShow fill them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent();
        // Only Belvirex devices take replies on the EventBus through onResponse and may need the
        // P2P camera; Ali replies come through iMobileMsgListener, registered in onResume.
        if (mEntity.mDevice.isPlatformBelvirex()) {
            EventBus.getDefault().register(this);
            initDevice();
        }

        initView();
        //显示布防时间
        initScheduleTime();
        initWeekData();
        //显示星期数
        weekUIShow();
    }

    /**
     * Marks the weekdays already in the device schedule, records them in weekListInteger and gives
     * each day frame a tap handler that toggles it. The schedule is cast to ScheduleBean for Ali
     * and CommonScheduleBean for Belvirex, so a device on neither platform leaves week null and
     * every day unselected.
     */
    private void initWeekData() {
        try {
            // The beans are built around the day views inside sonViewSelect, which initView must
            // already have inflated.
            weekBeanArrayList =new WeekRecordData(this).getWeekBeanArrayList(sonViewSelect);
            List<Integer>  week =null;
            if (mEntity.mDevice.isPlatformAli()) {
                ScheduleBean  scheduleBean = (ScheduleBean) mEntity.mDevice.getRecordSchedule();
                week=scheduleBean != null ? scheduleBean.getWeek() : null;
            } else if (mEntity.mDevice.isPlatformBelvirex()) {
                CommonScheduleBean commonScheduleBean = (CommonScheduleBean) mEntity.mDevice.getRecordSchedule();
                 week=commonScheduleBean != null ? commonScheduleBean.getWeek() : null;
            }
            LogUtil.e("leleTest","week="+week);


            // Stored day numbers are 1-based while the list is 0-based: a stored week of [2, 5]
            // selects indexes 1 and 4 and gives them week values 2 and 5. A value outside the
            // list's range throws, the catch below prints it, and the second loop never runs, so
            // no day gets a tap handler.
            for(int i=0;week!=null && i<week.size();i++){
                weekBeanArrayList.get( week.get(i)-1).setSelect(true);
                weekBeanArrayList.get( week.get(i)-1).setWeek( week.get(i));
            }
            // A week value above zero is what marks a day as selected; the same test rebuilds
            // weekListInteger on every save.
            for (int i=0;i<weekBeanArrayList.size();i++){
                if (weekBeanArrayList.get(i).getWeek()>0){
                    weekListInteger.add(weekBeanArrayList.get(i).getWeek());
                }
                if (weekBeanArrayList.get(i).isSelect()){
                    weekBeanArrayList.get(i).getViewSelect().setVisibility(View.VISIBLE);
                }else  {
                    weekBeanArrayList.get(i).getViewSelect().setVisibility(View.GONE);
                }
                // Copied into a local so the anonymous listener can capture the index of its own
                // day.
                int position=i;
                weekBeanArrayList.get(i).getWeekFrame().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap flips the selection and keeps week in step with it: position+1
                        // when selected and 0 when cleared, so index 6 becomes day 7.
                        // weekListInteger is left as it was until a save rebuilds it.
                        weekBeanArrayList.get(position).setSelect(!weekBeanArrayList.get(position).isSelect());
                        if ( weekBeanArrayList.get(position).isSelect()){
                            weekBeanArrayList.get(position).getViewSelect().setVisibility(View.VISIBLE);
                            weekBeanArrayList.get(position).setWeek(position+1);
                        }else {
                            weekBeanArrayList.get(position).getViewSelect().setVisibility(View.GONE);
                            weekBeanArrayList.get(position).setWeek(0);
                        }
                    }
                });

            }




        } catch (Exception e) {
            e.printStackTrace();
        }



    }

    /**
     * In local mode fetches the camera for the device uid and attaches iRegisterIOTCListener, so
     * IO-control replies reach mHandler.
     */
    private void initDevice() {
        if (mEntity.mLocalMode) {
            mCamera = DeviceUtil.getCamera(mEntity.mDevice.getUId());
            mCamera.TK_registerIOTCListener(iRegisterIOTCListener);
        }
        if(mEntity.mDevice==null){
            finish();
        }
    }

    /**
     * The extra is required, as onCreate reads mEntity.mDevice right after this returns.
     */
    private void parseIntent() {
        mEntity = (DeviceSettingEntity) getIntent().getSerializableExtra("DEVICE_SETTING_ENTITY");
    }


    /**
     * Single-entry range list that setRecordTime gives to every selected day.
     */
    private List<String> week1=null;
    /**
     * Schedule sent on Belvirex cloud saves. Its times come from the save button or
     * onActivityResult, its days from setRecordCycle, and the Ali property reply also writes its
     * week.
     */
    CommonScheduleBean recordScheduleBean = new CommonScheduleBean();

    /**
     * Rebuilds weekListInteger from the selector, shows the loading dialog, then sends the
     * schedule by platform. The reply handlers close the dialog: iMobileMsgListener for Ali and
     * onResponse for Belvirex.
     */
    private void setRecordCycle() {


        if (weekListInteger != null) {
            weekListInteger.clear();
        }
        // Clearing first keeps days from an earlier save out of the list; selector week values [0,
        // 2, 0, 4, 0, 0, 0] give [2, 4].
        for (int i = 0; i < weekBeanArrayList.size(); i++) {
            if (weekBeanArrayList.get(i).getWeek()>0){
                weekListInteger.add(weekBeanArrayList.get(i).getWeek());
            }


        }
        recordScheduleBean.setWeek(weekListInteger);
        loadingDialog.show();
        // The device uid is written to the shared CameraStatus.UID before the command is built.
        CameraStatus.UID = mEntity.mDevice.getUId();
        // Ali sends the schedule as a JSON string under the StorageRecordPlan property key, built
        // from the days just collected plus intentStartTime and intentStopTime.
        if (mEntity.mDevice.isPlatformAli()) {
            Map<String, Object> map = new HashMap<>();
            String StorageRecordPlan = setRecordTime();
            StorageRecordPlan.replace("\"", "'");
            StorageRecordPlan.replace("{", "\"");
            StorageRecordPlan.replace("}", "\"");
            map.put("StorageRecordPlan", StorageRecordPlan);
            SettingsCtrl.getInstance().updateSettings(mEntity.mDevice.getUId(), map);
        } else if (mEntity.mDevice.isPlatformBelvirex()) {
            // Belvirex sends recordScheduleBean, whose start and stop times the caller sets
            // beforehand, together with the device's record type.
            DeviceListUtil.getInstance().dispatch(CommandFactory.getVideoCycle(mEntity.mDevice.getRecordType(), recordScheduleBean));


        }


    }

    /**
     * Builds the Ali schedule: the week list plus, for each selected day 1 to 7, the one
     * start-stop range; days not selected are not set here. Days [1, 3] with 08:00:00 and 18:00:00
     * set week1 and week3 to ["08:00:00-18:00:00"]. Values outside 1 to 7 fall to the default
     * branch and are skipped.
     */
    private String setRecordTime() {

        week1 = new ArrayList<>();
        // Every selected day receives this same list object, so all of them share one range.
        week1.add(intentStartTime+"-"+intentStopTime);
        scheduleBean =new  ScheduleBean();
        scheduleBean.setWeek(weekListInteger);
        for(int i=0;i<weekListInteger.size();i++){
            switch (weekListInteger.get(i)){
                case 1:
                    scheduleBean.setWeek1(week1);
                    break;
                case 2:
                    scheduleBean.setWeek2(week1);
                    break;
                case 3:
                    scheduleBean.setWeek3(week1);
                    break;
                case 4:
                    scheduleBean.setWeek4(week1);
                    break;
                case 5:
                    scheduleBean.setWeek5(week1);
                    break;
                case 6:
                    scheduleBean.setWeek6(week1);
                    break;
                case 7:
                    scheduleBean.setWeek7(week1);
                    break;
                default:
                    break;
            }
        }
        return ObjectToJson.javabeanToJson(scheduleBean);
    }

/**
 * Writes the selected days' labels into record_cycle_tv in list order, one string resource per day
 * value 1 to 7, while entries with week 0 add nothing. Days 1 and 3 give the day-1 label, a space,
 * the day-3 label and a space; the day-7 label is the one not followed by a space.
 */
private void weekUIShow(){
    String weeks="";
    for (int i=0;i<weekBeanArrayList.size();i++){
        if (weekBeanArrayList.get(i).getWeek()==1){
            weeks=weeks+getString(R.string.language_code_633)+" ";
        }
        if (weekBeanArrayList.get(i).getWeek()==2){
            weeks=weeks+getString(R.string.language_code_634)+" ";
        }
        if (weekBeanArrayList.get(i).getWeek()==3){
            weeks=weeks+getString(R.string.language_code_635)+" ";
        }
        if (weekBeanArrayList.get(i).getWeek()==4){
            weeks=weeks+getString(R.string.language_code_636)+" ";
        }
        if (weekBeanArrayList.get(i).getWeek()==5){
            weeks=weeks+getString(R.string.language_code_637)+" ";
        }
        if (weekBeanArrayList.get(i).getWeek()==6){
            weeks=weeks+getString(R.string.language_code_638)+" ";
        }
        if (weekBeanArrayList.get(i).getWeek()==7){
            weeks=weeks+getString(R.string.language_code_639);
        }
    }
    record_cycle_tv.setText(weeks);

}

    /**
     * Sets the title and back button, inflates the menu into top_menu_fl, builds the time list,
     * and inflates the weekday selector without attaching it; the selector is added only when
     * record_cycle_rl is tapped.
     */
    private void initView() {
        //标题
        titleName = findViewById(R.id.title_tv);
        titleName.setText(getString(R.string.language_code_629));
        //返回键
        findViewById(R.id.return_back).setOnClickListener(onClickListener);
        top_menu_fl = findViewById(R.id.top_menu_fl);

        // Inflated with attachToRoot false so this view can be added to and removed from
        // top_menu_fl by hand.
        menuView = LayoutInflater.from(this).inflate(R.layout.belvirex_set_record_plan_menu_view, top_menu_fl, false);
        top_menu_fl.addView(menuView);
        initListView();
        record_cycle_tv = menuView.findViewById(R.id.record_cycle_tv);

        record_cycle_rl = menuView.findViewById(R.id.record_cycle_rl);
        TextView tv_plan_title = menuView.findViewById(R.id.plan_title);
        tv_plan_title.setText(getString(R.string.language_code_629));
        record_cycle_rl.setOnClickListener(onClickListener);
        sonViewSelect = LayoutInflater.from(this).inflate(R.layout.belvirex_set_record_cycle_son_view, top_menu_fl, false);
        save_record_cycle_bt = (Button) sonViewSelect.findViewById(R.id.save_record_cycle_bt);
        save_record_cycle_bt.setOnClickListener(onClickListener);
       // Shared by all three save routes; the reply handlers dismiss it.
       loadingDialog  = new LoadingDialog(this, getString(R.string.language_code_555));
    }

    /**
     * Swaps the weekday selector back out for the menu and restores the menu title.
     */
    private void removeSonView() {
        titleName.setText(getString(R.string.language_code_629));
        // addView throws IllegalStateException when the child already has a parent, which is the
        // case if menuView was never removed; catching it lets this run even when the menu is
        // already showing.
        try {
            top_menu_fl.removeView(sonViewSelect);
            top_menu_fl.addView(menuView);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        isSonView = false;
    }
    /**
     * Returns true when it only stepped back from the selector, so the back key is consumed;
     * otherwise it puts the device in the DEVICE_INFO extra with RESULT_OK, finishes, and returns
     * false.
     */
    private  boolean quit(){
        if (isSonView) {
            removeSonView();
            return true;
        } else {
            Intent intent = new Intent();
            intent.putExtra("DEVICE_INFO", mEntity.mDevice);
            this.setResult(RESULT_OK, intent);
            finish();

        }
        return false;

    }


    /**
     * Handles the back arrow, the row that opens the weekday selector, and the selector's save
     * button.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.return_back:
                    quit();
                    break;
                // Replaces the menu with the selector; isSonView lets back step out of it again.
                case R.id.record_cycle_rl:
                    titleName.setText(getString(R.string.add_plan));
                    top_menu_fl.removeView(menuView);
                    top_menu_fl.addView(sonViewSelect);
                    isSonView = true;
                    break;
                // Belvirex local mode sends a packet to the camera and waits for mHandler to close
                // the selector; Belvirex cloud and Ali close it at once and send through
                // setRecordCycle.
                case R.id.save_record_cycle_bt:
                    if (mEntity.mDevice.isPlatformBelvirex()) {
                        if (mEntity.mLocalMode) {
                            if (loadingDialog != null && !loadingDialog.isShowing()) {
                                loadingDialog.show();
                            }
                            CommonScheduleBean scheduleBean = (CommonScheduleBean) mEntity.mDevice.getRecordSchedule();
                            // Local mode reads the device's CommonScheduleBean directly and puts
                            // its current start and stop times into the packet unchanged, so that
                            // schedule must be present.
                            byte[] start_time = scheduleBean.getStart_time().getBytes();
                            byte[] stop_time = scheduleBean.getStop_time().getBytes();
                            // Packet layout: byte 4 is set to 1, the start time bytes go from
                            // offset 40 and the stop time bytes from offset 72. Each time string
                            // has 32 bytes of room, and a stop string longer than 32 bytes would
                            // run past the 104-byte buffer, making arraycopy throw.
                            byte[] msgBuffer = new byte[104];
                            msgBuffer[4] = (byte) 1;
                            System.arraycopy(start_time, 0, msgBuffer, 40, start_time.length);
                            System.arraycopy(stop_time, 0, msgBuffer, 72, stop_time.length);
                            if (weekListInteger != null) {
                                weekListInteger.clear();
                            }
                            for (int i=0;i<weekBeanArrayList.size();i++){
                                if (weekBeanArrayList.get(i).getWeek()>0){
                                    weekListInteger.add(weekBeanArrayList.get(i).getWeek());
                                }
                            }
                            LogUtil.e("leleTest","weeks="+weekListInteger);
                            //每天占4字节，从偏移12开始，选中的那天置1
                            for(int week :weekListInteger){
                                // Day 1 sets byte 12 and day 7 sets byte 36, so the last day slot
                                // ends at byte 39, just before the start time.
                                msgBuffer[12+(week-1)*4]=(byte) 0x01;
                            }
                            LogUtil.e("leleTest","sendData="+Arrays.toString(msgBuffer));

                            // The reply comes back through iRegisterIOTCListener as message type
                            // 66321, which mHandler handles.
                            mCamera.TK_sendIOCtrlToChannel(0, 66320, msgBuffer);


                        } else {
                            removeSonView();
                            // Cloud mode carries the device's existing start and stop times into
                            // recordScheduleBean; a time the device lacks leaves the one already
                            // there.
                            CommonScheduleBean scheduleBean = (CommonScheduleBean) mEntity.mDevice.getRecordSchedule();
                            if (scheduleBean != null) {
                                if (scheduleBean.getStart_time() != null){
                                    recordScheduleBean.setStart_time(scheduleBean.getStart_time());
                                }

                                if(scheduleBean.getStop_time() != null){
                                    recordScheduleBean.setStop_time(scheduleBean.getStop_time());
                                }

                            }
                            setRecordCycle();
                        }
                    } else if (mEntity.mDevice.isPlatformAli()) {
                        // Ali saves take their range from intentStartTime and intentStopTime,
                        // filled by initScheduleTime, onActivityResult or the last property reply.
                        removeSonView();
                       ScheduleBean scheduleBean = (ScheduleBean) mEntity.mDevice.getRecordSchedule();
                        setRecordCycle();
                    }
            }
        }
    };

    /**
     * Unregisters the EventBus subscriber and the camera listener and drops pending handler
     * messages, so no reply touches the views after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mCamera != null) {
            mCamera.TK_unregisterIOTCListener(iRegisterIOTCListener);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Back goes through quit, which either steps out of the selector or closes the screen with the
     * device as result.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
           return quit();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Belvirex entries show the stop time through TimeUtil.getStopTimeStr. Ali entries show the
     * stored stop time unchanged and also fill intentStartTime and intentStopTime.
     */
    private void initScheduleTime() {
        if (mEntity.mDevice != null && mEntity.mDevice.getRecordSchedule() != null) {
            // Each add to mTimeList in this class follows a clear, so the list holds at most one
            // range.
            mTimeList.clear();
            if (mEntity.mDevice.isPlatformBelvirex()) {
                CommonScheduleBean scheduleBean = (CommonScheduleBean) mEntity.mDevice.getRecordSchedule();
                String stopTime = TimeUtil.getStopTimeStr(this, scheduleBean.getStart_time(), scheduleBean.getStop_time());
                mTimeList.add(new TimeDeleteData(scheduleBean.getStart_time() + "-" + stopTime, false));
            } else if (mEntity.mDevice.isPlatformAli()) {
                getAliDeviceStartTimeAndEndTime();
            }
            mAddRecordAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Returns the first range string stored for the first day in the Ali schedule's week list:
     * week [3, 5] with week3 ["07:00:00-09:29:59"] gives that string. It returns empty when the
     * schedule is null, the week list is empty, the first day is outside 1 to 7, or that day's
     * list is empty.
     */
    private String getAliDeviceTime() {
        ScheduleBean scheduleBean = (ScheduleBean) mEntity.mDevice.getRecordSchedule();
        if (null == scheduleBean ) {
            return "";
        }

        String time = "";
        if (scheduleBean.getWeek().size() > 0) {
            int weekDay = (Integer) scheduleBean.getWeek().get(0);
            switch (weekDay) {
                case 1:
                    if (scheduleBean.getWeek1().size() > 0) {
                        time = (String) scheduleBean.getWeek1().get(0);
                    }
                    break;
                case 2:
                    if (scheduleBean.getWeek2().size() > 0) {
                        time = (String) scheduleBean.getWeek2().get(0);
                    }
                    break;
                case 3:
                    if (scheduleBean.getWeek3().size() > 0) {
                        time = (String) scheduleBean.getWeek3().get(0);
                    }
                    break;
                case 4:
                    if (scheduleBean.getWeek4().size() > 0) {
                        time = (String) scheduleBean.getWeek4().get(0);
                    }
                    break;
                case 5:
                    if (scheduleBean.getWeek5().size() > 0) {
                        time = (String) scheduleBean.getWeek5().get(0);
                    }
                    break;
                case 6:
                    if (scheduleBean.getWeek6().size() > 0) {
                        time = (String) scheduleBean.getWeek6().get(0);
                    }
                    break;
                case 7:
                    if (scheduleBean.getWeek7().size() > 0) {
                        time = (String) scheduleBean.getWeek7().get(0);
                    }
                    break;
            }
        }
        return time;
    }
    /**
     * Splits the Ali range at its first dash, so "22:00:00-06:00:00" gives "22:00:00" and
     * "06:00:00", and adds it to the time list. With no stored range the whole day 00:00:00 to
     * 23:59:59 is used.
     */
    private void getAliDeviceStartTimeAndEndTime() {
        String time = getAliDeviceTime();
        if(!TextUtils.isEmpty(time)){
            intentStartTime = time.substring(0, time.indexOf("-"));
            intentStopTime = time.substring(time.indexOf("-") + 1);
        }else{
            intentStartTime = "00:00:00";
            intentStopTime = "23:59:59";
        }
        mTimeList.add(new TimeDeleteData(intentStartTime + "-" + intentStopTime, false));


    }


    /**
     * Creates mTimeList and its adapter; initScheduleTime and the reply paths later refill this
     * list and call notifyDataSetChanged on the adapter.
     */
    private void initListView() {

        //初始化添加时间的view
        lv_add = (RecyclerView) findViewById(R.id.lv_add_video_plan);
        mTimeList = new ArrayList<>();
        mAddRecordAdapter = new AddTimeRecyclerViewAdapter(this, mTimeList, new AddTimeRecyclerViewAdapter.OnItemClick() {
            // A delete tap only sets the entry's delete flag; the entry stays in mTimeList and no
            // refresh is triggered here.
            @Override
            public void onDeleteClickListener(int position) {
                //点击删除按钮
                mTimeList.get(position).setDelete(true);
            }

            // The current range is passed as the default. For Ali an empty schedule gives the
            // whole day, and for Belvirex the raw schedule times are used.
            @Override
            public void onFootClickListener() {
                //添加录像时间段
                Intent intent = new Intent(NewRecordPlanActivity.this, SetTimeSlotActivity.class);
                String startTime=null;
                String stopTime=null;

                if (mEntity.mDevice.isPlatformAli()) {
                    String time = getAliDeviceTime();
                    if (!TextUtils.isEmpty(time)) {
                         startTime = time.substring(0, time.indexOf("-"));
                         stopTime = time.substring(time.indexOf("-") + 1);
                    } else {
                        startTime = "00:00:00";
                         stopTime = "23:59:59";
                    }
                } else if (mEntity.mDevice.isPlatformBelvirex()) {
                    CommonScheduleBean scheduleBean = (CommonScheduleBean) mEntity.mDevice.getRecordSchedule();
                    startTime=scheduleBean.getStart_time();
                    stopTime=scheduleBean.getStop_time();

                }
                intent.putExtra("starttime",startTime);
                intent.putExtra("stoptime",stopTime);

                intent.putExtra("DEVICE_SETTING_ENTITY", mEntity);
                startActivityForResult(intent, 120);
            }

            // Lets the adapter ask the activity to recheck whether the time list should be
            // visible.
            @Override
            public void showAddTime(View v) {
                showAddUI();
            }
        });
        // Vertical, not reversed, so the single range shows as one row.
        lv_add.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        lv_add.setAdapter(mAddRecordAdapter);
        mAddRecordAdapter.notifyDataSetChanged();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_belvirex_set_record_plan;
    }

    /**
     * Handles the range picked in SetTimeSlotActivity, matched by request code 120 and result code
     * 121. The new times go into intentStartTime, intentStopTime and recordScheduleBean; local
     * mode only updates the device schedule and the list on screen, while otherwise setRecordCycle
     * sends the schedule with the current days at once.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加布防时间的RequestCode
        if (resultCode == 121 && requestCode == 120) {
            intentStartTime = data.getStringExtra("starttime");
            intentStopTime = data.getStringExtra("stoptime");
             recordScheduleBean.setStart_time(intentStartTime);
             recordScheduleBean.setStop_time(intentStopTime);


             if(mEntity.mLocalMode){
                 mTimeList.clear();
                 // The shown stop time passes through TimeUtil.getStopTimeStr, as for Belvirex
                 // entries in initScheduleTime.
                 String stopTime = TimeUtil.getStopTimeStr(this, intentStartTime, intentStopTime);
                 mTimeList.add(new TimeDeleteData(intentStartTime + "-" + stopTime, false));
                 CommonScheduleBean bean = (CommonScheduleBean) mEntity.mDevice.getRecordSchedule();
                 bean.setStart_time(intentStartTime);
                 bean.setStop_time(intentStopTime);
                 mEntity.mDevice.setRecordSchedule(bean);
                 mAddRecordAdapter.notifyDataSetChanged();
             }else {
                 loadingDialog.show();
                 setRecordCycle();
             }

        }

    }

    /**
     * EventBus reply for Belvirex cloud saves, delivered on the main thread. Command 66404 with
     * status 0 and a schedule replaces the device schedule with a new CommonScheduleBean copying
     * the reply's start, stop and days; status -1 or a missing schedule shows a failure toast, and
     * other commands change nothing. The loading dialog is dismissed at the end in every case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(VideoParamResponseEvent videoParamResponseEvent) {
        LogUtil.i("getStatus = " + videoParamResponseEvent.getStatus());
        LogUtil.i("getCmd" + videoParamResponseEvent.getCmd());
        if (videoParamResponseEvent != null) {
            if (66404 == videoParamResponseEvent.getCmd() && videoParamResponseEvent.getStatus() == 0) {
                if(videoParamResponseEvent.getRecord_schedule()!=null){
                    if (mTimeList != null) {
                        mTimeList.clear();
                    }
                    if (mEntity.mDevice != null) {
                        CommonScheduleBean bean = new CommonScheduleBean();
                        bean.setStart_time(videoParamResponseEvent.getRecord_schedule().getStart_time());
                        bean.setStop_time(videoParamResponseEvent.getRecord_schedule().getStop_time());
                        bean.setWeek(videoParamResponseEvent.getRecord_schedule().getWeek());
                        mEntity.mDevice.setRecordSchedule(bean);
                    }


                    // The time entry is rebuilt only when both times are present; otherwise the
                    // list stays cleared.
                    if (videoParamResponseEvent.getRecord_schedule().getStart_time() != null && videoParamResponseEvent.getRecord_schedule().getStop_time() != null) {
                        intentStartTime = videoParamResponseEvent.getRecord_schedule().getStart_time();
                        intentStopTime = videoParamResponseEvent.getRecord_schedule().getStop_time();
                        String stopTime = TimeUtil.getStopTimeStr(this, videoParamResponseEvent.getRecord_schedule().getStart_time(), videoParamResponseEvent.getRecord_schedule().getStop_time());
                        mTimeList.add(new TimeDeleteData(videoParamResponseEvent.getRecord_schedule().getStart_time() + "-" + stopTime, false));
                    }
                    // weekUIShow reads weekBeanArrayList and showAddUI reads weekListInteger,
                    // which this reply does not change, so both show the selector state from the
                    // save.
                    weekUIShow();
                    showAddUI();
                    if (mAddRecordAdapter != null) {
                        mAddRecordAdapter.notifyDataSetChanged();
                    }

                }else {

                    ToastUtil.showShort(R.string.set_video_plan_fail);
                }

            } else if (66404 == videoParamResponseEvent.getCmd() && videoParamResponseEvent.getStatus() == -1) {
                ToastUtil.showShort(R.string.set_video_plan_fail);
            }

        }
         loadingDialog.dismiss();

    }
    /**
     * 设置UI的显示
     */
    private void showAddUI() {
        // Judged by weekListInteger as of its last rebuild, not by the selector's live state.
        if(weekListInteger.size()>0){
            lv_add.setVisibility(View.VISIBLE);
        }else{
            lv_add.setVisibility(View.GONE);
        }
    }

    /**
     * Replies from any camera other than mCamera are dropped; the rest are packed into a message
     * whose what is the IO-control type and handed to mHandler.
     */
    private InterfaceCtrl.SimpleIRegisterIOTCListener iRegisterIOTCListener = new InterfaceCtrl.SimpleIRegisterIOTCListener() {
        @Override
        public void receiveIOCtrlData(Camera camera, int channel, int avIOCtrlMsgType, byte[] data) {
            if (mCamera == camera && mHandler != null) {
                Bundle bundle = new Bundle();
                bundle.putByteArray("data", data);
                Message msg = mHandler.obtainMessage();
                msg.what = avIOCtrlMsgType;
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            }
        }
    };
    /**
     * Created with the no-argument constructor while the activity is constructed, so it runs on
     * the main thread and may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            byte[] data = msg.getData().getByteArray("data");
            // Replies shorter than 4 bytes are ignored because the result code is read as a
            // little-endian int from bytes 0 to 3.
            if (data == null || data.length < 4) {
                return;
            }
            switch (msg.what) {
                case 66321:
                    LogUtil.e("leleTest","IOTYPE_USER_IPCAM_SETRECORD_RESP="+Arrays.toString(data));
                    int error_code = P2PPacket.byteArrayToInt_Little(data, 0);
                    // Only result 0 is acted on: the device schedule takes the saved days, the
                    // selector closes and the summary refreshes. The start and stop times were
                    // sent unchanged, so only the week is written back.
                    if (error_code == 0) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        CommonScheduleBean bean = (CommonScheduleBean) mEntity.mDevice.getRecordSchedule();
                        bean.setWeek(weekListInteger);
                        mEntity.mDevice.setRecordSchedule(bean);
                        removeSonView();
                        weekUIShow();
                        showAddUI();
                        if(mAddRecordAdapter!=null){
                            mAddRecordAdapter.notifyDataSetChanged();

                        }
                    }

                    break;

            }

        }
    };


    /**
     * Ali reply path, registered only between onResume and onPause. A /thing/properties message
     * whose items contain StorageRecordPlan carries the schedule as a JSON string in value; it
     * replaces the device schedule, resets the time list to the first stored range, and refreshes
     * the summary.
     */
    private ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String topic, String content) {
            //这里根据Topic和返回的内容判断当前是什么操作,从而进行对应的刷新
            LogUtil.i(TAG, "topic = " + topic + "msg = " + content);
            // View and list work is posted with runOnUiThread so it runs on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("/thing/properties".equals(topic)) {
                        //获取属性跟JSON串
                        JSONObject jsonObject = JSON.parseObject(content);
                        JSONObject getPropertyObject = (JSONObject) jsonObject.get("items");
                        if (getPropertyObject != null) {
                            //获取属性
                            if (getPropertyObject.containsKey("StorageRecordPlan")) {
                                JSONObject recordPlanObject = (JSONObject) getPropertyObject.get("StorageRecordPlan");
                                if (recordPlanObject != null) {
                                    // value holds the schedule as a JSON string, parsed here with
                                    // Gson while the envelope is read with fastjson.
                                    String jsonData = (String) recordPlanObject.get("value");
                                    Gson gson = new Gson();
                                    ScheduleBean bean = gson.fromJson(jsonData, ScheduleBean.class);

                                    if (mTimeList != null) {
                                        mTimeList.clear();
                                    }

                                    if (mEntity.mDevice != null) {
                                        // Also copies the days into recordScheduleBean, the object
                                        // Belvirex saves send.
                                        NewRecordPlanActivity.this.recordScheduleBean.setWeek(bean.getWeek());
                                        mEntity.mDevice.setRecordSchedule(bean);

                                    }

                                    //07:00:00-09:29:59 00:00:00-23:59:59
                                    String time = getAliDeviceTime();
                                    // Same split as getAliDeviceStartTimeAndEndTime, repeated once
                                    // the device schedule has been replaced.
                                    if(!TextUtils.isEmpty(time)){

                                        intentStartTime = time.substring(0, time.indexOf("-"));
                                        intentStopTime = time.substring(time.indexOf("-") + 1);
                                    }else{
                                        intentStartTime = "00:00:00";
                                        intentStopTime = "23:59:59";
                                    }
                                    mTimeList.add(new TimeDeleteData(intentStartTime + "-" + intentStopTime, false));

                                    weekUIShow();
                                    showAddUI();
                                    if (mAddRecordAdapter != null) {
                                        mAddRecordAdapter.notifyDataSetChanged();
                                    }
                                    ToastUtil.showToast(getString(R.string.language_code_568));
                                } else {
                                    ToastUtil.showToast(getString(R.string.language_code_458));
                                }
                                // Dismissed whenever the StorageRecordPlan key is present, whether
                                // or not it held an object; property messages without that key
                                // leave the dialog as it is.
                                loadingDialog.dismiss();
                            }

                        }
                    }
                }
            });


        }
    };

    /**
     * The Ali listener is attached only while the screen is in the foreground, so property replies
     * arriving in the background are not handled here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mEntity.mDevice.isPlatformAli()) {
            ChannelManager.getInstance().registerListener(iMobileMsgListener);

        }

    }

    /**
     * Pairs with onResume so the listener is never left registered on ChannelManager after the
     * screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mEntity.mDevice.isPlatformAli()) {
            ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);

        }

    }
}
