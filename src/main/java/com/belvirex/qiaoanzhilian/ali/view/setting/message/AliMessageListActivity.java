/*
 * Shows one day of a device's alarm events, newest first, and opens the cloud player for a tapped
 * event. onViewCreated reads the device from the intent and picks its time zone, falling back to
 * the phone's. It wires the day arrows and the list, then calls loadDay. loadDay turns the chosen
 * day into a midnight-to-midnight span in UTC seconds and asks the presenter for that span's
 * events. The results replace mEvents, which the adapter reads directly. A tap asks for the clip's
 * address; on success the player starts, with the day's events handed over through a static field
 * and the tapped position.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.message;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.belvirex.basic.arch.mvp.AbstractPresenter;
import com.belvirex.biz.msg_list.AliAlarmMessageInfo;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.CloudVideoInfoData;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.AliCloudVideoPLayerActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.AliCloudVideoPlayerMsgListWrapper;
import com.bumptech.glide.Glide;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The alarm messages of one platform device ("DEVICE_INFO"), one day at a time in the device's
 * time zone. Tapping a message plays the cloud clip recorded with it.
 */
public class AliMessageListActivity extends BelvirexBaseActivity<AbstractPresenter> {

    private NewDeviceInfo mDeviceInfo;
    private final AliAlarmPushMessgePresenterImpl mPresenter = new AliAlarmPushMessgePresenterImpl();
    /**
     * Adapter data in display order (newest first); cleared and refilled on each successful load.
     */
    private final List<JSONObject> mEvents = new ArrayList<>();
    /**
     * Holds the shown day in mZone. Only its date is used, because loadDay clears the time of day
     * on a copy.
     */
    private Calendar mDay;
    private TimeZone mZone = TimeZone.getDefault();
    private TextView mDateTv;
    private TextView mEmptyTv;
    private MessageAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ali_message_list;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // The page needs the device for its id and zone, so without it the page closes before any
        // view is wired.
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDeviceInfo == null) {
            finish();
            return;
        }
        if (!TextUtils.isEmpty(mDeviceInfo.getTimeZone())) {
            // TimeZone.getTimeZone returns GMT for an ID it does not recognise, so an unknown zone
            // string shows GMT days.
            mZone = TimeZone.getTimeZone(mDeviceInfo.getTimeZone());
        }
        // Starts at the current instant in the device's zone, so the first page is the device's
        // today.
        mDay = Calendar.getInstance(mZone);
        ((TextView) findViewById(R.id.title_tv)).setText(mDeviceInfo.getNickName());
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        mDateTv = findViewById(R.id.selected_date_tv);
        mEmptyTv = findViewById(R.id.tv_ali_message_empty);
        findViewById(R.id.iv_camera_player_calendar_left).setOnClickListener(v -> changeDay(-1));
        findViewById(R.id.iv_camera_player_calendar_right).setOnClickListener(v -> changeDay(1));
        RecyclerView list = findViewById(R.id.rv_ali_message_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MessageAdapter();
        list.setAdapter(mAdapter);
        loadDay();
    }

    /** Moves one day back or forward; never past today. */
    private void changeDay(int days) {
        // The change is made on a clone so that mDay stays unchanged when the move is refused.
        Calendar next = (Calendar) mDay.clone();
        next.add(Calendar.DATE, days);
        // The check compares against now. Stepping forward from yesterday lands on today at an
        // earlier hour and passes. Stepping forward from today lands on tomorrow and is refused.
        if (next.after(Calendar.getInstance(mZone))) {
            return;
        }
        mDay = next;
        loadDay();
    }

    private void loadDay() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // The label is formatted in mZone so that it names the same day the Calendar holds.
        dateFormat.setTimeZone(mZone);
        mDateTv.setText(dateFormat.format(mDay.getTime()));
        // A copy is set to midnight of mDay in mZone. begin is that instant in UTC seconds, and
        // the end is 86400 seconds later; for example, a begin of 1700000000 gives an end of
        // 1700086400.
        Calendar start = (Calendar) mDay.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        long begin = start.getTimeInMillis() / 1000;
        // The device's UId is what the presenter sends as iotId.
        mPresenter.getAlarmMessageList(mDeviceInfo.getUId(), begin, begin + 24 * 3600, new AliAlarmPushMessgePresenterImpl.GetAlarmMessageCallBack() {
            @Override
            public void getAlarmMessageSuccess(List<JSONObject> events) {
                mEvents.clear();
                // newest first
                for (int i = events.size() - 1; i >= 0; i--) {
                    mEvents.add(events.get(i));
                }
                mAdapter.notifyDataSetChanged();
                // The empty text changes only on a successful answer. On failure, the list and the
                // empty text stay as they were and only a toast shows.
                mEmptyTv.setVisibility(mEvents.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void getAlarmMessageFail() {
                ToastUtil.showShort(R.string.language_code_123);
            }
        });
    }

    private void playClip(int position) {
        // Read before the request so that the tapped event is the one in the list at tap time.
        JSONObject event = mEvents.get(position);
        List<AliAlarmMessageInfo> infoList = new ArrayList<>();
        for (JSONObject e : mEvents) {
            // fastjson rebuilds each event from its JSON text as AliAlarmMessageInfo.
            // SupportNonPublicField lets it fill fields without public setters.
            infoList.add(JSON.parseObject(e.toString(), AliAlarmMessageInfo.class, Feature.SupportNonPublicField));
        }
        mPresenter.getCloudVideoUrlByEventId(mDeviceInfo.getUId(), event.optString("eventId"), new AliAlarmPushMessgePresenterImpl.GetCloudVideoUrlCallBack() {
            @Override
            public void getCloudVideoUrlSuccess(String url, String fileName, String startTime) {
                // The whole list goes through a static field rather than the intent. position
                // indexes into it, and it matches mEvents because both keep the same order.
                AliCloudVideoPlayerMsgListWrapper.mAliMsgList = infoList;
                Intent intent = new Intent(AliMessageListActivity.this, AliCloudVideoPLayerActivity.class);
                intent.putExtra("DEVICE_INFO", mDeviceInfo);
                intent.putExtra("CLOUD_VIDEO_INFO", new CloudVideoInfoData(url, fileName, startTime, "msglist"));
                intent.putExtra("position", position);
                intent.putExtra("cloud_play_type", 3);
                startActivity(intent);
            }

            @Override
            public void getCloudVideoUrlFail() {
                ToastUtil.showShort(R.string.language_code_2102);
            }
        });
    }

    private class MessageAdapter extends RecyclerView.Adapter<MessageHolder> {
        @NonNull
        @Override
        public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MessageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ali_alarm_message, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
            JSONObject event = mEvents.get(position);
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
            // Times are shown in the device's zone. eventTime is in UTC seconds and is scaled to
            // milliseconds; a missing value reads as 0.
            timeFormat.setTimeZone(mZone);
            holder.time.setText(timeFormat.format(event.optLong("eventTime") * 1000));
            holder.type.setText(GetEventType.getStringName(event.optInt("eventType")));
            Glide.with(AliMessageListActivity.this).load(event.optString("eventPicUrl")).into(holder.picture);
            // The position is read when the click happens rather than captured at bind time, so it
            // follows later changes to the list.
            holder.itemView.setOnClickListener(v -> playClip(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return mEvents.size();
        }
    }

    /**
     * Caches the three child views once per inflated row, so onBindViewHolder does no lookups.
     */
    private static class MessageHolder extends RecyclerView.ViewHolder {
        final ImageView picture;
        final TextView time;
        final TextView type;

        MessageHolder(View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.iv_ali_alarm_picture);
            time = itemView.findViewById(R.id.tv_ali_alarm_time);
            type = itemView.findViewById(R.id.tv_ali_alarm_type);
        }
    }
}
