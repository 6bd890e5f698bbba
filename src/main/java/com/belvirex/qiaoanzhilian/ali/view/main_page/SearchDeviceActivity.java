/*
 * Lists the user's devices from MainPageHelper and narrows the list by nickname as the user types.
 * The search runs only after 800 ms without further input. The adapter calls back into this
 * activity, through OnListener, to fill each row's thumbnail and online status, and to report
 * taps. A tap looks the device up again by uid in the helper's full list. It then opens a player
 * screen chosen by platform and by DeviceConfig checks. mAllNewDeviceInfo holds the unfiltered
 * list, while mSearchNewDeviceListData is one reused list that is refilled on each search and
 * handed to the adapter.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz.main_page.SearchDeviceRecyclerAdapter;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.play.AliCameraPlayerActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.gun_ball.AliGunBallCameraPlayerActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye.AliGunBallCameraPlayerNewThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallCameraPlayerNewFourActivity;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallCameraPlayerNewThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.DoorbellCloudPlayBackTransitionActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.PanoramaPlayerActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchDeviceActivity extends BaseActivity implements SearchDeviceRecyclerAdapter.OnListener {

    @BindView(R.id.name_et)
    EditText name_et;
    @BindView(R.id.title_tv)
    TextView tv_title;
    @BindView(R.id.rv_name_list)
    RecyclerView rv_name_list;

    private String TAG = "SearchDeviceActivity";
    /**
     * Replaced in initMainDeviceRecycleView by the helper's device list; it is the source for
     * every search and is shown again when the text is empty.
     */
    List<NewDeviceInfo> mAllNewDeviceInfo = new ArrayList<>();
    SearchDeviceRecyclerAdapter searchDeviceRecyclerAdapter;

    /**
     * Created with the no-argument constructor while the activity is built, so delayRun runs on
     * the main thread, where the adapter may be updated.
     */
    private Handler handler = new Handler();
    /**
     * name_et is set to null by the binding's unbind, so a delayed run that fires after that does
     * nothing.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            if (name_et != null) {
                Log.e(TAG, "输入完成后：" + name_et.getText().toString());
                String searchText = name_et.getText().toString();
                itemSearchDevice(searchText);
            }
        }
    };

    /**
     * The same instance is cleared and refilled by each search rather than replaced.
     */
    private List<NewDeviceInfo> mSearchNewDeviceListData = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_device;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initMainDeviceRecycleView();
    }

    private void initView() {
        tv_title.setText(getString(R.string.language_code_1306));

        name_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (delayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }

                //延迟800ms，如果不再输入字符，则执行该线程的run方法
                handler.postDelayed(delayRun, 800);
            }
        });

    }

    private void initMainDeviceRecycleView() {
        mAllNewDeviceInfo = MainPageHelper.getDeviceListData();
        // The adapter starts out holding the same list object as mAllNewDeviceInfo.
        searchDeviceRecyclerAdapter = new SearchDeviceRecyclerAdapter(this, mAllNewDeviceInfo);

        if (rv_name_list != null) {

            rv_name_list.getRecycledViewPool().clear();
            rv_name_list.setItemAnimator(new DefaultItemAnimator());
            rv_name_list.setAdapter(searchDeviceRecyclerAdapter);
            rv_name_list.setLayoutManager(new LinearLayoutManager(this));

        }

        // The listener is set after the adapter is attached, so row callbacks reach this activity.
        searchDeviceRecyclerAdapter.setOnListener(this);
    }

    @OnClick(R.id.return_back)
    void ReturnBack() {
        finish();
    }

    @Override
    public void onItemClick(View view, String uid, int position) {
        // The position refers to the list currently shown, which may be filtered. The uid is
        // therefore mapped back to an index in the full list. For example, the only search hit at
        // position 0 may sit at index 5 there. A result of -1 (uid not found) ignores the tap.
        int pos = MainPageHelper.getPositionByUid(uid);
        if (pos == -1){
            return;
        }
        NewDeviceInfo deviceInfo = MainPageHelper.getDeviceListData().get(pos);
        // A device on neither platform opens nothing.
        if(deviceInfo.isPlatformBelvirex()){
            toPlayerActivity(deviceInfo);
        }else if (deviceInfo.isPlatformAli()){
            toAliCameraPlayerActivity(deviceInfo);
        }
    }

    private boolean validPosition(int position){
        // False for a null list or for any index outside 0 to size-1.
        if (mAllNewDeviceInfo ==null || position < 0 || position >= mAllNewDeviceInfo.size()){
            return false;
        }
        return true;
    }

    @Override
    public void showItemBackground(final ImageView view, int platformType, int deviceType, int position, List<NewDeviceInfo> listData) {
        // Bounds are checked against the list the adapter passes in, which may be the filtered
        // one.
        if (listData != null && position >= 0 && position < listData.size()) {
            NewDeviceInfo newDeviceInfo = listData.get(position);

            try {
                // The cached thumbnail path is looked up by uid, and the answer arrives through
                // the listener. Any exception thrown by the lookup is only printed, and the row
                // keeps its current image.
                MyBitmapUtil.getHeadPath(newDeviceInfo.getUId(), new MyBitmapUtil.HeadPathListener() {
                    @Override
                    public void getHeadPath(String headCachePath) {


                        // The answer can arrive after the activity is gone, and Glide refuses to
                        // start a load for a destroyed activity.
                        if (isDestroyed()) {
                            return;
                        }


                        if (!TextUtils.isEmpty(headCachePath)) {
                            RequestOptions requestOptions = new RequestOptions();
                            requestOptions.placeholder(R.drawable.menu_item_large_bg);
                            requestOptions.error(R.drawable.menu_item_large_bg);
                            requestOptions.dontAnimate();
                            Glide.with(SearchDeviceActivity.this).load(headCachePath).apply(requestOptions).into(view);
                        } else {
                            // Clearing cancels any pending Glide load into this recycled view, so
                            // an earlier row's image cannot land here later.
                            Glide.with(SearchDeviceActivity.this).clear(view);
                            view.setScaleType(ImageView.ScaleType.FIT_XY);
                            view.setBackgroundResource(R.drawable.menu_item_large_bg);
                        }
                    }

                    @Override
                    public void getHeadBitmap(Bitmap bitmap) {

                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onPlayStatusShow(TextView view, int position, TextView isPlayingview, List<NewDeviceInfo> listData) {
        if (listData != null && position >= 0 && position < listData.size()) {
            // Online rows get the play icon and green text; offline rows get the offline icon and
            // orange text.
            if (listData.get(position).isDeviceOnline()) {
                view.setBackgroundResource(R.drawable.device_play);
                isPlayingview.setTextColor(Color.parseColor("#00CB2F"));
                isPlayingview.setText(getString(R.string.language_code_893));
            } else {
                view.setBackgroundResource(R.drawable.play_offline);
                isPlayingview.setTextColor(Color.parseColor("#FF9900"));
                isPlayingview.setText(getString(R.string.language_code_176));
            }
        }
    }

    private void itemSearchDevice(String name){
        // An empty search restores the full list.
        if (!TextUtils.isEmpty(name)){
            if (mSearchNewDeviceListData != null){
                mSearchNewDeviceListData.clear();
            }
            if (mAllNewDeviceInfo != null && mAllNewDeviceInfo.size() > 0){
                for (int i = 0; i < mAllNewDeviceInfo.size(); i++) {
                    NewDeviceInfo newDeviceInfo = mAllNewDeviceInfo.get(i);
                    // Both sides are lowercased, so typing "door" matches a device named "Front
                    // Door".
                    String nickName = newDeviceInfo.getNickName().toLowerCase();
                    String searchText = name.toLowerCase();
                    // case-insensitive match on the nickname
                    if (nickName.contains(searchText)){
                        mSearchNewDeviceListData.add(newDeviceInfo);
                    }
                }
            }

            searchDeviceRecyclerAdapter.setmList(mSearchNewDeviceListData);
            // notifyDataSetChanged redraws every row, since the whole list content may have
            // changed.
            searchDeviceRecyclerAdapter.notifyDataSetChanged();


        }else{
            searchDeviceRecyclerAdapter.setmList(mAllNewDeviceInfo);
            searchDeviceRecyclerAdapter.notifyDataSetChanged();
        }
    }

    private void toAliCameraPlayerActivity(NewDeviceInfo newDeviceInfo) {

        Intent intent = new Intent();
        // A null device_type skips the NVR name check and falls to the binocular check alone. In
        // both branches the three-camera gun-ball player is tested before the two-camera one, and
        // anything else gets the single-camera player.
        if(newDeviceInfo.getAliInfo().getDevice_type() != null){
            if (newDeviceInfo.getAliInfo().getDevice_type().equals("NVR") || newDeviceInfo.getAliInfo().getDevice_type().equals("nvr") ||
                    DeviceConfig.BinocularLensType(newDeviceInfo)) {
                if (DeviceConfig.ThreeCamera(newDeviceInfo)){
                    intent.setClass(this, AliGunBallCameraPlayerNewThreeActivity.class);
                }else{
                    intent.setClass(this, AliGunBallCameraPlayerActivity.class);
                }
            }else{
                intent.setClass(this, AliCameraPlayerActivity.class);
            }
        }else{
            if (DeviceConfig.BinocularLensType(newDeviceInfo)) {
                if (DeviceConfig.ThreeCamera(newDeviceInfo)){
                    intent.setClass(this, AliGunBallCameraPlayerNewThreeActivity.class);
                }else{
                    intent.setClass(this, AliGunBallCameraPlayerActivity.class);
                }
            }else{
                intent.setClass(this, AliCameraPlayerActivity.class);
            }
        }

        // Every player screen receives the device under the same "DEVICE_INFO" key.
        intent.putExtra("DEVICE_INFO", newDeviceInfo);
        startActivity(intent);
    }

    protected void toPlayerActivity(NewDeviceInfo newDeviceInfo) {
        // Any waiting dialog is dismissed before leaving for the player.
        NormalDialog.getInstance().dismissWaitingDialog();
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", newDeviceInfo);
        // The first matching check wins: panorama (only with a non-null model), then isLing, then
        // binocular with three, four or otherwise two cameras, and finally the single-camera
        // player.
        if (newDeviceInfo.getDeviceModel() != null && DeviceConfig.panoDevice(newDeviceInfo)) {
            intent.setClass(this, PanoramaPlayerActivity.class);
        }else if(DeviceConfig.isLing(newDeviceInfo))
        {
            intent.setClass(this, DoorbellCloudPlayBackTransitionActivity.class);
        } else {
            if (DeviceConfig.BinocularLensType(newDeviceInfo)) {
                if (DeviceConfig.ThreeCamera(newDeviceInfo)) {
                    intent.setClass(this, GunBallCameraPlayerNewThreeActivity.class);
                } else if (DeviceConfig.FourCamera(newDeviceInfo)){
                    intent.setClass(this, GunBallCameraPlayerNewFourActivity.class);
                }else {
                    intent.setClass(this, GunBallCameraPlayerNewActivity.class);
                }
            } else {
                intent.setClass(this, CameraPlayerNewActivity.class);
            }
        }
        startActivity(intent);
    }
}
