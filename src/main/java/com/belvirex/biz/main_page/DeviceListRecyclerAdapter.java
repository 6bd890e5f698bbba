/*
 * Binds a list of device cards, plus an optional header row and footer row, into a RecyclerView.
 * Most visual decisions and every click are handed to an OnListener, so setOnListener must be
 * called before any row is bound. Markers stored through AccountManager for device reboots and
 * dual-card switches decide whether a row shows a simulated countdown. Two static flags,
 * needClearTime and needAnotherCountdown, are shared by every row and adapter instance and pace
 * the reboot countdown over two passes. Switch countdowns use a single pair of adapter-wide
 * CountDownTimer fields.
 */
package com.belvirex.biz.main_page;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.QMUIDisplayHelper;
import com.belvirex.biz.R;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.lib_common_ui.view.CountDownTextView;
import com.belvirex.lib_common_ui.view.VerticalTextImgView;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.raldatro.lib_common_data.constant.SharePermission;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.util.List;

/**
 * 设备列表的数据适配器
 */
public class DeviceListRecyclerAdapter extends RecyclerView.Adapter<DeviceListRecyclerAdapter.MyHolder> {

    /**
     * Backing list, held by reference and not copied; a null list counts as zero data rows.
     */
    private List<NewDeviceInfo> mList;
    /**
     * Set to the wall-clock time whenever a reboot countdown starts.
     */
    public static long currentCountdownTime;
    /**
     * Starts true while needAnotherCountdown starts false; startCountDown treats equal values as
     * the signal to end the simulated reboot.
     */
    public static boolean needClearTime = true;
    private OnListener mOnListener;
    private Context context;
    public static boolean needAnotherCountdown;

    /**
     * Each non-null view adds one row: the header at position 0, the footer at the last position.
     */
    private View mHeaderView;
    private View mFooterView;

    /**
     * The context is kept for inflating rows and reading resources and screen metrics.
     */
    public DeviceListRecyclerAdapter(Context context, List<NewDeviceInfo> list, int soltSize) {
        this.context = context;
        mList = list;
    }

    /**
     * Rows after removePos are notified as changed because every bound listener captured its
     * realPosition at bind time, so later rows must rebind to get shifted indices.
     */
    public void removePos(int removePos){
        mList.remove(removePos);
        notifyItemRemoved(removePos);
        notifyItemRangeChanged(removePos,getItemCount());
    }

    public void setOnListener(OnListener listener) {
        this.mOnListener = listener;
    }

