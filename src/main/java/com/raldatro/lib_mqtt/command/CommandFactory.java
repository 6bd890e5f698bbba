/*
 * Builds device command objects for the rest of the app: each static method fills a
 * command-specific builder and returns the built Executor without sending it. Every builder here
 * gets a numeric command code and the request type "request". Most also get payload fields taken
 * from the method's arguments. Many also get the session id read from CameraStatus.SESSION_ID at
 * the moment the method runs, and the heart beat gets CameraStatus.UID instead. No state is kept
 * between calls apart from the TAG field. Several methods share a command code, so the builder
 * class and payload fields, not the code alone, tell those requests apart.
 */
package com.raldatro.lib_mqtt.command;

import android.util.Log;
import android.view.View;

import com.belvirex.basic.log.LogUtil;
import com.raldatro.lib_common_data.bean.CommonScheduleBean;
import com.raldatro.lib_common_data.bean.FixedTimeRebootBean;
import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_common_data.bean.ali.CruiseSettingBean;
import com.raldatro.lib_mqtt.R;
import com.raldatro.lib_mqtt.bean.device_wifis.DeviceWifisResponseEvent;
import com.raldatro.lib_mqtt.bean.light.LightTime;
import com.raldatro.lib_mqtt.bean.no_disturb.MsgPush;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionParam;
import com.raldatro.lib_mqtt.bean.sensor433.Sensor433Bean;
import com.raldatro.lib_mqtt.command.impl.AddPresetPositionCommand;
import com.raldatro.lib_mqtt.command.impl.AlarmSoundPeriodSetCommand;
import com.raldatro.lib_mqtt.command.impl.CloudPlatformCommand;
import com.raldatro.lib_mqtt.command.impl.CloudPlayCommand;
import com.raldatro.lib_mqtt.command.impl.CruiseSetCommand;
import com.raldatro.lib_mqtt.command.impl.CustomSwitchSetCommand;
import com.raldatro.lib_mqtt.command.impl.CustomVoiceCommand;
import com.raldatro.lib_mqtt.command.impl.DefaultCommand;
import com.raldatro.lib_mqtt.command.impl.DeletePresetPositionCommand;
import com.raldatro.lib_mqtt.command.impl.DeleteSensor433Command;
import com.raldatro.lib_mqtt.command.impl.DeviceGetPowerCommand;
import com.raldatro.lib_mqtt.command.impl.DeviceInfoCommand;
import com.raldatro.lib_mqtt.command.impl.DevicePirCommand;
import com.raldatro.lib_mqtt.command.impl.DeviceRestartSetCommand;
import com.raldatro.lib_mqtt.command.impl.DeviceUpgradeCommand;
import com.raldatro.lib_mqtt.command.impl.DeviceWifisCommand;
import com.raldatro.lib_mqtt.command.impl.DismantleAlarmCommand;
import com.raldatro.lib_mqtt.command.impl.DoorBellRingToneCommand;
import com.raldatro.lib_mqtt.command.impl.ElectricManagerCommand;
import com.raldatro.lib_mqtt.command.impl.FifthGroupCommand;
import com.raldatro.lib_mqtt.command.impl.FifthGroupCommands;
import com.raldatro.lib_mqtt.command.impl.FirstGroupCommand;
import com.raldatro.lib_mqtt.command.impl.FlashAlarmModeCommands;
import com.raldatro.lib_mqtt.command.impl.FlashAlarmSwitchCommands;
import com.raldatro.lib_mqtt.command.impl.FlashAlarmTimePeriodSetCommand;
import com.raldatro.lib_mqtt.command.impl.GetG4SigCommand;
import com.raldatro.lib_mqtt.command.impl.GetWebLivePasswdCommand;
import com.raldatro.lib_mqtt.command.impl.HeartBeatCommand;
import com.raldatro.lib_mqtt.command.impl.LcdDisplayCommand;
import com.raldatro.lib_mqtt.command.impl.LightIntensityCommand;
import com.raldatro.lib_mqtt.command.impl.LightTimeCommand;
import com.raldatro.lib_mqtt.command.impl.LinkageCorrectionHandCommands;
import com.raldatro.lib_mqtt.command.impl.LinkageCorrectionInitCommands;
import com.raldatro.lib_mqtt.command.impl.ModifyPresetPositonNameCommd;
import com.raldatro.lib_mqtt.command.impl.MsgPushCommand;
import com.raldatro.lib_mqtt.command.impl.MsgPushCommands;
import com.raldatro.lib_mqtt.command.impl.MultipleCruiseSetCommand;
import com.raldatro.lib_mqtt.command.impl.NewLightTimePeriodSetCommand;
import com.raldatro.lib_mqtt.command.impl.NewPushTimePeriodSetCommand;
import com.raldatro.lib_mqtt.command.impl.NewVideoParamCommand;
import com.raldatro.lib_mqtt.command.impl.PowerCommand;
import com.raldatro.lib_mqtt.command.impl.PrivacyMaskGetCommand;
import com.raldatro.lib_mqtt.command.impl.PrivacyMaskSetCommand;
import com.raldatro.lib_mqtt.command.impl.PushAlarmTypeCommand;
import com.raldatro.lib_mqtt.command.impl.QuickReplyCommand;
import com.raldatro.lib_mqtt.command.impl.ScreenFilppingCommand;
import com.raldatro.lib_mqtt.command.impl.SdCapacityCommand;
import com.raldatro.lib_mqtt.command.impl.SdCardFormatProgressCommand;
import com.raldatro.lib_mqtt.command.impl.SecurityEnhancePwdCommands;
import com.raldatro.lib_mqtt.command.impl.SecurityEnhanceSwitchCommands;
import com.raldatro.lib_mqtt.command.impl.SeePresetPositonParamCommand;
import com.raldatro.lib_mqtt.command.impl.SetMiFiCommand;
import com.raldatro.lib_mqtt.command.impl.SetWebLivePasswdCommand;
import com.raldatro.lib_mqtt.command.impl.SoundAlarmCommand;
import com.raldatro.lib_mqtt.command.impl.SoundAlarmVolumeCommand;
import com.raldatro.lib_mqtt.command.impl.VideoEventCommand;
import com.raldatro.lib_mqtt.command.impl.VideoParamCommand;
import com.raldatro.lib_mqtt.command.impl.VideoReplayCommand;
import com.raldatro.lib_mqtt.command.impl.WifiSwitchCommand;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.util.List;

