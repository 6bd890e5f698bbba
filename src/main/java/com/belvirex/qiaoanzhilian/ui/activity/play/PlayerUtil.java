/*
 * Turns binary playback replies from the camera into time ranges within one day, joins those
 * ranges into bars for the time-rule views, and adds helpers for file names, storage folders, time
 * strings and random strings. Each parser reads a header with channel, total, index and end flag.
 * It then appends records to a list the caller passes in, as second offsets from a midnight value
 * such as getZero returns. The merge methods compare each range only with the one before it, so
 * they join neighbours as expected only when the input is in ascending start order. Every method
 * is static except createSnapShotFile, and no state is kept between calls.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.bean.base.PlaybackBean;
import com.belvirex.common.config.PathConfig;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.TimeRuleView;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

public class PlayerUtil {


    /**
     * 处理获取到的回放视频列表
     *
     * @param videoList     结果列表，解析出的片段追加到其中
     * @param data          回放文件列表的字节数据
     * @param startDateZero 当天零点的秒级时间戳
     * @return videoList
     */
    public static List<PlaybackBean> getPlayBackVideo(List<PlaybackBean> videoList, byte[] data, long startDateZero) {

        // Fewer than 11 bytes cannot hold the header fields read below (two little-endian ints at
        // 0 and 4, then bytes 8 to 10), so the caller's list comes back unchanged; a null packet
        // is handled the same way.
        if (data == null || data.length < 11) {
            return videoList;
        }
        int channel = P2PPacket.byteArrayToInt_Little(data, 0);
        int total = P2PPacket.byteArrayToInt_Little(data, 4);
        byte index = data[8];
        byte endFlag = data[9];
        // Masking with 0xff reads the record count as unsigned, 0 to 255, so a byte of 0xC8 counts
        // as 200 rather than -56.
        int count = data[10] & 0xff;

        LogUtil.d("回放文件列表，channel: " + channel + ",total: " + total + ",index: " + index + ",endFlag: " + endFlag + ",count: " + count + ",总长度: " + data.length);

        if (count > 0) {
            for (int i = 0; i < count; i++) {
                // 每条记录16字节：8字节时间戳、类型、子类型、2字节时长
                if (16 + i * 16 + 12 > data.length) {
                    // Records start at offset 16 and only the first 12 bytes of each are read, so
                    // the loop stops at the first record whose 12 bytes run past the packet; with
                    // 40 bytes, record 0 (bytes 16 to 27) is read and record 1 (needing up to byte
                    // 43) ends the loop.
                    break;
                }
                byte[] recordfileByte = new byte[8];
                System.arraycopy(data, 16 + i * 16, recordfileByte, 0, 8);
                // The 8 timestamp bytes pass through P2PPacket.byteToBytes and then
                // byteArrayToLong, which reads them most significant byte first; the result is
                // compared with startDateZero in seconds.
                long TFSrecordfileByte = byteArrayToLong(P2PPacket.byteToBytes(recordfileByte));
                byte type = data[16 + (i * 16) + 8];
                byte subtype = data[16 + (i * 16) + 9];
                byte[] tmpDurationBytes = new byte[4];
                // Only 2 duration bytes are copied into the low end of a zeroed 4-byte buffer, and
                // read little-endian the upper two stay zero, so the duration is an unsigned
                // 16-bit count from 0 to 65535; bytes 0x10 0x0E give 3600.
                System.arraycopy(data, 16 + (i * 16) + 10, tmpDurationBytes, 0, 2);

                int duration = ByteBuffer.wrap(tmpDurationBytes).order(ByteOrder.LITTLE_ENDIAN).getInt();
                // Only records of type 0 with a positive duration become segments; every other
                // type is skipped.
                if (type == 0) {
                    if (duration > 0) {
                        // start and end are offsets in seconds from midnight of the searched day;
                        // the three checks below keep a segment inside 0 to 86400 and clip one
                        // that crosses either midnight.
                        long start = TFSrecordfileByte - startDateZero;
                        long end = start + duration;
                        if (start >= 0 && end <= 24 * 60 * 60) {
                            videoList.add(new PlaybackBean(type, start, end, TFSrecordfileByte, recordfileByte));
                        }
                        // A segment that began the previous day is cut at 0: with startDateZero
                        // 10000, a timestamp of 9900 and duration 300 give start -100 and end 200,
                        // stored as 0 to 200 with the raw timestamp kept.
                        if (start < 0 && end > 0 && end < 24 * 60 * 60) {
                            videoList.add(new PlaybackBean(type, 0, end, TFSrecordfileByte, recordfileByte));
                        }
                        // A segment that runs past the next midnight is cut at 86400, so start
                        // 86000 with duration 1000 is stored as 86000 to 86400. A segment that
                        // starts before the day and ends at or after its end meets none of the
                        // three cases and is not added.
                        if (end > 24 * 60 * 60 && start >= 0 && start < 24 * 60 * 60) {
                            videoList.add(new PlaybackBean(type, start, 24 * 60 * 60, TFSrecordfileByte, recordfileByte));
                        }
                    }
                }
            }
        }
        // The same list object passed in is returned, so a caller can gather several packets into
        // one list.
        return videoList;
    }

    //移动侦测报警   获取事件列表      移动事件列表
    public static synchronized List<AlarmRecordTimeBean> getAlarmRecordList(List<AlarmRecordTimeBean> timeBeans, byte[] data, long startDateZero, String searchDate) {
        // Any exception, such as an index past the end of a short packet, is printed and the
        // method returns the list with the records appended before it.
        try {
            int channel = P2PPacket.byteArrayToInt_Little(data, 0);
            int total = P2PPacket.byteArrayToInt_Little(data, 4);
            byte index = data[8];
            byte endFlag = data[9];
            int count = data[10];
            if (count < 0) {
                // Adding 256 to a negative byte gives the unsigned count, the same 0 to 255 range
                // as the mask in getPlayBackVideo.
                count = 256 + count;
            }
            LogUtil.d("回放移动侦测报警列表 AlarmRecordTime list " + "channel: " + channel + ",total: " + total + ",index: " + index + ",endFlag: " + endFlag + ",count: " + count + ",总长度: " + data.length + ",searchDate:" + searchDate);
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    // 每条记录4字节的发生时间，减去当天零点得到当天内的秒数
                    byte[] recordfileByte = new byte[4];
                    System.arraycopy(data, 12 + i * 4, recordfileByte, 0, 4);
                    // Each 4-byte little-endian value from offset 12 is subtracted from
                    // startDateZero's day to give an offset in seconds, and each alarm is drawn as
                    // a fixed 90-second span, so an alarm at offset 3600 becomes 3600 to 3690.
                    long startTime = P2PPacket.byteArrayToInt_Little(data, 12 + (i * 4)) - startDateZero;
                    long endTime = startTime + 90;
                    // Alarms whose 90-second span does not fit wholly inside the day are dropped,
                    // not clipped, so one at offset 86350 (ending 86440) is not added.
                    if (startTime >= 0 && endTime <= 24 * 60 * 60) {
                        timeBeans.add(new AlarmRecordTimeBean(startTime, endTime));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeBeans;
    }

    //获取事件录像列表
    public static synchronized List<AlarmRecordTimeBean> getDetectEventsList(List<AlarmRecordTimeBean> timeBeans, byte[] data, long startDateZero, String searchDate
            , long remoteCacheAvailableTime, boolean envenIncludeStartTimeFlag) {
        // As in getAlarmRecordList, exceptions are printed and the list is returned as far as it
        // was filled; both methods are static synchronized, so they share the class lock and never
        // run at the same time.
        try {
            int channel = P2PPacket.byteArrayToInt_Little(data, 0);
            int total = P2PPacket.byteArrayToInt_Little(data, 4);
            byte index = data[8];
            byte endFlag = data[9];
            int count = data[10];
            if (count < 0) {
                count += 256;
            }
            byte allEndFlag = data[11];
            // Byte 12 is only logged; the record layout below is chosen by the caller's
            // envenIncludeStartTimeFlag, not by this byte.
            byte envenIncludeEndTimeFlag = data[12];
            // 当前事件类型
            byte nowEventType = data[16];

            LogUtil.d("回放侦测事件列表 DetectEvents list " + "channel: " + channel + ",total: " + total + ",index: " + index + ",endFlag: " + endFlag + ",count: " + count + ",总长度: " + data.length + ",searchDate:" + searchDate + "  allEndFlag:" + allEndFlag + "   nowEventType:" + nowEventType + "  envenIncludeEndTimeFlag:" + envenIncludeEndTimeFlag);
            if (count > 0) {
                // Byte 16 holds one event type for the whole packet, so every record added below
                // carries the same type. Without the caller flag, each record is a 4-byte start at
                // 20 + 4i and is given a fixed length of remoteCacheAvailableTime seconds; start
                // offset 3600 with 60 gives 3600 to 3660.
                if (!envenIncludeStartTimeFlag) {
                    for (int i = 0; i < count; i++) {
                        byte[] recordfileByte = new byte[4];
                        System.arraycopy(data, 20 + i * 4, recordfileByte, 0, 4);
                        long startTime = P2PPacket.byteArrayToInt_Little(data, 20 + (i * 4)) - startDateZero;
                        long endTime1 = remoteCacheAvailableTime;

                        long endTime = startTime + endTime1;

                        // As with alarms, records whose span would leave the day are dropped, not
                        // clipped.
                        if (startTime >= 0 && endTime <= 24 * 60 * 60) {
                            timeBeans.add(new AlarmRecordTimeBean(startTime, endTime, nowEventType));
                        }
                    }
                } else {
                    // With the flag set, each record is 8 bytes from offset 20: a 4-byte
                    // little-endian start at 20 + 8i followed by a 4-byte end, so record 1 reads
                    // its start at 28 and its end at 32.
                    for (int i = 0; i < count; i++) {
                        byte[] recordfileByte = new byte[4];
                        System.arraycopy(data, 20 + i * 8 + 4, recordfileByte, 0, 4);
                        long startTime = P2PPacket.byteArrayToInt_Little(data, 20 + (i * 8));

                        long timeStart = startTime - startDateZero;
                        Log.e("TAG"," startTime:"+startTime+"  timeStart:"+timeStart + "  开始时间：" + TimeUtil.formatTimeHHmmss((int) timeStart));
                        long endTime = P2PPacket.byteArrayToInt_Little(data, 20 + (i * 8) + 4);

                        long endTime1 = endTime - startDateZero;

                        Log.e("TAG"," endTime:"+endTime+"  endTime1:"+endTime1 + "  结束时间：" + TimeUtil.formatTimeHHmmss((int) endTime1));

                        // Both ends become day offsets; the range is kept only if it starts at or
                        // after midnight and ends by 86400, so an event that ends after midnight
                        // is not shown.
                        if (timeStart >= 0 && endTime1 <= 24 * 60 * 60) {
                            timeBeans.add(new AlarmRecordTimeBean(timeStart, endTime1, nowEventType));
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeBeans;
    }

    /**
     * Builds timeline bars from parsed segments by joining each run whose next segment starts at
     * most 5 seconds before the previous end and ends past it; a run is closed at the previous
     * segment's end as soon as a segment fails that test. An empty list gives an empty result.
     */
    public static List<TimeRuleView.TimePart> getTimePartListByPlayBackVideo(List<PlaybackBean> videoList) {

        List<TimeRuleView.TimePart> timePartList = new ArrayList<>();
        long startTime = 0;
        for (int i = 0; i < videoList.size(); i++) {
            // A single segment is copied as it is; the path for several segments emits nothing
            // until i reaches 1.
            if (videoList.size() == 1) {
                TimeRuleView.TimePart timePart = new TimeRuleView.TimePart();
                timePart.startTime = (int) videoList.get(i).startTime;
                timePart.endTime = (int) videoList.get(i).endTime;
                timePartList.add(timePart);
            } else {
                // startTime holds the start of the run being built and is written out only when
                // the run closes or the last element is reached.
                if (i == 0) {
                    //第一段只记录起点
                    startTime = videoList.get(i).startTime;
                } else {
                    // Joining needs all three: the current start at or before the previous end, an
                    // overlap of at most 5 seconds, and an end beyond the previous end. Touching
                    // segments 0 to 100 and 100 to 160 join; 0 to 100 and 101 to 160 do not, and a
                    // segment lying wholly inside its predecessor also breaks the run.
                    if (videoList.get(i).startTime <= videoList.get(i - 1).endTime
                            && (videoList.get(i - 1).endTime - videoList.get(i).startTime <= 5) && videoList.get(i).endTime > videoList.get(i - 1).endTime) {

                        // A joined run is emitted here only when the last segment continues it;
                        // otherwise it stays open for the next step.
                        if (i == videoList.size() - 1) {
                            TimeRuleView.TimePart timePart = new TimeRuleView.TimePart();
                            timePart.startTime = (int) startTime;
                            timePart.endTime = (int) videoList.get(i).endTime;
                            timePartList.add(timePart);
                        }


                    } else {
                        // On a break the open run is closed at the previous segment's end, and a
                        // last breaking segment is also emitted alone, so 0–100, 98–200, 300–400
                        // gives 0–200 and 300–400.
                        if (i == videoList.size() - 1) {
                            // 如果是最后一个,单独成一段
                            TimeRuleView.TimePart timePart = new TimeRuleView.TimePart();
                            timePart.startTime = (int) startTime;
                            timePart.endTime = (int) videoList.get(i - 1).endTime;
                            timePartList.add(timePart);

                            TimeRuleView.TimePart timePart2 = new TimeRuleView.TimePart();
                            timePart2.startTime = (int) videoList.get(i).startTime;
                            timePart2.endTime = (int) videoList.get(i).endTime;
                            timePartList.add(timePart2);
                        } else {
                            TimeRuleView.TimePart timePart = new TimeRuleView.TimePart();
                            timePart.startTime = (int) startTime;
                            timePart.endTime = (int) videoList.get(i - 1).endTime;
                            timePartList.add(timePart);
                        }
                        // The segment that broke the run starts the next one.
                        startTime = videoList.get(i).startTime;
                    }

                }

            }
        }
        return timePartList;
    }

    /**
     * Copies each alarm range one-to-one into a bar with no joining, narrowing the second offsets
     * to int.
     */
    public static List<TimeRuleView.TimePart> getTimePartListRedByAlarmRecordList(List<AlarmRecordTimeBean> alarmRecordList) {
        List<TimeRuleView.TimePart> timePartList = new ArrayList<>();
        for (int i = 0; i < alarmRecordList.size(); i++) {
            TimeRuleView.TimePart timePart = new TimeRuleView.TimePart();
            timePart.startTime = (int) alarmRecordList.get(i).startTime;
            timePart.endTime = (int) alarmRecordList.get(i).endTime;
            timePartList.add(timePart);
        }
        return timePartList;
    }

    /**
     * Same one-to-one copy as getTimePartListRedByAlarmRecordList, producing NewTimeRuleView bars.
     */
    public static List<NewTimeRuleView.TimePart> getTimePartListRedByAlarmRecordListNew(List<AlarmRecordTimeBean> alarmRecordList) {
        List<NewTimeRuleView.TimePart> timePartList = new ArrayList<>();
        for (int i = 0; i < alarmRecordList.size(); i++) {
            NewTimeRuleView.TimePart timePart = new NewTimeRuleView.TimePart();
            timePart.startTime = (int) alarmRecordList.get(i).startTime;
            timePart.endTime = (int) alarmRecordList.get(i).endTime;
            timePartList.add(timePart);
        }
        return timePartList;
    }


    /**
     * Same run-joining rule as getTimePartListByPlayBackVideo, producing NewTimeRuleView bars; the
     * joining test is repeated in four merge methods, so a change to it has to be made in each to
     * keep the views alike.
     */
    public static List<NewTimeRuleView.TimePart> getTimePartListByPlayBackVideoNew(List<PlaybackBean> videoList) {

        List<NewTimeRuleView.TimePart> timePartList = new ArrayList<>();
        long startTime = 0;
        for (int i = 0; i < videoList.size(); i++) {
            if (videoList.size() == 1) {
                NewTimeRuleView.TimePart timePart = new NewTimeRuleView.TimePart();
                timePart.startTime = (int) videoList.get(i).startTime;
                timePart.endTime = (int) videoList.get(i).endTime;
                timePartList.add(timePart);
            } else {
                if (i == 0) {
                    //第一段只记录起点
                    startTime = videoList.get(i).startTime;
                } else {
                    if (videoList.get(i).startTime <= videoList.get(i - 1).endTime
                            && (videoList.get(i - 1).endTime - videoList.get(i).startTime <= 5) && videoList.get(i).endTime > videoList.get(i - 1).endTime) {

                        if (i == videoList.size() - 1) {
                            NewTimeRuleView.TimePart timePart = new NewTimeRuleView.TimePart();
                            timePart.startTime = (int) startTime;
                            timePart.endTime = (int) videoList.get(i).endTime;
                            timePartList.add(timePart);
                        }


                    } else {
                        if (i == videoList.size() - 1) {
                            // 如果是最后一个,单独成一段
                            NewTimeRuleView.TimePart timePart = new NewTimeRuleView.TimePart();
                            timePart.startTime = (int) startTime;
                            timePart.endTime = (int) videoList.get(i - 1).endTime;
                            timePartList.add(timePart);

                            NewTimeRuleView.TimePart timePart2 = new NewTimeRuleView.TimePart();
                            timePart2.startTime = (int) videoList.get(i).startTime;
                            timePart2.endTime = (int) videoList.get(i).endTime;
                            timePartList.add(timePart2);
                        } else {
                            NewTimeRuleView.TimePart timePart = new NewTimeRuleView.TimePart();
                            timePart.startTime = (int) startTime;
                            timePart.endTime = (int) videoList.get(i - 1).endTime;
                            timePartList.add(timePart);
                        }
                        startTime = videoList.get(i).startTime;
                    }

                }

            }
        }
        return timePartList;
    }

    /**
     * Works on bars that are already built and first closes small gaps: the first loop changes the
     * caller's list in place, then the same run-joining pass as getTimePartListByPlayBackVideo
     * runs over it.
     */
    public static List<NewTimeRuleView.TimePart> getTimePartListMergeNew(List<NewTimeRuleView.TimePart> dayList) {
        // 间隔不超过5秒的相邻片段先接上
        for (int i = 0; i < dayList.size(); i++) {
            if (i != 0) {
                // A gap of 1 to 5 seconds is bridged by moving the previous end up to the next
                // start, so 0–100, 103–200 becomes 0–103, 103–200, which the second pass joins
                // into 0–200; a gap of 0 is left because the second pass already joins touching
                // bars.
                if (dayList.get(i).startTime - dayList.get(i - 1).endTime <= 5
                        && dayList.get(i).startTime - dayList.get(i - 1).endTime > 0) {
                    dayList.get(i - 1).endTime = dayList.get(i).startTime;
                }
            }
        }
        List<NewTimeRuleView.TimePart> timePartList = new ArrayList<>();
        long startTime = 0;
        for (int i = 0; i < dayList.size(); i++) {
            if (dayList.size() == 1) {
                NewTimeRuleView.TimePart timePart = new NewTimeRuleView.TimePart();
                timePart.startTime = dayList.get(i).startTime;
                timePart.endTime = dayList.get(i).endTime;
                timePartList.add(timePart);
            } else {
                if (i == 0) {
                    //第一段只记录起点
                    startTime = dayList.get(i).startTime;
                } else {
                    if (dayList.get(i).startTime <= dayList.get(i - 1).endTime
                            && (dayList.get(i - 1).endTime - dayList.get(i).startTime <= 5) && dayList.get(i).endTime > dayList.get(i - 1).endTime) {

                        if (i == dayList.size() - 1) {
                            NewTimeRuleView.TimePart timePart = new NewTimeRuleView.TimePart();
                            timePart.startTime = (int) startTime;
                            timePart.endTime = dayList.get(i).endTime;
                            timePartList.add(timePart);
                        }


                    } else {
                        if (i == dayList.size() - 1) {
                            // 如果是最后一个,单独成一段
                            NewTimeRuleView.TimePart timePart = new NewTimeRuleView.TimePart();
                            timePart.startTime = (int) startTime;
                            timePart.endTime = dayList.get(i - 1).endTime;
                            timePartList.add(timePart);

                            NewTimeRuleView.TimePart timePart2 = new NewTimeRuleView.TimePart();
                            timePart2.startTime = dayList.get(i).startTime;
                            timePart2.endTime = dayList.get(i).endTime;
                            timePartList.add(timePart2);
                        } else {
                            NewTimeRuleView.TimePart timePart = new NewTimeRuleView.TimePart();
                            timePart.startTime = (int) startTime;
                            timePart.endTime = dayList.get(i - 1).endTime;
                            timePartList.add(timePart);
                        }
                        startTime = dayList.get(i).startTime;
                    }

                }

            }
        }
        return timePartList;

    }

    /**
     * Orders alarms by ascending startTime; the comparator returns the difference cast to int,
     * which keeps its sign for day offsets within 86400 of each other.
     */
    public static void sortAlarmRecordBeanList(List<AlarmRecordTimeBean> alarmRecordList) {
        try {
            Collections.sort(alarmRecordList, new Comparator<AlarmRecordTimeBean>() {
                @Override
                public int compare(AlarmRecordTimeBean bean1, AlarmRecordTimeBean bean2) {
                    return (int) (bean1.startTime - bean2.startTime);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Orders playback segments by startDate, a different PlaybackBean field from the startTime
     * offset the merge methods compare; an exception during sorting is printed.
     */
    public static void sort(List<PlaybackBean> playVideoTimes) {
        try {
            Collections.sort(playVideoTimes, new Comparator<PlaybackBean>() {
                @Override
                public int compare(PlaybackBean fileVideoBean1, PlaybackBean fileVideoBean2) {
                    return (int) (fileVideoBean1.startDate - fileVideoBean2.startDate);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 通过字节数组取得long
     *
     * @param b 数组
     * @return long
     */
    public static long byteArrayToLong(byte[] b) {
        // Reads the first 8 bytes most significant first, shifting the total left 8 bits before
        // or-ing in each byte; masking with 0xff stops sign extension, so 0,0,0,0,0,0,1,0x80 gives
        // 384. The array must hold at least 8 bytes.
        long values = 0;
        for (int i = 0; i < 8; i++) {
            values <<= 8;
            values |= (b[i] & 0xff);
        }
        return values;
    }

    /**
     * Builds a string of the given length, each character chosen by coin flips as a digit 0 to 9
     * or a letter, the letter upper case (from 65) or lower case (from 97); a length of 0 or less
     * gives an empty string.
     */
    public static String getStringRandom(int length) {

        String val = "";
        Random random = new Random();
        //参数length，表示生成几位随机数
        for (int i = 0; i < length; i++) {
            String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";
            //输出字母还是数字
            if ("char".equalsIgnoreCase(charOrNum)) {
                //输出是大写字母还是小写字母
                int temp = random.nextInt(2) % 2 == 0 ? 65 : 97;
                // Adding 0 to 25 to 65 gives A to Z, and adding it to 97 gives a to z.
                val += (char) (random.nextInt(26) + temp);
            } else if ("num".equalsIgnoreCase(charOrNum)) {
                val += String.valueOf(random.nextInt(10));
            }
        }
        return val;
    }

    /**
     * Scans the services ActivityManager reports as running and returns true as soon as one has
     * the fixed class name below; Integer.MAX_VALUE asks for the whole list rather than a capped
     * number.
     */
    public static boolean isServiceRunning() {
        ActivityManager manager = (ActivityManager)

                BelvirexApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningServiceInfo service :

                manager.getRunningServices(Integer.MAX_VALUE)) {

            if ("com.dana.service.DanaleVideo_IPC_Service".equals(service.

                    service.getClassName())) {

                return true;
            }
        }
        return false;

    }

    /**
     * Builds a name from the current local time as year_month_day_hour_minute_second, padding each
     * field after the year to two digits, so 9 hours 5 minutes becomes 09_05; mode 0 appends .png,
     * mode 1 .mp4 and any other mode no extension.
     */
    public static String getFileNameWithTime(int mode) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to give 1 to 12.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        StringBuffer bf = new StringBuffer();
        bf.append(year);
        bf.append('_');
        if (month < 10) {
            bf.append('0');
        }
        bf.append(month);
        bf.append('_');
        if (day < 10) {
            bf.append('0');
        }
        bf.append(day);
        bf.append('_');
        if (hour < 10) {
            bf.append('0');
        }
        bf.append(hour);
        bf.append('_');
        if (minute < 10) {
            bf.append('0');
        }
        bf.append(minute);
        bf.append('_');
        if (second < 10) {
            bf.append('0');
        }
        bf.append(second);
        if (mode == 0) {
            bf.append(".png");
        } else if (mode == 1) {
            bf.append(".mp4");
        }
        return bf.toString();
    }


    //快照文件存放位置
    private String createSnapShotFile(File file, String Account, String cameraName) {
        // Builds root/Account/cameraName and creates each missing level, parent first, because
        // mkdir makes only one directory and fails when its parent is absent; mkdirs covers the
        // root. The results of mkdir are ignored, so the path is returned even if creation failed.
        File accountDir = new File(file.getAbsolutePath()+"" + File.separator
                + Account);
        File f = new File(accountDir.getAbsolutePath()+"" + File.separator
                + cameraName);
        if (!file.exists()) {
            try {
                file.mkdirs();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }

        if (!accountDir.exists()) {
            try {
                accountDir.mkdir();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }

        if (!f.exists()) {
            try {
                f.mkdir();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        // The snapshot path is the current time in milliseconds plus .jpg; only the path is
        // returned, and no file is created.
        String shotName = f.getAbsolutePath()+"" + File.separator
                + String.valueOf(System.currentTimeMillis()) + ".jpg";
        return shotName;
    }

    /**
     * Returns the screenshot folder under the public DCIM directory, creating it one level at a
     * time; sdcard is the same path as sdcardM, so its check finds it already present.
     * SecurityException is swallowed and mkdir results are ignored, so the caller gets the File
     * whether or not it exists.
     */
    public static File prepareFolder() {
        File sdcardM = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath());
        File sdcard = new File(sdcardM.getAbsolutePath());
        File folder = new File(sdcard.getAbsolutePath() + File.separator + PathConfig.SCREENSHOT_PATH_NAME + File.separator);

        if (!sdcardM.exists()) {
            try {
                sdcardM.mkdir();
            } catch (SecurityException e) {
            }
        }

        if (!sdcard.exists()) {
            try {
                sdcard.mkdir();
            } catch (SecurityException e) {
            }
        }

        if (!folder.exists()) {
            try {
                folder.mkdir();
            } catch (SecurityException e) {
            }
        }
        return folder;
    }


    /**
     * Free space on external storage in whole mebibytes: available blocks times block size,
     * divided by 1024 twice with truncation, so 1000 blocks of 4096 bytes (4,096,000 bytes) gives
     * 3.
     */
    public static long getAvailableSize() {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        return availableBlocks * blockSize / 1024 / 1024;
    }


    /**
     * Parses yyyy-MM-dd HH:mm:ss in the given zone and returns epoch milliseconds, unlike getZero,
     * which returns seconds; a string that fails to parse yields 0.
     */
    public static long getTime(final String currentDate, TimeZone timeZone) {
        long time = 0;
        try {
            String mDateFormat = "yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat formatter = new SimpleDateFormat(mDateFormat, Locale.ENGLISH);
            formatter.setTimeZone(timeZone);
            time = formatter.parse(currentDate).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }


    /**
     * Formats a count of seconds as HH:mm:ss with two-digit fields; hours are not wrapped at 24,
     * so 3725 gives 01:02:05 and 90000 gives 25:00:00.
     */
    public static String makeTimeString(int duration) {

        StringBuilder mFormatBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());


        int hours;
        int minutes;
        int seconds;
        hours = duration / 3600;
        minutes = (duration % 3600) / 60;
        seconds = duration % 60;
        seconds = seconds % 60;

        mFormatBuilder.setLength(0);
        return mFormatter.format("%1$02d:%2$02d:%3$02d", hours, minutes, seconds).toString().trim();
    }

    /**
     * Moves the given Calendar, changed in place, to midnight of its own day in its own time zone
     * and returns that instant in epoch seconds; null uses the current time. Seconds are the unit
     * the packet parsers subtract as startDateZero.
     */
    public static long getZero(Calendar current) {
        if (current == null) {
            current = Calendar.getInstance();
        }
        current.set(Calendar.HOUR_OF_DAY, 0);
        current.set(Calendar.MINUTE, 0);
        current.set(Calendar.SECOND, 0);
        current.set(Calendar.MILLISECOND, 0);
        return current.getTimeInMillis() / 1000;
    }

    /**
     * Same gap-closing and run-joining as getTimePartListMergeNew, for TimeRuleView bars; the
     * first loop changes the caller's list.
     */
    public static List<TimeRuleView.TimePart> getTimePartListMerge(List<TimeRuleView.TimePart> dayList) {
        // 间隔不超过5秒的相邻片段先接上
        for (int i = 0; i < dayList.size(); i++) {
            if (i != 0) {
                // Only forward gaps are closed; an overlap gives a negative difference and is left
                // to the second pass.
                if (dayList.get(i).startTime - dayList.get(i - 1).endTime <= 5
                        && dayList.get(i).startTime - dayList.get(i - 1).endTime > 0) {
                    dayList.get(i - 1).endTime = dayList.get(i).startTime;
                }
            }
        }
        List<TimeRuleView.TimePart> timePartList = new ArrayList<>();
        long startTime = 0;
        for (int i = 0; i < dayList.size(); i++) {
            if (dayList.size() == 1) {
                TimeRuleView.TimePart timePart = new TimeRuleView.TimePart();
                timePart.startTime = dayList.get(i).startTime;
                timePart.endTime = dayList.get(i).endTime;
                timePartList.add(timePart);
            } else {
                if (i == 0) {
                    //第一段只记录起点
                    startTime = dayList.get(i).startTime;
                } else {
                    if (dayList.get(i).startTime <= dayList.get(i - 1).endTime
                            && (dayList.get(i - 1).endTime - dayList.get(i).startTime <= 5) && dayList.get(i).endTime > dayList.get(i - 1).endTime) {

                        if (i == dayList.size() - 1) {
                            TimeRuleView.TimePart timePart = new TimeRuleView.TimePart();
                            timePart.startTime = (int) startTime;
                            timePart.endTime = dayList.get(i).endTime;
                            timePartList.add(timePart);
                        }


                    } else {
                        if (i == dayList.size() - 1) {
                            // 如果是最后一个,单独成一段
                            TimeRuleView.TimePart timePart = new TimeRuleView.TimePart();
                            timePart.startTime = (int) startTime;
                            timePart.endTime = dayList.get(i - 1).endTime;
                            timePartList.add(timePart);

                            TimeRuleView.TimePart timePart2 = new TimeRuleView.TimePart();
                            timePart2.startTime = dayList.get(i).startTime;
                            timePart2.endTime = dayList.get(i).endTime;
                            timePartList.add(timePart2);
                        } else {
                            TimeRuleView.TimePart timePart = new TimeRuleView.TimePart();
                            timePart.startTime = (int) startTime;
                            timePart.endTime = dayList.get(i - 1).endTime;
                            timePartList.add(timePart);
                        }
                        startTime = dayList.get(i).startTime;
                    }

                }

            }
        }
        return timePartList;

    }

    /**
     * Playback multiples as numbers from the labels the device config gives, e.g. ["16X", "4X", "1X"]
     * gives [16, 4, 1].
     */
    public static List<Integer> toMultiples(List<String> labels) {
        // Every non-digit character is removed before parsing, and a label with no digits is
        // skipped; a digit run beyond int range makes Integer.parseInt throw
        // NumberFormatException.
        List<Integer> multiples = new ArrayList<>();
        for (String label : labels) {
            String digits = label.replaceAll("[^0-9]", "");
            if (!digits.isEmpty()) {
                multiples.add(Integer.parseInt(digits));
            }
        }
        return multiples;
    }
}