    public void setmList(List<NewDeviceInfo> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Indexes the data list directly, not adapter positions; returns null for a null list or an
     * out-of-range index.
     */
    public NewDeviceInfo getItem(int pos) {
        if (mList == null) {
            return null;
        }
        if (pos >= 0 && pos < mList.size()) {
            return mList.get(pos);
        }

        return null;
    }

    /**
     * Once set, every data row moves down one adapter position, which getRealItemPosition
     * compensates for.
     */
    public void addHeaderView(View mHeaderView) {
        this.mHeaderView = mHeaderView;
        notifyItemInserted(0);
    }

    public void addFooterView(View mFootView) {
        this.mFooterView = mFootView;
        // The footer is already counted by getItemCount here, so getItemCount() - 1 is the
        // footer's own position.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * One switch timer and one follow-up timer for the whole adapter: starting a switch countdown
     * for any row cancels the previous mTimer.
     */
    CountDownTimer mTimer;
    CountDownTimer mDowmTimer;

    private final int ITEM_TYPE_NORMAL = 0;
    private final int ITEM_TYPE_HEADER = 1;
    private final int ITEM_TYPE_FOOTER = 2;

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders wrap the supplied views; MyHolder's findViewById lookups
        // return null for them, and onBindViewHolder returns before touching those fields.
        if (viewType == ITEM_TYPE_HEADER) {
            return new MyHolder(mHeaderView);
        }

        if (viewType == ITEM_TYPE_FOOTER) {
            return new MyHolder(mFooterView);
        }

        // attachToRoot is false so the parent only supplies layout params; RecyclerView attaches
        // the view itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.activity_device_item, parent, false);
        return new MyHolder(itemView);
    }

    private boolean isShow(View view) {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both give false.
        return view.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        int itemType = getItemViewType(position);
        if (itemType == ITEM_TYPE_HEADER || itemType == ITEM_TYPE_FOOTER) {
            return;
        }

        //设置内容   排除掉头部和底部View的index
        int realPosition = getRealItemPosition(position);
        // With a header present, adapter position 3 maps to list index 2.
        NewDeviceInfo deviceInfo = mList.get(realPosition);
        if (deviceInfo == null) return;

        String devName = deviceInfo.getNickName();
        if (TextUtils.isEmpty(devName)) {
            // The fallback is a string resource plus OtherUtil.getStringRandom(4); the device's
            // nickname itself is left unchanged.
            devName = context.getResources().getString(R.string.language_code_421) + OtherUtil.getStringRandom(4);
        }
        holder.deviceName.setText(devName);

        holder.editNameLayout.setOnClickListener(v -> {
            // Renaming is offered only for the user's own devices; for shared devices the click
            // does nothing.
            if (deviceInfo.selfDevice()) {
                mOnListener.upCameraName(realPosition);
            }
        });

        // Before the first layout pass getWidth and getHeight return 0, and the listener receives
        // those values as they are.
        mOnListener.showItemBackground(holder.itemBg, holder.itemBg.getWidth(), holder.itemBg.getHeight(), realPosition);

        holder.itemBg.setTag(R.id.roundiv_bg, realPosition);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.itemBg.getLayoutParams();
        // Gives a 16:9 card inside the screen width minus 52dp. For example, a 1080px screen at
        // density 3: (1080 - 156) * 9 / 16 = 519px, using integer division.
        layoutParams.height = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 52)) * 9 / 16;

        // Own devices show the alarm icon when push is enabled (1); shared devices show it when
        // the share permissions include the alarm-message permission.
        if (deviceInfo.selfDevice()) {
            // 消息推送
            if (deviceInfo.getMsgPushEnable() == 1) { // 开启
                holder.warming.setVisibility(View.VISIBLE);
            } else { // 关闭
                holder.warming.setVisibility(View.GONE);
            }
        } else {
            if (deviceInfo.getSharePermission() != null) {
                // 205 是报警消息
                if (deviceInfo.getSharePermission().contains(SharePermission.PERMISSION_205_ALARM_MSG)) {
                    holder.warming.setVisibility(View.VISIBLE);
                } else {
                    holder.warming.setVisibility(View.GONE);
                }
            }
        }
        // 设置播放状态相关
        mOnListener.onPlayStatusShow(holder.tv_show_play_status, holder.tv_show, realPosition, holder.mTvOfflineHelp);

        // 增加重启状态数据
        if (isRebootDevice(deviceInfo)) {
            // Within 60 s of the stored reboot time the countdown runs. After that, online devices
            // and the four battery models clear the markers, while offline ones still get a
            // simulated countdown.
            long rebootTime = AccountManager.getDeviceRebootTime(deviceInfo.getDeviceid());
            long diff = System.currentTimeMillis() - rebootTime;
            // diff > 0 excludes a stored time that lies in the future relative to this clock.
            if (diff > 0 && diff < 60 * 1000) {
                startCountDown(holder, deviceInfo, realPosition);
            } else {
                if (deviceInfo.isDeviceOnline() || isLingOrS3(deviceInfo)) {
                    // 不模拟重启
                    holder.linOffLine.setVisibility(View.GONE);
                    holder.tv_show_play_status.setVisibility(View.VISIBLE);
                    holder.rebootLine.setVisibility(View.GONE);
                    removeRebootInfo(deviceInfo);
                } else {
                    // 模拟重启
                    startCountDown(holder, deviceInfo, realPosition);
                }
            }
        } else {
            if (!deviceInfo.isDeviceOnline() && !isLingOrS3(deviceInfo)) {
                // Rows are recycled, so any countdown left running on this holder by an earlier
                // bind is stopped.
                holder.rebootTimeTv.stopCountDown();
                holder.rebootLine.setVisibility(View.GONE);
                holder.linOffLine.setVisibility(View.VISIBLE);
                holder.tv_show_play_status.setVisibility(View.GONE);
            } else {
                holder.linOffLine.setVisibility(View.GONE);
                holder.tv_show_play_status.setVisibility(View.VISIBLE);
                holder.rebootLine.setVisibility(View.GONE);
            }
        }