/**
 * Only static methods and one static field, so callers never need an instance; each call builds a
 * fresh builder and returns its result.
 */
public class CommandFactory {

    /**
     * Tag for the calls that log through android.util.Log; other methods log through LogUtil or
     * literal tags instead, and the field is not final so it can be reassigned.
     */
    private static String TAG = "CommandFactory";

    /**
     * Maps a clicked view to one of three commands by its id: start video, stop video or heart
     * beat. A null view throws at getId, and any other id leaves the result null, so callers must
     * check before executing it.
     */
    public final static Executor product(View v) {
        Executor executor = null;
        int id = v.getId();
        // R.id fields in an Android library module are not compile-time constants, so the ids are
        // compared in an if/else chain rather than a switch.
        if (id == R.id.start_video) {
            FirstGroupCommand.Builder builder = new FirstGroupCommand.Builder();
            // Same fields as the stop branch below except the code (511 here, 767 there); the
            // builder is kept in a local and built on the next line.
            builder.cmd(511).cmdType("request").sessionId(CameraStatus.SESSION_ID);
            executor = builder.build();
        } else if (id == R.id.stop_video) {
            executor = new FirstGroupCommand.Builder()
                    .cmd(767)
                    .cmdType("request")
                    .sessionId(CameraStatus.SESSION_ID)
                    .build();
        } else if (id == R.id.heart_beat) {
            // The heart beat names its sender through fromId with CameraStatus.UID and fromType
            // "device" instead of carrying a session id.
            executor = new HeartBeatCommand.Builder()
                    .fromId(CameraStatus.UID)
                    .fromType("device")
                    .cmd(69905)
                    .cmdType("request")
                    .build();
        }
        // Still null here when the id matched none of the three branches.
        return executor;
    }

