/*
 * Shows one doorbell's cloud events for a chosen day, with its battery level, settings and share
 * entries, and a way into live view. The device comes from the "DEVICE_INFO" extra. The presenter
 * fetches thumbnails 50 at a time for mDate, and its results come back through the
 * CloudVideoListView callbacks below, which fill eventList and refresh the adapter.
 * Pull-to-refresh only refetches when mDate is today, and load-more only continues while the
 * presenter holds a non-empty marker. Battery state is shown from the stored properties first,
 * then updated by an EventBus DevicePowerResponseEvent after a power request goes out over MQTT.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.biz_dm.adapter.DoorbellEventAdapter;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.biz_vas.callback.CloudVideoListView;
import com.belvirex.biz_vas.vas_provision.IVasProvisionModel;
import com.belvirex.common.bean.v2.VasProvisionRspToVasList;
import com.belvirex.common.util.DateUtil;
import com.belvirex.lib_common_ui.bean.CloudFaceImgRsp;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttManager;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.CloudVideoListPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityDoorbellCloudPlayBackTransitionBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.DoorbellPlayerActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoorbellCloudPlayBackTransitionActivity extends BelvirexBaseActivity implements CloudVideoListView {

    private static final String TAG = "DoorbellCloudPlayBack";

    private ActivityDoorbellCloudPlayBackTransitionBinding binding;
    /*设备信息*/
    private NewDeviceInfo deviceBean;
    private DoorbellEventAdapter eventAdapter;
    /**
     * Backing list shared with eventAdapter, which only sees changes after notifyDataSetChanged. A
     * date change clears it, load-more appends to it, and a non-empty fresh result replaces it.
     */
    private final ArrayList<CloudThumbnailListRsp.EventImageInfo> eventList = new ArrayList<>();

    protected String mCloudUrl;
    /**
     * Selected day as built by DateUtil.getDateStr with "-" separators. today keeps the
     * creation-day string, so mDate.equals(today) holds until the date picker picks another day.
     */
    private String mDate;

    private CloudVideoListPresenterImpl mCloudVideoListPresenter;

    private LoadingDialog loadingDialog;
    private String today;
    private boolean isLocalMonitor = false;

    private LinearLayout llUpdate;

    @Override
    protected int getLayoutId() {
        // The view is inflated by DataBindingUtil.setContentView in onCreate, not through this id.
        return  0;
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    public boolean useEvenusetBus(){
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_doorbell_cloud_play_back_transition);
        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.language_code_2405));

        mCloudVideoListPresenter = new CloudVideoListPresenterImpl(this);
        // Read before the init calls, because each of them dereferences deviceBean.
        deviceBean = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        mDate = DateUtil.getDateStr(Calendar.getInstance(),"-","-","");
        today = mDate;

        // initView must run before initEvent, since it assigns llUpdate, which initEvent gives a
        // listener. initRecyclerView must run before initData, so eventAdapter exists when results
        // arrive.
        initView();
        initEvent();
        initRecyclerView();
        initData();
    }

    private void initEvent() {
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // A non-empty marker means there are more pages. Without one the user gets a toast and
            // the spinner stops at once.
            if (!TextUtils.isEmpty(mCloudVideoListPresenter.getMarker())) {
                mCloudVideoListPresenter.onGetLoadMoreCloudVideoList(mDate, String.valueOf(50), deviceBean.getUId());
                // Caps the spinner at 4 s. The success and failure callbacks end it sooner through
                // finishRefreshLayout.
                refreshLayout.finishLoadMore(4000);
            } else {
                ToastUtil.showShort(getResources().getString(R.string.language_code_3));
                refreshLayout.finishLoadMore();
            }
        });

        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Only today's list is refetched. For past days the spinner just stops after 2 s.
            if (mDate.equals(today)) {
                // Clears the presenter's item data first, and onGetFreshDataSuccess then replaces
                // eventList instead of appending to it.
                mCloudVideoListPresenter.clearItemsData();
                mCloudVideoListPresenter.onGetFreshCloudVideoList(mDate, String.valueOf(50), deviceBean.getUId());
                refreshLayout.finishRefresh(4000);
            } else {
                refreshLayout.finishRefresh(2000);
            }
        });

        binding.returnBack.setOnClickListener(view -> finish());

        binding.ivDeviceSetting.setOnClickListener(v -> {
            // When interruptOverClick() returns false, the tap is dropped.
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            if (deviceBean == null){
                return;
            }
            Bundle b =  new Bundle();
            b.putSerializable("DEVICE_INFO", deviceBean);
            b.putBoolean("isLocalMonitor", isLocalMonitor);

            Intent intent = new Intent();
            intent.putExtras(b);
            intent.setClass(this, NewDeviceSettingActivity.class);
            // Request code 2 comes back to onActivityResult. RESULT_CANCELED closes this screen, and
            // RESULT_OK carries an updated device.
            startActivityForResult(intent, 2);
        });

        binding.tvDeviceShare.setOnClickListener(v -> {
            Intent intent = new Intent(DoorbellCloudPlayBackTransitionActivity.this, NewShareDeviceActivity.class);
            intent.putExtra("DEVICE_INFO", deviceBean);
            // Request code 22 has no branch in onActivityResult, so its result is ignored.
            startActivityForResult(intent, 22);
        });

        binding.datePickerSmall.setOnItemClickListener((view, pos, info) -> {

            mDate = info.getDate();
            // Both lists are cleared and the adapter notified, so the old day disappears before
            // the new day's first page is fetched through the load-more path. No loading dialog is
            // shown here.
            mCloudVideoListPresenter.clearItemsData();
            eventList.clear();
            eventAdapter.notifyDataSetChanged();
            mCloudVideoListPresenter.onGetLoadMoreCloudVideoList(mDate, String.valueOf(50), deviceBean.getUId());
        });
        
        binding.transitionHeadLayout.setOnClickListener(view -> {
            startDoorbellPlayerActivity();
        });

        llUpdate.setOnClickListener(v -> {
            // Passes the vas list that onResume's callback stored in the presenter.
            VasProvisionModelImpl.getInstance().handleBuyPage(mCloudVideoListPresenter.getVasList(), this, deviceBean, false, false, 1);
        });
    }

    private void initData() {
        loadingDialog.show();
        // The first page goes through the load-more call, so it lands in onGetLoadMoreDataSuccess.
        // That callback, or either failure callback, dismisses the dialog.
        mCloudVideoListPresenter.onGetLoadMoreCloudVideoList(mDate, String.valueOf(50), deviceBean.getUId());
    }


    private void initRecyclerView() {
        eventAdapter = new DoorbellEventAdapter(eventList,deviceBean.selfDevice());
        // The header inflated here and binding.transitionHeadLayout both open the live player.
        View  headView = LayoutInflater.from(this).inflate(R.layout.play_back_transition_head, null);
        eventAdapter.addHeaderView(headView);

        ConstraintLayout constraintLayout =  headView.findViewById(R.id.cl_bell_cloud_live_show);
        constraintLayout.setOnClickListener(v -> {
            startDoorbellPlayerActivity();
        });

        binding.rcyEvent.setAdapter(eventAdapter);
        // The third callback argument is sent as "EVENT_IMAGE_INFO" along with the selected date.
        // Request code 256 makes onActivityResult refetch when the date is today.
        eventAdapter.setOnItemClickListener((view, position, viewType) -> {
            LogUtil.i(TAG, "pos = " + position);
            Intent intent = new Intent(this,DoorbellCloudPlayBackActivity.class);
            intent.putExtra("DEVICE_INFO",deviceBean);
            intent.putExtra("EVENT_IMAGE_INFO",viewType);
            intent.putExtra("date", mDate);
            startActivityForResult(intent,256);
        });
    }

    private void initView() {
        if(deviceBean != null){
            binding.tvTitle.setText(deviceBean.getBelvirexInfo().getNick_name());
        }

        binding.setIsSelfDevice(deviceBean.selfDevice());
        
        double chargingStatus;
        // Anything that is not a Double counts as 0. setPowerUI shows the charging icon only for
        // exactly 1.0.
        if (deviceBean.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
            chargingStatus = (double) deviceBean.getBelvirexInfo().getProperties().getChargingStatus();
        } else {
            chargingStatus = 0;
        }
        
        if (deviceBean != null) {
            // Writes the device's MQTT URL and UID into static fields of CameraStatus before the
            // power request below is dispatched.
            CameraStatus.mMqttUri = deviceBean.getMqttUrl();
            CameraStatus.UID = deviceBean.getUId();
        }

        String capacity = deviceBean.getBelvirexInfo().getProperties().getCapacity();
        LogUtil.i(TAG, "capacity = " + capacity);

        // An empty capacity hides the battery area and sends no request. Otherwise the stored
        // value is shown at once, and a non-numeric string makes Integer.parseInt throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(capacity)) {
            binding.capacityLayout.setVisibility(View.VISIBLE);
            setPowerUI(chargingStatus, !TextUtils.isEmpty(capacity) ? Integer.parseInt(capacity) : 100);

            if (MqttManager.getMqttService() != null){
                LogUtil.i(TAG, "获取电量");
                // Sent only when an MQTT service exists. The reply arrives in onResponse.
                DeviceListUtil.getInstance().dispatch(CommandFactory.requestPower());
            }
        } else {
            binding.capacityLayout.setVisibility(View.GONE);
        }

        llUpdate  = binding.include30DaysCombo.llUpdate30DaysCombo;
    }

    @Override
    public void onGetTimeAlum(CloudThumbnailListRsp.EventImageInfo eventImageInfo){}

    @Override
    protected void onResume() {
        super.onResume();
        //获取套餐信息
        VasProvisionModelImpl.getInstance().vasOpenDetail(this, deviceBean, false, null, false, false, new IVasProvisionModel.OnVasProvisionDelayListener() {
            @Override
            public void onVasInfo(VasProvisionRspToVasList rspToVasList) {
                mCloudVideoListPresenter.setVasList(rspToVasList);
            }
        });
    }


    private void setPowerUI(double chargingStatus, int capacity) {
        // The capacity icon is always the background. With chargingStatus 1.0 and capacity 80, the
        // foreground becomes the charging icon and the text reads "80%".
        int powerTopIcon = MainPageHelper.getPowerTopIcon(capacity);

        binding.ivCapacity.setBackgroundResource(powerTopIcon);
        if (chargingStatus == 1d) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(powerTopIcon);
        }

        binding.tvCapacity.setText(capacity + "%");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent devicePowerResponseEvent) {
        LogUtil.e(TAG, "获取电量回调");
        // Replies from other devices are ignored by comparing from_id with this device's UID. Only
        // status 0 updates the UI.
        if (!deviceBean.getUId().equals(devicePowerResponseEvent.getFrom_id())) {
            return;
        }
        if (devicePowerResponseEvent != null && devicePowerResponseEvent.getStatus() == 0) {
            LogUtil.i(TAG, "chargingStatus = " + devicePowerResponseEvent.getChargingStatus() + " capacity = " + devicePowerResponseEvent.getCapacity());
            setPowerUI(devicePowerResponseEvent.getChargingStatus(), devicePowerResponseEvent.getCapacity());
        }
    }


    private void startDoorbellPlayerActivity() {
        Intent intent = new Intent(this, DoorbellPlayerActivity.class);
        intent.putExtra("DEVICE_INFO",deviceBean);
        startActivity(intent);
    }

    @Override
    public void onGetLoadMoreDataSuccess(List<Object> listItems, String previousMarker, String currentMarker, List<CloudThumbnailListRsp.EventImageInfo> imageInfo) {

        // hasData is set from this page's size alone, not from the whole list.
        binding.setHasData(imageInfo.size() != 0);
        eventList.addAll(imageInfo);
        // newest events first
        Collections.sort(eventList, (o1, o2) -> {
            // Both events are parsed from date plus time. On the same day, an event at 10:05:00
            // sorts ahead of one at 09:30:00.
            long a = TimeUtil.getTime((o1.getDate() + " " + o1.getTime()), "yyyy-MM-dd HH:mm:ss");
            long b = TimeUtil.getTime((o2.getDate() + " " + o2.getTime()), "yyyy-MM-dd HH:mm:ss");
            return Long.compare(b, a);
        });

            finishRefreshLayout();

        loadingDialog.dismiss();
            eventAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetLoadMoreDataFailed() {
        finishRefreshLayout();
        loadingDialog.dismiss();
    }

    @Override
    public void onGetFreshDataSuccess(List<Object> listItems, String previousMarker, String currentMarker, List<CloudThumbnailListRsp.EventImageInfo> imageInfo) {
        // An empty listItems leaves eventList untouched. Otherwise imageInfo replaces eventList
        // wholesale.
        if(listItems.isEmpty()){
            loadingDialog.dismiss();
            finishRefreshLayout();
        }else{
            finishRefreshLayout();
            eventList.clear();
            eventList.addAll(imageInfo);
            binding.setHasData(eventList.size() != 0);
            eventAdapter.notifyDataSetChanged();
            loadingDialog.dismiss();
        }
    }

    private void finishRefreshLayout() {
        // Ends both spinners, because a result may come from either the refresh path or the
        // load-more path.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void onGetFreshDataFailed() {
        finishRefreshLayout();
        // Only a failed fresh fetch shows a toast. A failed load-more just stops the spinners.
        ToastUtil.showShort(getResources().getString(R.string.language_code_2102));
        loadingDialog.dismiss();
    }

    @Override
    public void onFailedResult(String errorMsg) {
        finishRefreshLayout();
        ToastUtil.showShort(errorMsg);
        loadingDialog.dismiss();
    }

    @Override
    public void onTokenError() {
        tokenErrorToLogin();
    }

    @Override
    public void on30DaysComboGuide(boolean show) {
        // The 30-day package guide row follows the flag. The null check skips it if llUpdate is
        // unset.
        if(llUpdate != null){
            if(show)
                llUpdate.setVisibility(View.VISIBLE);
            else
                llUpdate.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetFaceImageSuccess(List<CloudFaceImgRsp.ImageInfoBean> imageInfo) {

    }

    @Override
    public void generateTimeAlbumResult(String timeAlbumItemTime, CloudThumbnailListRsp.EventImageInfo imageInfo) {

    }

    @Override
    public void generateTimeAlbumFail() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 2){
            if(resultCode == RESULT_CANCELED){
                finish();
            }else if(resultCode == RESULT_OK){
                if(data != null){
                    NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    onActivityResultUpdateDeviceInfo(deviceInfo);
                }
            }
        }else if(requestCode == 256) {
            // After returning from the event player, the list is refetched only when today is
            // selected.
            if(mDate.equals(today)) {
                mCloudVideoListPresenter.clearItemsData();
                mCloudVideoListPresenter.onGetFreshCloudVideoList(mDate, String.valueOf(50), deviceBean.getUId());
            }
        }
    }
    /**
     * The parameter shadows the field. A null result keeps the current device. Otherwise the field
     * is replaced, saved through MainPageHelper.updateNewDeviceInfo, and the title is set from
     * getNickName().
     */
    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo deviceBean){
        if(deviceBean == null){
            return;
        }

        this.deviceBean = deviceBean;
        MainPageHelper.updateNewDeviceInfo(this.deviceBean);
        binding.tvTitle.setText(this.deviceBean.getNickName());
    }
}