        long switchTime = 0;
        //双卡设备软切流程是否正在进行，并做好倒计时处理
        if (isDataCardSwitchDevice(deviceInfo)) {
            switchTime = AccountManager.getDeviceDoubleFlowCardSoftSwitchTime(deviceInfo.getDeviceid());
            long diff = System.currentTimeMillis() - switchTime;
            // 超过倒计时则走原有流程
            if (diff > 0 && diff < 2 * 60 * 1000) {
                LogUtil.e("TAG", "倒计时11");
                startCountDownDataCardAwitch(holder, deviceInfo, realPosition);
            } else {
                if (deviceInfo.isDeviceOnline() || isLingOrS3(deviceInfo)) {
                    //原有流程
                    holder.linOffLine.setVisibility(View.GONE);
                    holder.tv_show_play_status.setVisibility(View.VISIBLE);
                    holder.rebootLine.setVisibility(View.GONE);
                    holder.linDataCardSwitching.setVisibility(View.GONE);
                    removeDataCardSwitchInfo(deviceInfo);
                } else {
                    //不在线视同切流成功不在线
                    LogUtil.e("TAG", "倒计时22");
                    startCountDownDataCardAwitch(holder, deviceInfo, realPosition);
                }
                // This runs after both inner branches, so in the offline case the switching
                // overlay just shown is hidden again while its timers keep running.
                holder.linDataCardSwitching.setVisibility(View.GONE);
            }
        } else {
            holder.linDataCardSwitching.setVisibility(View.GONE);
        }

        // Corner radius 15dp, shadow elevation 8dp, shadow alpha 0.2.
        holder.lin_device.setRadiusAndShadow(QMUIDisplayHelper.dp2px(context, 15), QMUIDisplayHelper.dp2px(context, 8),
                0.2f);

        holder.itemBg.setOnClickListener(v -> {
            mOnListener.onItemClick(v, realPosition);
        });

        holder.itemBg.setOnLongClickListener(v -> {
            mOnListener.onItemLongClick(v, realPosition);
            return true;
        });

        if(DeviceConfig.isLing(deviceInfo) || DeviceConfig.isS3(deviceInfo) || DeviceConfig.isS6(deviceInfo) || DeviceConfig.isA6K(deviceInfo)) {
            holder.iv_capacity.setVisibility(View.VISIBLE);
            // A null or empty capacity string becomes 0. A non-numeric string would make
            // Integer.parseInt throw NumberFormatException.
            int power = deviceInfo.getBelvirexInfo().getProperties().getCapacity() == null || deviceInfo.getBelvirexInfo().getProperties().getCapacity().isEmpty() ? 0 : Integer.parseInt(deviceInfo.getBelvirexInfo().getProperties().getCapacity());
            holder.iv_capacity.setImageResource(MainPageHelper.getPowerIcon(power));
        }else {
            holder.iv_capacity.setVisibility(View.GONE);
        }

        // When cloud storage is off globally the button is always hidden; otherwise the listener
        // decides how it looks.
        if (!CommonManager.isOpenCloudStorage()) {
            holder.cloudLayout.setVisibility(View.GONE);
        } else {
            mOnListener.onCloudShow(holder.cloudLayout, realPosition);
        }