    /**
     * Generic first-group request for any code the caller supplies; getFirstCommand(66371) sets
     * the same builder fields as getFirmwareReboot.
     */
    public final static Executor getFirstCommand(int cmd) {
        return new FirstGroupCommand.Builder()
                .cmd(cmd)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * control and speed pass through unchanged under code 66355 together with the current session
     * id.
     */
    public final static Executor getCloudPlatformCommand(int control, int speed) {
        return new CloudPlatformCommand.Builder()
                .control(control)
                .speed(speed)
                .cmd(66355)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * Normalises the requested definition to two values before sending.
     */
    public final static Executor getDefinitionCommand(int definition) {
        // Only an exact 1 stays 1; every other input, for example 0, 2 or -1, is sent as 2.
        int value = definition == 1 ? 1 : 2;
        return new FifthGroupCommand.Builder()
                .value(value)
                .cmd(66336)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * The timezone goes out as a string through valueStr rather than the integer value used by
     * most FifthGroupCommand calls.
     */
    public final static Executor getTimezoneCommand(String timezone) {
        LogUtil.i("getTimezoneCommand");
        return new FifthGroupCommand.Builder()
                .valueStr(timezone)
                .cmd(66357)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * The caller chooses the command code, so one method covers several flip or mirror codes; only
     * mirrorEnable is carried as payload.
     */
    public final static Executor getFlipMirroCommand(int mirrorEnable, int cmd) {

        return new FifthGroupCommands.Builder()
                .value(mirrorEnable)
                .cmd(cmd)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * Unlike most other FifthGroupCommand builders here, no session id is set.
     */
    public final static Executor getSupportHdrMode(int mode) {

        return new FifthGroupCommand.Builder()
                .value(mode)
                .cmd(66540)
                .cmdType("request")
                .build();
    }

    /**
     * Carries no payload, only code 66354 and the session id.
     */
    public final static Executor getSDCardFormat() {
        return new FirstGroupCommand.Builder()
                .cmd(66354)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * Builds the same fields as setRecordStream for the same integer (both use code 66340); only
     * the log text differs.
     */
    public final static Executor setVideoModel(int videoModel) {
        LogUtil.i("设置录像模式");
        return new FifthGroupCommands.Builder()
                .value(videoModel)
                .cmd(66340)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * Despite the name, this sends recordType as a value under code 66404, the code also used by
     * getVideoCycle and setNoDisturb with different builders.
     */
    public final static Executor getVideoModel(int recordType) {
        LogUtil.i("获取录像模式");
        return new FifthGroupCommands.Builder()
                .value(recordType)
                .cmd(66404)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * control and speed go under code 66421 in a DevicePirCommand builder.
     */
    public final static Executor setPirOn(int control, int speed) {
        return new DevicePirCommand.Builder()
                .control(control)
                .speed(speed)
                .cmd(66421)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * Fills capacity, charging status and MCU version under code 66432; getPowers and requestPower
     * use the same code without these fields.
     */
    public final static Executor getPower(int capacity, int chargingStatus, String mcuVersion) {
        return new DeviceGetPowerCommand.Builder()
                .capacity(capacity)
                .chargingStatus(chargingStatus)
                .mcu_version(mcuVersion)
                .cmd(66432)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * Same code and session id as getPower but no power fields.
     */
    public final static Executor getPowers() {
        return new DeviceGetPowerCommand.Builder()
                .cmd(66432)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * Identical builder input to setVideoModel for the same integer; see that method.
     */
    public final static Executor setRecordStream(int recordStream) {
        LogUtil.i("设置录像质量");
        return new FifthGroupCommands.Builder()
                .value(recordStream)
                .cmd(66340)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * cycle becomes record_type and the schedule bean becomes record_schedule under code 66404;
     * getVideoPlanTimePeriod is the ScheduleBean-based variant under 66450.
     */
    public final static Executor getVideoCycle(int cycle, CommonScheduleBean bean) {
        LogUtil.i("设置录像周期");
        return new VideoParamCommand.Builder()
                .record_type(cycle)
                .record_schedule(bean)
                .cmd(66404)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * The light schedule goes under code 66438; getLightTimePeriod sends a ScheduleBean under
     * 66452 instead.
     */
    public final static Executor setLightModelTime(LightTime.LightScheduleBean lightScheduleBean) {
        LogUtil.i("设置灯光模式周期");
        return new LightTimeCommand.Builder()
                .light_schedule(lightScheduleBean)
                .cmd(66438)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * Only disturb_enable and the schedule bean reach the builder, under code 66404 in a
     * MsgPushCommand.
     */
    public final static Executor setNoDisturb(int noDisturbValue, int disturb_enable, MsgPush.DisturbScheduleBean bean) {
        LogUtil.i("设置免打扰");
        return new MsgPushCommand.Builder()
                .disturb_enable(disturb_enable)
                .disturb_schedule(bean)
                .cmd(66404)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * Converts the integer to text with string concatenation, so configValue 3 is sent as valueStr
     * "3" under code 66352.
     */
    public final static Executor getSD(int configValue) {
        LogUtil.i("getSD");
        return new FifthGroupCommand.Builder()
                .valueStr(configValue + "")
                .cmd(66352)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * The buzzer value goes under code 66392 with the session id.
     */
    public final static Executor setBuzzerStatusCommand(int value) {
        LogUtil.i("setBuzzerStatusCommand");
        return new FifthGroupCommands.Builder()
                .value(value)
                .cmd(66392)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * Enable flag and CommonScheduleBean go under code 66406; getPushPlanTimePeriod is the
     * ScheduleBean-based variant under 66454.
     */
    public final static Executor setMsgpushSchedule(int enable, CommonScheduleBean bean) {
        LogUtil.i("setMsgpushSchedule");
        return new MsgPushCommands.Builder()
                .msgpush_enable(enable)
                .msgpush_schedule(bean)
                .cmd(66406)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * The alarm light switch (66513) and mode (66514) are separate requests, and neither carries a
     * session id.
     */
    public final static Executor setAlarmLightSwitch(int value) {
        LogUtil.i("setAlarmLightSwitch");
        return new FlashAlarmSwitchCommands.Builder()
                .value(value)
                .cmd(66513)
                .cmdType("request")
                .build();
    }

    /**
     * Mode value under code 66514, sent without a session id.
     */
    public final static Executor setAlarmLightMode(int value) {
        LogUtil.i("setAlarmLightMode");
        return new FlashAlarmModeCommands.Builder()
                .value(value)
                .cmd(66514)
                .cmdType("request")
                .build();
    }

    /**
     * The flash alarm schedule is passed through the builder's newmsg_push_schedule setter under
     * code 66515, with the session id.
     */
    public final static Executor getFlashPlanTimePeriod(ScheduleBean bean) {
        return new FlashAlarmTimePeriodSetCommand.Builder()
                .newmsg_push_schedule(bean)
                .cmd(66515)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * Motion type value under code 66467.
     */
    public final static Executor setMotionTypeCommand(int type) {
        LogUtil.i("setMotionTypeCommand");
        return new FifthGroupCommands.Builder()
                .value(type)
                .cmd(66467)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * Motion detection switch under code 66338; logs through Log with TAG instead of LogUtil.
     */
    public final static Executor setMotionDetectionCommand(int motionDetection) {
        Log.i(TAG, "setMotionDetectionCommand");
        return new FifthGroupCommands.Builder()
                .value(motionDetection)
                .cmd(66338)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * Human detection switch uses code 66436, while its sensitivity goes separately through
     * setHumanDetectionSensitivity under 88009.
     */
    public final static Executor setHumanDetectionCommand(int humanDetection) {
        LogUtil.i("setHumanDetectionCommand");
        return new FifthGroupCommands.Builder()
                .value(humanDetection)
                .cmd(66436)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * Sensitivity level passed unchanged under code 88009 with the session id.
     */
    public static Executor setHumanDetectionSensitivity(int leve) {
        return new FifthGroupCommands.Builder()
                .value(leve)
                .cmd(88009)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * Car detection switch uses code 66437, and its sensitivity uses 88010 in
     * setCarDetectionSensitivity.
     */
    public static Executor setCarDetectionCommand(int carDetection) {
        LogUtil.i("setHumanDetectionCommand");
        return new FifthGroupCommands.Builder()
                .value(carDetection)
                .cmd(66437)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * The level is sent unchanged under code 88010.
     */
    public static Executor setCarDetectionSensitivity(int level) {
        Log.i(TAG, "setCarDetectionSensitivity:  cmd = " + level + "88010 value = " + level);

        return new FifthGroupCommands.Builder()
                .value(level)
                .cmd(88010)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }


    /**
     * Cry detection switch under code 66419 without a session id; its sensitivity is
     * setCrySensitive under 66541.
     */
    public static Executor setCryDetectionCommand(int cryDetection) {
        LogUtil.i("setCryDetectionCommand, value=" + cryDetection);

        return new FifthGroupCommands.Builder()
                .value(cryDetection)
                .cmd(66419)
                .cmdType("request")
                .build();
    }

    /**
     * Requests the list of networks the device sees; only the code 66416 and the session id are
     * set.
     */
    public final static Executor getDeviceWifiList(int cycle) {
        LogUtil.i("getDeviceWifiList");
        return new DeviceWifisCommand.Builder()
                .cmd(66416)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * SSID and encryption type come from the chosen list entry and the password from the caller; a
     * null entry throws at getSsid before any builder is made.
     */
    public final static Executor setDeviceWifi(DeviceWifisResponseEvent.WifilistBean deviceWifi, String pwd) {
        LogUtil.i("setDeviceWifi");
        return new WifiSwitchCommand.Builder()
                .ssid(deviceWifi.getSsid())
                .enctype(deviceWifi.getEnctype())
                .password(pwd)
                .cmd(66417)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * Detection area value under code 66387; the human, car and pet areas use 66470, 88007 and
     * 66539.
     */
    public final static Executor setMotionAreaCommand(int value) {
        LogUtil.i("setMotionAreaCommand");
        return new FifthGroupCommands.Builder()
                .value(value)
                .cmd(66387)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * Human detection area under code 66470 with the session id.
     */
    public final static Executor setHumanMotionAreaCommand(int area) {
        LogUtil.i("setHumanMotionAreaCommand");
        return new FifthGroupCommands.Builder()
                .value(area)
                .cmd(66470)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }


    /**
     * Car detection area under code 88007 with the session id.
     */
    public static Executor setCarMotionAreaCommand(int value) {
        Log.i(TAG, "setCarMotionAreaCommand");

        return new FifthGroupCommands.Builder()
                .value(value)
                .cmd(88007)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * Pet detection area under code 66539, sent without a session id.
     */
    public static Executor setPetMotionAreaCommand(int value) {
        Log.i(TAG, "setPetMotionAreaCommand");

        return new FifthGroupCommands.Builder()
                .value(value)
                .cmd(66539)
                .cmdType("request")
                .build();
    }

    /**
     * Light switch (66434) and light mode (66435) are separate requests with the same builder
     * shape.
     */
    public final static Executor setLightControl(int value) {
        LogUtil.i("setLightControl");
        return new FifthGroupCommands.Builder()
                .value(value)
                .cmd(66434)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * Light mode value under code 66435.
     */
    public final static Executor setLightModel(int value) {
        LogUtil.i("setLightModel");
        return new FifthGroupCommands.Builder()
                .value(value)
                .cmd(66435)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * Download path, version and md5 pass through unchanged under code 66400; progress is then
     * asked for with getFirmwareProgress under 66401.
     */
    public final static Executor getFirmwareUpdateCommand(String url_path, String version, String md5) {
        return new DeviceUpgradeCommand.Builder()
                .url_path(url_path)
                .version(version)
                .md5(md5)
                .cmd(66400)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * No value is set, only code 66401 and the session id.
     */
    public final static Executor getFirmwareProgress() {
        return new FifthGroupCommands.Builder()
                .cmd(66401)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * timestamp is an int and event a filter value, both sent unchanged under code 66342.
     */
    public final static Executor getVideoEventList(int timestamp, int event) {
        return new VideoEventCommand.Builder()
                .timestamp(timestamp)
                .event(event)
                .cmd(66342)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * subcmd and timestamp go under code 794 with the session id.
     */
    public final static Executor getVideoReplay(int subcmd, int timestamp) {
        return new VideoReplayCommand.Builder()
                .timestamp(timestamp)
                .subcmd(subcmd)
                .cmd(794)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * SD capacity query: code 66418 and session id only; formatting progress is a separate
     * request, getSdCardFormatProgress.
     */
    public final static Executor getSdCapacity() {
        return new SdCapacityCommand.Builder()
                .cmd(66418)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * Voice warning mode value under code 66433.
     */
    public final static Executor setVoiceWarmMode(int voiceMode){
        LogUtil.i("setVoiceWarmMode，voiceMode = "+voiceMode);
        return new FifthGroupCommands.Builder()
                .value(voiceMode)
                .cmd(66433)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * Setting and deleting a custom voice share code 66466; only the action string "set" or "del"
     * tells them apart.
     */
    public final static Executor setCustomVoice(long voiceId, String url){
        return new CustomVoiceCommand.Builder()
                .voice_id(voiceId)
                .action("set")
                .url(url)
                .cmd(66466)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * Same fields as setCustomVoice except action "del"; the url is still sent.
     */
    public final static Executor deleteCustomVoice(long voiceId, String url){
        return new CustomVoiceCommand.Builder()
                .voice_id(voiceId)
                .action("del")
                .url(url)
                .cmd(66466)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * Password query carries a value and no session id, under code 66439.
     */
    public final static Executor getWebLivePassword(int value){
        LogUtil.i("getWebLivePassword，value = "+value);
        return new GetWebLivePasswdCommand.Builder()
                .value(value)
                .cmd(66439)
                .cmdType("request")
                .build();
    }

    /**
     * The new password goes under code 66441 without a session id; only the method name reaches
     * the log, not the password.
     */
    public final static Executor setWebLivePassword(String password){
        LogUtil.i("setWebLivePassword");
        return new SetWebLivePasswdCommand.Builder()
                .password(password)
                .cmd(66441)
                .cmdType("request")
                .build();
    }

    /**
     * Cloud play state value under code 66440, no session id.
     */
    public final static Executor setCloudPlayState(int value){
        LogUtil.i("setCloudPlayState，value = "+value);
        return new CloudPlayCommand.Builder()
                .value(value)
                .cmd(66440)
                .cmdType("request")
                .build();
    }

    /**
     * The reply id goes under code 66522 without a session id.
     */
    public final static Executor sendQuickReplyState(int replyId){
        LogUtil.i("setCloudPlayState，value = "+replyId);
        return new QuickReplyCommand.Builder()
                .replyId(replyId)
                .cmd(66522)
                .cmdType("request")
                .build();
    }

    /**
     * Ringtone type and volume are sent together in one request under code 66520.
     */
    public static Executor sendDoorbellRingAttr(int type,int volume){
        LogUtil.i("sendDoorbellRingAttr，type = "+type);
        LogUtil.i("sendDoorbellRingAttr，volume = "+volume);
        return new DoorBellRingToneCommand.Builder()
                .setRingtoneType(type)
                .setRingtoneVolume(volume)
                .cmd(66520)
                .cmdType("request")
                .build();
    }

    /**
     * 设置拆卸报警开关状态
     */
    public static Executor sendDismantleAlarmState(int isOpen){
        // isOpen goes into the tamper alarm switch field under code 66519.
        LogUtil.i("sendDoorbellRingAttr，isOpen = "+isOpen);
        return new DismantleAlarmCommand.Builder()
                .setTamperAlarmSwitch(isOpen)
                .cmd(66519)
                .cmdType("request")
                .build();
    }

    /**
     * 设置声音报警模式
     */
    public static Executor sendSoundAlarmType(int sound_alarm_type){
        // Sound alarm type under code 66521, without a session id.
        LogUtil.i("setSoundAlarmType，sound_alarm_type = "+sound_alarm_type);
        return new SoundAlarmCommand.Builder()
                .setSoundAlarmType(sound_alarm_type)
                .cmd(66521)
                .cmdType("request")
                .build();
    }

    /**
     * Power saving switch under code 66523 in an ElectricManagerCommand.
     */
    public static Executor setPowerSavingMode(int isOpen){
        LogUtil.i("setPowerSavingMode，isOpen = "+isOpen);
        return new ElectricManagerCommand.Builder()
                .setPowerSavingMode(isOpen)
                .cmd(66523)
                .cmdType("request")
                .build();
    }

    /**
     * Same code 66432 as getPower and getPowers, but through PowerCommand and without a session
     * id.
     */
    public static Executor requestPower(){
        return new PowerCommand.Builder()
                .cmd(66432)
                .cmdType("request")
                .build();
    }

    /**
     * The push alarm type goes under code 66526.
     */
    public static Executor requestPushAlarmType(int push_alarm_type){
        return new PushAlarmTypeCommand.Builder()
                .push_alarm_type(push_alarm_type)
                .cmd(66526)
                .cmdType("request")
                .build();
    }

    /**
     * Same fields as getFirstCommand(66371): code and session id with no payload.
     */
    public static final Executor getFirmwareReboot(){
        return new FirstGroupCommand.Builder()
                .cmd(66371)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * GetG4SigCommand is also used by getWifiInfo, with code 66524 instead of 66448.
     */
    public static final Executor get4GSig(){
        LogUtil.i("get4GSig，value ");
        return new GetG4SigCommand.Builder()
                .cmd(66448)
                .cmdType("request")
                .build();
    }

    /**
     * Formatting progress poll under code 66456; the format itself is started by getSDCardFormat
     * under 66354.
     */
    public static final Executor getSdCardFormatProgress(){
        return new SdCardFormatProgressCommand.Builder()
                .cmd(66456)
                .cmdType("request")
                .build();
    }

    /**
     * Focus mode value under code 66459 with the session id.
     */
    public static final Executor getAutoFocusCommand(int mode) {
        return new FifthGroupCommands.Builder()
                .value(mode)
                .cmd(66459)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * Privacy mask mode and schedule go together under code 66457; reading them back is
     * getPrivacyMaskGet under 66458.
     */
    public static final Executor getPrivacyMaskSet(int ptz_hide_mode,
                                                   ScheduleBean scheduleBean) {
        return new PrivacyMaskSetCommand.Builder()
                .ptz_hide_mode(ptz_hide_mode)
                .ptz_hide_schedule(scheduleBean)
                .cmd(66457)
                .cmdType("request")
                .build();
    }

    /**
     * Query with no payload under code 66458.
     */
    public static final Executor getPrivacyMaskGet() {
        return new PrivacyMaskGetCommand.Builder()
                .cmd(66458)
                .cmdType("request")
                .build();
    }

    //最新版本录像计划时间下发
    public final static Executor getVideoPlanTimePeriod(int record_type, ScheduleBean newrecord_schedule) {
        // record_type and a ScheduleBean go under code 66450, distinct from getVideoCycle's 66404
        // with a CommonScheduleBean.
        return new NewVideoParamCommand.Builder()
                .record_type(record_type)
                .newrecord_schedule(newrecord_schedule)
                .cmd(66450)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    //最新版本推送计划时间下发
    public final static Executor getPushPlanTimePeriod(int msgpush_enable, ScheduleBean newmsg_push_schedule) {
        // Enable flag and ScheduleBean go under code 66454, distinct from setMsgpushSchedule's
        // 66406.
        return new NewPushTimePeriodSetCommand.Builder()
                .msgpush_enable(msgpush_enable)
                .newmsg_push_schedule(newmsg_push_schedule)
                .cmd(66454)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    //最新版本补光计划时间下发
    public final static Executor getLightTimePeriod(ScheduleBean newflood_light_schedule) {
        // The flood light ScheduleBean goes under code 66452, distinct from setLightModelTime's
        // 66438.
        return new NewLightTimePeriodSetCommand.Builder()
                .newflood_light_schedule(newflood_light_schedule)
                .cmd(66452)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * Caller supplies both the code and the value, and no session id is set, so any simple switch
     * code can be sent this way.
     */
    public final static Executor setCustomSwitch(int cmd, int value) {
        return new CustomSwitchSetCommand.Builder()
                .value(value)
                .cmd(cmd)
                .cmdType("request")
                .build();
    }

    /**
     * 报警视频打红标
     */
    public final static Executor setAlarmVideoMarkRed(int value) {
        // Marking value under code 66476 with the session id.
        return new FifthGroupCommands.Builder()
                .value(value)
                .cmd(66476)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * 设备同步时间
     */
    public final static Executor setDeviceTime(int time) {
        // The time is passed as a plain int value under code 66482; no conversion happens here.
        return new FifthGroupCommands.Builder()
                .value(time)
                .cmd(66482)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * Reconnect request under code 66475 with no payload.
     */
    public final static Executor p2pReconnet() {
        return new FirstGroupCommand.Builder()
                .cmd(66475)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * 录像侦测类型
     */
    public final static Executor setRecordType(int recordType) {
        // Record detection type under code 66478, separate from the record mode code 66340.
        LogUtil.i("设置录像类型");
        return new FifthGroupCommands.Builder()
                .value(recordType)
                .cmd(66478)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * 人形追踪开关设置
     */
    public final static Executor setPersonTrack(int value) {
        // Person tracking switch under code 66479.
        LogUtil.i("设置人形追踪开关");
        return new FifthGroupCommands.Builder()
                .value(value)
                .cmd(66479)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * 录像回放快速查看设置
     */
    public final static Executor setPlaybackFastMultiple(int value) {

        // Playback speed multiple under code 66483.
        return new FifthGroupCommands.Builder()
                .value(value)
                .cmd(66483)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * Clarity value under code 66484; getDefinitionCommand uses a different builder and code
     * 66336.
     */
    public final static Executor setClarity(int value) {

        return new FifthGroupCommands.Builder()
                .value(value)
                .cmd(66484)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * Single-lens add uses code 66485; the overload with a lens index uses 66547.
     */
    public final static Executor addPresetPosition(String name) {

        return new AddPresetPositionCommand.Builder()
                .name(name)
                .cmd(66485)
                .cmdType("request")
                .build();
    }

    /**
     * Same as the one-argument version plus motIndex, under code 66547.
     */
    public final static Executor addPresetPosition(String name,int motId) {

        return new AddPresetPositionCommand.Builder()
                .name(name)
                .motIndex(motId)
                .cmd(66547)
                .cmdType("request")
                .build();
    }

    /**
     * Single-lens preset list under code 66486; getMultiplePresetPosition uses 66546.
     */
    public final static Executor getPresetPosition() {
        Log.e("TAG", "获取云台预置位");
        return new FirstGroupCommand.Builder()
                .cmd(66486)
                .cmdType("request")
                .build();
    }

    /**
     * Multi-lens preset list, no payload, under code 66546.
     */
    public final static Executor getMultiplePresetPosition() {
        Log.d("helloTAG", "获取云台预置位");
        return new FirstGroupCommand.Builder()
                .cmd(66546)
                .cmdType("request")
                .build();
    }

    /**
     * The id list goes under code 66490; the overload with a lens index uses 66548.
     */
    public final static Executor deletePresetPosition(List<DeletePresetPositionParam.CoordinateIdBean> idList) {

        return new DeletePresetPositionCommand.Builder()
                .idList(idList)
                .cmd(66490)
                .cmdType("request")
                .build();
    }

    /**
     * Adds motIndx to the same id list under code 66548.
     */
    public final static Executor deletePresetPosition(List<DeletePresetPositionParam.CoordinateIdBean> idList,int motIndx) {

        return new DeletePresetPositionCommand.Builder()
                .idList(idList)
                .motIndx(motIndx)
                .cmd(66548)
                .cmdType("request")
                .build();
    }

    /**
     * 查看预置位参数
     */
    public final static Executor seePresetPosition(int coordinateId) {

        // Coordinate id alone under code 66491.
        return new SeePresetPositonParamCommand.Builder()
                .coordinateID(coordinateId)
                .cmd(66491)
                .cmdType("request")
                .build();
    }

    /**
     * 查看预置位参数（多镜头版本）
     */
    public final static Executor seePresetPosition(int coordinateId, int motIndx) {

        // Adds the lens index under code 66550.
        return new SeePresetPositonParamCommand.Builder()
                .coordinateID(coordinateId)
                .motIndex(motIndx)
                .cmd(66550)
                .cmdType("request")
                .build();
    }

    /**
     * 修改预置位名称
     */
    public final static Executor modifyPresetPositon(int coordinateId, String name) {

        // Coordinate id and new name under code 66489.
        return new ModifyPresetPositonNameCommd.Builder()
                .coordinateID(coordinateId)
                .name(name)
                .cmd(66489)
                .cmdType("request")
                .build();
    }

    /**
     * 修改预置位名称（多镜头版本）
     */
    public final static Executor modifyPresetPositon(int coordinateId, String name, int motid) {

        // Adds the lens index under code 66549.
        return new ModifyPresetPositonNameCommd.Builder()
                .coordinateID(coordinateId)
                .name(name)
                .motIndex(motid)
                .cmd(66549)
                .cmdType("request")
                .build();
    }

    public final static Executor setCruiseSet(CruiseSettingBean cruiseSettingBean) {


        // One cruise setting under code 66487; setMultipleCruise sends a list under 66551.
        return new CruiseSetCommand.Builder()
                .cruise_setting(cruiseSettingBean)
                .cmd(66487)
                .cmdType("request")
                .build();
    }

    public final static Executor setMultipleCruise(List<CruiseSettingBean> cruiseSettingBeanList) {
        // toString is called on the list for logging, so a null list throws here before any
        // builder is made.
        Log.d("helloTAG", "设置巡航MQTT:" +cruiseSettingBeanList.toString());
        return new MultipleCruiseSetCommand.Builder()
                .cruise_setting(cruiseSettingBeanList)
                .cmd(66551)
                .cmdType("request")
                .build();
    }

    /**
     * Reads cruise settings by reusing the CruiseSetCommand builder with no cruise_setting set,
     * under code 66552.
     */
    public final static Executor getCruiseSettings() {

        return new CruiseSetCommand.Builder()
                .cmd(66552)
                .cmdType("request")
                .build();
    }


    /**
     * Pan-tilt reset with no payload, under code 66494 with the session id.
     */
    public final static Executor setPtzReset() {
        return new FirstGroupCommand.Builder()
                .cmd(66494)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * 添加433门磁传感器
     */
    public final static Executor addSensor433() {
        // Add, delete and list of 433 sensors use codes 66492, 66493 and 66495; add and list carry
        // no payload.
        return new FirstGroupCommand.Builder()
                .cmd(66492)
                .cmdType("request")
                .build();
    }


    /**
     * The list of sensors to remove goes under code 66493 without a session id.
     */
    public final static Executor deleteSensor433(List<Sensor433Bean> list) {
        return new DeleteSensor433Command.Builder()
                .deletelist(list)
                .cmd(66493)
                .cmdType("request")
                .build();
    }

    /**
     * 获取433门磁传感器列表
     */
    public final static Executor getSensor433() {
        // No payload, code 66495 only.
        return new FirstGroupCommand.Builder()
                .cmd(66495)
                .cmdType("request")
                .build();
    }

    /**
     * Sound alarm ScheduleBean under code 66510 with the session id.
     */
    public final static Executor setAlarmSoundPeriod(ScheduleBean sound_alarm_schedule) {
        return new AlarmSoundPeriodSetCommand.Builder()
                .sound_alarm_schedule(sound_alarm_schedule)
                .cmd(66510)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * The whole reboot bean goes under code 66511 with the session id.
     */
    public final static Executor rebootDeviceSet(FixedTimeRebootBean bean) {
        return new DeviceRestartSetCommand.Builder()
                .rebootBean(bean)
                .cmd(66511)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * Security switch (66516) and password (66517) are separate requests without a session id.
     */
    public final static Executor setSecurityEnhanceSwitch(int value){
        LogUtil.i("setSecurityEnhanceSwitch");
        return new SecurityEnhanceSwitchCommands.Builder()
                .value(value)
                .cmd(66516)
                .cmdType("request")
                .build();
    }

    /**
     * The password string goes as the value under code 66517; only the method name is logged.
     */
    public final static Executor setSecurityEnhancePwd(String value){
        LogUtil.i("setSecurityEnhancePwd");
        return new SecurityEnhancePwdCommands.Builder()
                .value(value)
                .cmd(66517)
                .cmdType("request")
                .build();
    }

    /**
     * Sound detection switch under code 66374 with the session id.
     */
    public final static Executor setSoundDetection(int enable){
        LogUtil.i("setSoundDetection");
        return new FifthGroupCommands.Builder()
                .value(enable)
                .cmd(66374)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * 宠物侦测开关
     */
    public final static Executor setPetDetection(int enable){
        // Pet detection switch under code 66537, sent without a session id.
        LogUtil.i("setPetDetection");
        return new FifthGroupCommands.Builder()
                .value(enable)
                .cmd(66537)
                .cmdType("request")
                .build();
    }

    /**
     * 宠物侦测灵敏度
     */
    public final static Executor setPetSensitive(int sensitive){
        // Pet sensitivity under code 66538; the log reuses the switch method's name.
        LogUtil.i("setPetDetection");
        return new FifthGroupCommands.Builder()
                .value(sensitive)
                .cmd(66538)
                .cmdType("request")
                .build();
    }

    /**
     * 哭声侦测灵敏度
     */
    public final static Executor setCrySensitive(int sensitive){
        // Cry sensitivity under code 66541 without a session id.
        LogUtil.i("setCryDetection");
        return new FifthGroupCommands.Builder()
                .value(sensitive)
                .cmd(66541)
                .cmdType("request")
                .build();
    }

    /**
     * 获取设备信息
     */
    public static Executor getDeviceInfo(){
        // DeviceInfoCommand is also reused by getVideoCallStatus with code 66536.
        return new DeviceInfoCommand.Builder()
                .cmd(66525)
                .cmdType("request")
                .build();
    }

    /**
     * 获取wifi信息
     */
    public final static Executor getWifiInfo(){
        // Reuses the GetG4SigCommand builder with code 66524 instead of get4GSig's 66448.
        LogUtil.i("getWifiInfo");
        return new GetG4SigCommand.Builder()
                .cmd(66524)
                .cmdType("request")
                .build();
    }

    /**
     * 设置声音报警音量
     */
    public final static Executor setSoundAlarmVolume(int value,int listeningTesting){
        // The volume and the listening test flag are sent in one request under code 66528.
        Log.e("TAG","设置警戒声音量大小");
        return new SoundAlarmVolumeCommand.Builder()
                .value(value)
                .listening_test(listeningTesting)
                .cmd(66528)
                .cmdType("request")
                .build();
    }

    /**
     * Linkage mode value under code 88008 with the session id.
     */
    public static Executor setIntelligentLinkageMode(int value) {
        return new FifthGroupCommands.Builder()
                .value(value)
                .cmd(88008)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * The switch value and brightness level go together under code 66532.
     */
    public static Executor setLightIntensity(int value, int brightnessLevel) {
        return new LightIntensityCommand.Builder()
                .value(value)
                .lighting_level(brightnessLevel)
                .cmd(66532)
                .cmdType("request")
                .build();
    }

    /**
     * All five display settings are sent in one request under code 66534, so callers must pass
     * current values for fields they do not change.
     */
    public static Executor setLcdDisplay(int lcdDisplayType, int autoLockTime,
                                         String wallpaperId, String wallpaperUrl, int wallpaperType) {
        return new LcdDisplayCommand.Builder()
                .lcd_display_type(lcdDisplayType)
                .lcd_auto_lock(autoLockTime)
                .lcd_wallpaper_id(wallpaperId)
                .lcd_wallpaper_url(wallpaperUrl)
                .lcd_wallpaper_type(wallpaperType)
                .cmd(66534)
                .cmdType("request")
                .build();
    }

    /**
     * Reuses the DeviceInfoCommand builder with code 66536 and no payload.
     */
    public final static Executor getVideoCallStatus() {
        return new DeviceInfoCommand.Builder()
                .cmd(66536)
                .cmdType("request")
                .build();
    }

    /**
     * The argument named cmd goes into value() together with value; the command code itself is
     * always 66542.
     */
    public static Executor setIntelligentCorrectionInit(int cmd, int value) {
        return new LinkageCorrectionInitCommands.Builder()
                .value(cmd, value)
                .cmd(66542)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * All three arguments go into value(); the command code is always 66543.
     */
    public static Executor setIntelligentCorrectionHand(int cmd, int value, int mode) {
        return new LinkageCorrectionHandCommands.Builder()
                .value(cmd, value, mode)
                .cmd(66543)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * Screen flipping value under code 66554 with the session id.
     */
    public static final Executor setScreenFlipping(int value){
        Log.e(TAG,"setScreenFlipping:" + value);
        return new ScreenFilppingCommand.Builder()
                .value(value)
                .cmd(66554)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }

    /**
     * DefaultCommand carries only code 66559 and the request type.
     */
    public static Executor startPtzCalibrate() {
        return new DefaultCommand.Builder()
                .cmd(66559)
                .cmdType("request")
                .build();
    }



    /**
     * Builder argument order differs from this method's: ssid and password come first and
     * lastChange last, under code 66561.
     */
    public static final Executor setMiFi(int lastChange,String ssid,String pwd){
        Log.e(TAG,"setMiFi:");
        return new SetMiFiCommand.Builder()
                .value(ssid,pwd,lastChange)
                .cmd(66561)
                .cmdType("request")
                .sessionId(CameraStatus.SESSION_ID)
                .build();
    }
}