        if (DeviceConfig.supportFlowCardRecharge(deviceInfo)) {
            holder.layout4g.setVisibility(View.VISIBLE);
        } else {
            holder.layout4g.setVisibility(View.GONE);
        }

        // These two calls leave the visibility of the more and call buttons to the listener, and
        // isShow reads it back below.
        mOnListener.showShareDevice(holder.moreLayout, realPosition);
        mOnListener.showPhoneReminder(holder.callLayout, realPosition);

        holder.moreLayout.setOnClickListener(v -> {
            mOnListener.onShowMoreClick(v, realPosition);
        });

        holder.layout4g.setOnClickListener(v -> {
            mOnListener.dataCardRecharge(v, realPosition);
        });

        holder.callLayout.setOnClickListener(v -> {
            mOnListener.phoneReminder(v, realPosition);
        });

        holder.cloudLayout.setOnClickListener(v -> {
            mOnListener.onCloudImgClick(v, realPosition);
        });

        holder.warming.setOnClickListener(v -> {
            mOnListener.warmingClick(deviceInfo.getUId(), realPosition);
        });

        // First pass: any package with status 1 selects icon_4g. Otherwise the first package with
        // status 2 picks the expire icon if pkg_left > 0 and the exhaust icon if not. With neither
        // status present the icon stays as it was.
        if (deviceInfo.getCUCardInfo() != null && deviceInfo.getCUCardInfo().getPkg_info() != null) {
            boolean flag = false;
            for (QueryFlowPkgResponese.CUFlowPkgInfo cuFlowPkgInfo : deviceInfo.getCUCardInfo().getPkg_info()) {
                if (cuFlowPkgInfo.getPkg_status() != 1) {
                    continue;
                }
                flag = true;
                holder.layout4g.setImageResource(R.drawable.icon_4g);
                break;
            }
            if (!flag) {
                for (QueryFlowPkgResponese.CUFlowPkgInfo cuFlowPkgInfo : deviceInfo.getCUCardInfo().getPkg_info()) {
                    if (cuFlowPkgInfo.getPkg_status() == 2) {
                        if (cuFlowPkgInfo.getPkg_left() > 0) {
                            holder.layout4g.setImageResource(R.drawable.icon_4g_expire);
                        } else {
                            holder.layout4g.setImageResource(R.drawable.icon_4g_exhaust);
                        }
                        break;
                    }
                }
            }
        }

        // The bottom bar appears when at least one of the four buttons is visible; otherwise the
        // bottomView spacer takes its place.
        if (isShow(holder.layout4g) || isShow(holder.callLayout) || isShow(holder.cloudLayout) || isShow(holder.moreLayout)) {
            holder.bottomLayout.setVisibility(View.VISIBLE);
            holder.bottomView.setVisibility(View.GONE);
        } else {
            holder.bottomLayout.setVisibility(View.GONE);
            holder.bottomView.setVisibility(View.VISIBLE);
        }
        holder.emptyView.setVisibility(View.GONE);
        holder.emptyView2.setVisibility(View.GONE);
        // Exactly one visible button shows both spacers. For example, only cloudLayout visible
        // makes the third term true. The non-short-circuit | gives the same result on booleans.
        if ((isShow(holder.layout4g) && !isShow(holder.callLayout) && !isShow(holder.cloudLayout) && !isShow(holder.moreLayout))
                | (!isShow(holder.layout4g) && isShow(holder.callLayout) && !isShow(holder.cloudLayout) && !isShow(holder.moreLayout))
                | (!isShow(holder.layout4g) && !isShow(holder.callLayout) && isShow(holder.cloudLayout) && !isShow(holder.moreLayout))
                | (!isShow(holder.layout4g) && !isShow(holder.callLayout) && !isShow(holder.cloudLayout) && isShow(holder.moreLayout))) {
            holder.emptyView.setVisibility(View.VISIBLE);
            holder.emptyView2.setVisibility(View.VISIBLE);
        }

    }

    private boolean isRebootDevice(NewDeviceInfo deviceInfo) {
        String rebootDevice = AccountManager.getDeviceRebootInfo(deviceInfo.getDeviceid());
        // A device counts as rebooting only when the value stored under its id equals that same
        // id.
        return !TextUtils.isEmpty(rebootDevice) && deviceInfo.getDeviceid().equals(rebootDevice);
    }

    /**
     * 移除对应的重启信息
     */
    private void removeRebootInfo(NewDeviceInfo deviceInfo) {
        if (isRebootDevice(deviceInfo)) {
            AccountManager.removeDeviceRebootInfo(deviceInfo.getDeviceid());
            AccountManager.removeDeviceRebootTime(deviceInfo.getDeviceid());
        }
        // These are set even when no reboot info was stored for the device.
        needClearTime = true;
        needAnotherCountdown = false;
    }

    /**
     * 判断是否是玲珑、S3、S6、A6K设备
     */
    private boolean isLingOrS3(NewDeviceInfo deviceInfo) {
        // Covers four models (Ling, S3, S6, A6K); these are treated like online devices in the
        // reboot and switch checks.
        return DeviceConfig.isLing(deviceInfo) || DeviceConfig.isS3(deviceInfo) || DeviceConfig.isS6(deviceInfo) || DeviceConfig.isA6K(deviceInfo);
    }

    /**
     * 模拟设备重启倒计时
     */
    private void startCountDown(MyHolder holder, NewDeviceInfo deviceInfo, int realPosition) {
        // Shows the reboot overlay in place of the offline one.
        holder.rebootLine.setVisibility(View.VISIBLE);
        holder.linOffLine.setVisibility(View.GONE);
        // The CountDownTextView survives recycling, so any running countdown is stopped before
        // restarting.
        if (holder.rebootTimeTv.isCountDown()) {
            holder.rebootTimeTv.stopCountDown();
        }
        long rebootTime = AccountManager.getDeviceRebootTime(deviceInfo.getDeviceid());
        currentCountdownTime = System.currentTimeMillis();
        long diff = currentCountdownTime - rebootTime;
        long countDownTime = 60000;
        // Equal flags end the simulated reboot: the stored reboot info is cleared and the full 60
        // s runs. removeRebootInfo sets both flags back to their initial, unequal state.
        if (needAnotherCountdown == needClearTime){
            needClearTime = true;
            needAnotherCountdown = false;
            removeRebootInfo(deviceInfo);
        } else {
            // diff over 240 s clears the markers; anything over 60 s keeps the full 60000 ms.
            // Example: diff = 20000 gives 40000 ms.
            if (diff > 240000) {
                removeRebootInfo(deviceInfo);
            } else if (diff <= 60000) {
                countDownTime = 60000 - diff;
            }
        }
        // First finish (needClearTime true) restamps the reboot time to now and sets the flags to
        // false/true, so the next bind runs a second pass. The second finish sets
        // needAnotherCountdown false, which makes the flags equal, so the next startCountDown
        // clears the reboot markers.
        holder.rebootTimeTv.startCountDown(countDownTime, new CountDownTextView.CountDownListener() {
            @Override
            public void onCountDownFinishListener() {
                // The listener hears about every finish, whichever pass it ends.
                mOnListener.countDownFinish(realPosition);
                if (needClearTime) {
                    AccountManager.saveDeviceRebootTime(deviceInfo.getDeviceid(), System.currentTimeMillis());
                    needClearTime = false;
                    needAnotherCountdown = true;
                } else {
                    needAnotherCountdown = false;
                }
            }
        });
    }

    /**
     * 是否是正在双卡软切流的设备
     */
    private boolean isDataCardSwitchDevice(NewDeviceInfo deviceInfo) {
        String dataCardDevice = AccountManager.getDoubleFlowCardSoftSwitch(deviceInfo.getDeviceid());
        // Same check as isRebootDevice, applied to the stored dual-card soft-switch marker.
        return !TextUtils.isEmpty(dataCardDevice) && deviceInfo.getDeviceid().equals(dataCardDevice);
    }

    private void removeDataCardSwitchInfo(NewDeviceInfo deviceInfo) {
        // Clears the switch marker and its timestamp together, and only when the marker matches
        // this device.
        if (isDataCardSwitchDevice(deviceInfo)) {
            AccountManager.removeDoubleFlowCardSoftSwitch(deviceInfo.getDeviceid());
            AccountManager.removeDoubleFlowCardSoftSwitchTime(deviceInfo.getDeviceid());
        }
    }

    /**
     * 双卡设备模拟切流倒计时
     */
    private void startCountDownDataCardAwitch(MyHolder holder, NewDeviceInfo deviceInfo, int realPosition) {
        // Runs 2 min minus the elapsed time, or the full 2 min when diff is above 2 min. After
        // more than 240 s the markers are also cleared. Finishing starts a further 3 min timer,
        // and only that one notifies the listener.
        holder.linDataCardSwitching.setVisibility(View.VISIBLE);
        holder.linOffLine.setVisibility(View.GONE);
        if (mTimer != null) mTimer.cancel();
        long switchTime = AccountManager.getDeviceDoubleFlowCardSoftSwitchTime(deviceInfo.getDeviceid());
        long diff = System.currentTimeMillis() - switchTime;
        long countDownTime = 60 * 1000 * 2;
        if (diff > 240000) {
            removeDataCardSwitchInfo(deviceInfo);
        } else if (diff <= 60 * 1000 * 2) {
            countDownTime -= diff;
        }
        // Ticks once per second but onTick does nothing; only onFinish matters.
        mTimer = new CountDownTimer(countDownTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                LogUtil.e("TAG", "倒计时33");
                if (mDowmTimer != null) mDowmTimer.cancel();
                // Changes the text of the holder captured when the countdown started.
                holder.tv_switch_traffic.setText(R.string.language_code_2542);
                // A new follow-up timer replaces any earlier one, because mDowmTimer is cancelled
                // just above.
                downTimer(60 * 1000 * 3, realPosition);
            }
        }.start();
    }

    private void downTimer(long time, int realPosition) {
        // Overwrites the shared mDowmTimer field, so the cancel call in onFinish above reaches
        // only the most recent follow-up timer.
        mDowmTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Reports the index captured when the switch countdown began.
                mOnListener.countDownFinish(realPosition);
            }
        }.start();
    }

    @Override
    public int getItemCount() {
        //如果有头部和底部View的数量加一
        return (mList != null && mList.size() > 0 ? mList.size() : 0) + (mHeaderView == null ? 0 : 1) + (mFooterView == null ? 0 : 1);
    }

    // 有头部View时，列表数据的下标需要减一
    private int getRealItemPosition(int position) {
        // Only the header shifts indices; the footer sits after every data row.
        return mHeaderView != null ? position - 1 : position;
    }

    @Override
    public int getItemViewType(int position) {
        // The header check comes first. With an empty list plus both views, position 0 is the
        // header and position 1 is the footer.
        if (mHeaderView != null && position == 0) {
            return ITEM_TYPE_HEADER;
        }
        if (mFooterView != null && position == getItemCount() - 1) {
            return ITEM_TYPE_FOOTER;
        }
        return ITEM_TYPE_NORMAL;
    }

    /**
     * Caches child views by id from the item layout. For header or footer views these fields stay
     * null.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView deviceName;
        RoundedImageView itemBg;
        QMUILinearLayout lin_device;
        LinearLayout editNameLayout;
        TextView tv_show;
        TextView tv_show_play_status;//设备离线的状态
        TextView tx_online_status;
        TextView mTvOfflineHelp;
        ImageView warming, iv_capacity;

        LinearLayout bottomLayout;

        VerticalTextImgView layout4g;
        VerticalTextImgView cloudLayout;
        VerticalTextImgView moreLayout;
        VerticalTextImgView callLayout;
        LinearLayoutCompat linOffLine;
        View bottomView;
        View emptyView;
        View emptyView2;

        //电量不足
        LinearLayoutCompat depletedBattery;

        /**
         * Reboot overlay and its countdown text; startCountDown shows the overlay and the text
         * drives the 60 s simulation.
         */
        LinearLayoutCompat rebootLine;
        CountDownTextView rebootTimeTv;

        /**
         * Overlay for an ongoing dual-card switch; its label is changed when the first switch
         * timer ends.
         */
        LinearLayoutCompat linDataCardSwitching;
        AppCompatTextView tv_switch_traffic;

        public MyHolder(View itemView) {
            super(itemView);
            deviceName = itemView.findViewById(R.id.tv_camera_name);
            editNameLayout = itemView.findViewById(R.id.edit_name_layout);
            itemBg = itemView.findViewById(R.id.roundiv_bg);
            linOffLine = itemView.findViewById(R.id.linOffLine);
            warming = itemView.findViewById(R.id.iv_warm);
            tv_show_play_status = itemView.findViewById(R.id.tv_show_play_status);
            tv_show = itemView.findViewById(R.id.tv_show_update);
            mTvOfflineHelp = itemView.findViewById(R.id.tv_offline_help);
            tx_online_status = itemView.findViewById(R.id.tx_online_status);
            lin_device = itemView.findViewById(R.id.qmui_device);
            iv_capacity = itemView.findViewById(R.id.iv_capacity);
            callLayout = itemView.findViewById(R.id.call_layout);
            cloudLayout = itemView.findViewById(R.id.cloud_layout);
            layout4g = itemView.findViewById(R.id.layout_4g);
            moreLayout = itemView.findViewById(R.id.more_layout);
            bottomLayout = itemView.findViewById(R.id.bottom_layout);
            bottomView = itemView.findViewById(R.id.bottom_view);
            emptyView = itemView.findViewById(R.id.empty_view);
            emptyView2 = itemView.findViewById(R.id.empty_view2);

            depletedBattery = itemView.findViewById(R.id.depletedBattery);

            rebootLine = itemView.findViewById(R.id.reboot);
            rebootTimeTv = itemView.findViewById(R.id.reboot_time_text);

            linDataCardSwitching = itemView.findViewById(R.id.lin_data_card_switching);
            tv_switch_traffic = itemView.findViewById(R.id.tv_switch_traffic);
        }
    }

    /**
     * Every callback gets the data-list index (realPosition) as it was when the row was bound, not
     * the adapter position.
     */
    public interface OnListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

        void onShowMoreClick(View view, int position);

        /**
         * Receives the status and offline-help views so the listener decides the play status shown
         * on the row.
         */
        void onPlayStatusShow(View imageView,TextView status,int realPosition,TextView offlineHelp);

        /**
         * The size comes from the background view as measured at bind time, which can be 0 before
         * the first layout.
         */
        void showItemBackground(ImageView itemBg, int width, int height, int realPosition);

        void onCloudImgClick(View view, int position);

        void showPhoneReminder(VerticalTextImgView imageView, int realPosition);

        void showShareDevice(VerticalTextImgView imageView, int realPosition);

        void dataCardRecharge(View view, int position);

        void onCloudShow(VerticalTextImgView view, int position);

        void phoneReminder(View view, int position);

        void warmingClick(String devId, int position);

        void upCameraName(int position);

        /**
         * Called after each reboot countdown pass and after the 3-minute follow-up timer of a
         * switch.
         */
        void countDownFinish(int position);
    }
}
