/*
 * Shows a device's backed-up cloud video entries in a three-column grid, loads them in pages of 50
 * and pull-to-refresh, and lets the user select and delete entries or open a tapped entry in a
 * player. The entries come either from the launching intent or from
 * GetBackupCsVideoListPresenterImpl, whose view callbacks use its static flag_page_index to decide
 * whether to replace or append. total_list is the shared state: the adapter shows it, the
 * selection helpers read its per-entry select flags, the delete result removes from it, and the
 * player launch publishes it. Deletion goes through DeleteCloudVideoStoragePresenterImpl, and
 * playback first fetches a URL through CloudVideoURLModelImpl.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud.backup;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.biz_vas.adapter.BackupCloudVideoListAdapter;
import com.belvirex.biz_vas.bean.EventGunVideoIndexInfo;
import com.belvirex.biz_vas.bean.EventVideoIndexInfo;
import com.belvirex.biz_vas.bean.EventVideoRsp;
import com.belvirex.biz_vas.callback.DeleteCloudVideoStorageView;
import com.belvirex.biz_vas.callback.GetBackupCloudVideoListView;
import com.belvirex.biz_vas.cloud_storage.CloudVideoURLModel;
import com.belvirex.biz_vas.cloud_storage.DeleteCloudVideoStoragePresenter;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.CommonGuarder;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.CloudVideoURLModelImpl;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.DeleteCloudVideoStoragePresenterImpl;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.GetBackupCsVideoListPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.ExtUtilsKt;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCloudPlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCloudPlayerThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.CloudBackupListWrapper;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.SimpleCloudPlayerActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;
import com.raldatro.lib_common_data.callback.CheckVasOpenDetailCallBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view for both the list presenter and the delete presenter, and as the callback
 * handed to the provisioning detail check that starts when a URL request fails with E_008_031.
 */
public class BackupCloudVideoListActivity extends BelvirexBaseActivity implements GetBackupCloudVideoListView, DeleteCloudVideoStorageView , CheckVasOpenDetailCallBack {

    @BindView(R.id.title_tv)
    TextView title_tv;

    @BindView(R.id.rv_backup_list)
    RecyclerView rv_backup_list;

    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    @BindView(R.id.tv_data_retry)
    TextView tx_empty;

    @BindView(R.id.iv_edit)
    ImageView iv_edit;

    @BindView(R.id.img_cancel)
    ImageView img_cancel;

    @BindView(R.id.all_true)
    ImageView all_true;

    @BindView(R.id.all_false)
    ImageView all_false;

    @BindView(R.id.tx_cancel)
    TextView tx_cancel;

    @BindView(R.id.tx_delete)
    ImageView tx_delete;//不能点击和能够点击的删除图标

    @BindView(R.id.tx_delete_new)
    TextView tx_delete_new;//不能点击和能够点击的删除文本

    @BindView(R.id.ll_top)
    LinearLayout ll_top;

    @BindView(R.id.return_back)
    ImageView return_back;

    @BindView(R.id.tx_mask)
    LinearLayout tx_mask;

    @BindView(R.id.tv_show_message_date)
    TextView tvShowMessageDate;


    BackupCloudVideoListAdapter adapter;
    SmartRefreshLayout mRefreshLayout;

    /**
     * Select-all toggle state; flipped by the all_true and all_false buttons, reset by img_cancel,
     * and read by updateSelectAllUI to choose which of the two icons is shown.
     */
    boolean isSelectAll = false;

    DeleteCloudVideoStoragePresenter deleteCloudVideoPresenter;

    /**
     * The list the adapter displays; after initData it is only changed in place with clear, addAll
     * and removeAll, and it is handed to CloudBackupListWrapper before a player starts.
     */
    List<GetBackupVideoListResponse.EventImageInfo> total_list = new ArrayList<>();


    //判断时间列表中是否有已经被选择项，无，变灰，有，正常显示
    void update() {

        if (isGreyShow()) {
            if (iv_edit.getVisibility() == View.GONE) {
                tx_delete_new.setTextColor(getResources().getColor(R.color.black_title2));
                tx_delete.setImageDrawable(getResources().getDrawable(R.drawable.tv_delete_gray));
            }

        }
        if (!isGreyShow()) {
            if (iv_edit.getVisibility() == View.GONE) {
                tx_delete_new.setTextColor(getResources().getColor(R.color.black_title1));
                tx_delete.setImageDrawable(getResources().getDrawable(R.drawable.tv_delete));
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_backup_cloud_video_list;
    }

    private GetBackupCsVideoListPresenterImpl presenter;

    private NewDeviceInfo deviceBean; // 设备数据类
    private CloudVideoURLModelImpl cloudVideoURLModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run first: it creates the presenter and sets total_list, both of which
        // initView passes to the presenter, the adapter and the listeners.
        initData();
        initView();
    }

    private void initData() {
        presenter = new GetBackupCsVideoListPresenterImpl(this);
        deviceBean = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        // The list extra is an unchecked cast of a serialized value; when the launching screen
        // supplies it, no request is made at start.
        total_list = (List<GetBackupVideoListResponse.EventImageInfo>) getIntent().getSerializableExtra("BackupVideoList");

        if (null == total_list) {
            total_list = new ArrayList<>();
            // Requests page 1 with 50 entries; the result arrives in getBackupListSuccess, which
            // replaces the list when flag_page_index is 1.
            presenter.getBackupCsVideoList(deviceBean, 50, 1);
        }
    }

    private void initView() {
        // The load-more listener reads this list back through getLast_list to judge whether
        // another page can exist.
        presenter.setLast_list(total_list);
        cloudVideoURLModel = new CloudVideoURLModelImpl();
        deleteCloudVideoPresenter = new DeleteCloudVideoStoragePresenterImpl(this);
        title_tv.setText(R.string.language_code_888);
        tx_empty.setText(R.string.language_code_890);
        ImageView iv_data_error = (ImageView) findViewById(R.id.iv_data_error);
        iv_data_error.setImageDrawable(getResources().getDrawable(R.drawable.not_device));
        adapter = new BackupCloudVideoListAdapter(this, total_list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rv_backup_list.setLayoutManager(gridLayoutManager);
        rv_backup_list.setAdapter(adapter);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // A last page shorter than 50 entries means there is nothing more: with 32 entries
                // a toast is shown and loading stops at once, while with 50 entries page
                // flag_page_index + 1 is requested. The 4000 ms delay only ends the spinner if no
                // response arrives first, since each list callback calls finishLoadMore.
                if (presenter.getLast_list().size() < 50) {
                    ToastUtil.showShort(getResources().getString(R.string.language_code_3));
                    refreshlayout.finishLoadMore();
                } else {
                    refreshlayout.finishLoadMore(4000);
                    presenter.getBackupCsVideoList(deviceBean, 50, GetBackupCsVideoListPresenterImpl.flag_page_index + 1);
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads only when nothing is shown; with entries present it just
                // stops the spinner, so a non-empty list is never replaced by a refresh.
                if (total_list.size() <= 0) {
                    presenter.getBackupCsVideoList(deviceBean, 50, 1);
                    refreshlayout.finishRefresh(4000);
                } else {
                    refreshlayout.finishRefresh();
                }
            }
        });

        adapter.setOnItemClick(new BackupCloudVideoListAdapter.onItemClick() {

            @Override
            public void onItemCLick(int position, GetBackupVideoListResponse.EventImageInfo data) {
                // A tap does not open the player directly; the entry's playback URL is fetched
                // first and the player starts only on success.
                getCloudVideoUrl(data, position);
            }

            @Override
            public void onIsSelectCloudVideo() {
                // Selection changes made inside the adapter recolour the delete controls.
                update();
            }
        });

        // Shows the empty state for the initial list, which stays empty while the first page is
        // still loading.
        updateEmptyListUi();
    }

    /**
     * Edit mode is entered with iv_edit and left with img_cancel or tx_cancel; delete_mask asks
     * for confirmation before deleting.
     */
    @OnClick({R.id.iv_edit,
            R.id.tx_cancel,
            R.id.return_back,
            R.id.img_cancel,
            R.id.all_true,
            R.id.all_false,
            R.id.delete_mask})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_back: {
                finish();
                break;
            }
            case R.id.tx_cancel: {
                // Leaves edit mode without clearing the entries' select flags, unlike img_cancel,
                // which sets every entry back to unselected.
                adapter.setEdit(false);
                iv_edit.setVisibility(View.VISIBLE);
                tx_delete.setVisibility(View.GONE);
                tx_mask.setVisibility(View.GONE);
                tx_cancel.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                break;
            }
            case R.id.delete_mask: {
                // Deletion needs at least one selected entry; otherwise only a toast is shown.
                int size = getSelectMsgList().size();
                if (size > 0) {
                    setDialog();
                } else {
                    ToastUtil.showShort(R.string.language_code_2698);
                }
                break;
            }
            case R.id.img_cancel: {
                adapter.setEdit(false);
                // Clearing every select flag here means edit mode starts with nothing selected the
                // next time it is entered.
                isSelectAll = false;
                setAllSelect(isSelectAll);
                updateSelectAllUI();
                adapter.notifyDataSetChanged();
                tx_cancel.setVisibility(View.GONE);
                return_back.setVisibility(View.VISIBLE);
                img_cancel.setVisibility(View.GONE);
                all_true.setVisibility(View.GONE);
                all_false.setVisibility(View.GONE);
                iv_edit.setVisibility(View.VISIBLE);
                tx_mask.setVisibility(View.GONE);
                break;
            }
            case R.id.all_true: {
                // 全选
                all_true.setVisibility(View.GONE);
                all_false.setVisibility(View.VISIBLE);
                // The flag is flipped rather than set, and updateSelectAllUI then sets the two
                // icons from the flag, so the icons and the entries stay consistent with
                // isSelectAll.
                isSelectAll = !isSelectAll;
                setAllSelect(isSelectAll);
                updateSelectAllUI();
                update();
                // 更新adapter
                adapter.notifyDataSetChanged();
                break;
            }
            case R.id.all_false: {
                // 取消全选
                all_true.setVisibility(View.VISIBLE);
                all_false.setVisibility(View.GONE);
                isSelectAll = !isSelectAll;
                setAllSelect(isSelectAll);
                updateSelectAllUI();
                update();
                // 更新adapter
                adapter.notifyDataSetChanged();
                break;
            }

            case R.id.iv_edit: {
                // Edit mode is refused while the list is empty.
                if (total_list.size() <= 0) {
                    ToastUtil.showShort(R.string.language_code_890);
                } else {
                    adapter.setEdit(true);
                    iv_edit.setVisibility(View.GONE);
                    tx_delete.setVisibility(View.VISIBLE);
                    tx_mask.setVisibility(View.VISIBLE);
                    tx_cancel.setVisibility(View.GONE);
                    img_cancel.setVisibility(View.VISIBLE);
                    all_true.setVisibility(View.VISIBLE);
                    all_false.setVisibility(View.GONE);
                    return_back.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                    // Runs after iv_edit has been hidden, so update treats the screen as being in
                    // edit mode and colours the delete controls; on entry with nothing selected
                    // they turn grey.
                    update();
                }


                break;
            }
            default:
        }
    }


    @Override
    public void getBAckupListSizeSuccess(GetBackupVideoListResponse.CsBackupSumInfo csInfo) {

    }

    @Override
    public void getBackupListSuccess(List<GetBackupVideoListResponse.EventImageInfo> dataList, NewDeviceInfo deviceInfo) {
        NormalDialog.getInstance().dismissWaitingDialog();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        // Page 1 replaces the list and any later page appends to it; after pages 1 and 2 of 50
        // entries each, total_list holds 100.
        if (GetBackupCsVideoListPresenterImpl.flag_page_index == 1) {
            total_list.clear();
            total_list.addAll(dataList);
        } else {
            total_list.addAll(dataList);
        }

        adapter.setmList(total_list);
        adapter.notifyDataSetChanged();
        updateEmptyListUi();
    }

    @Override
    public void getBackupListFail() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(getString(R.string.language_code_2102));
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void getBackupListError(String errorCode) {
        NormalDialog.getInstance().dismissWaitingDialog();

        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();

        // Each of the first three codes shows its own message and closes the screen, E_000_003
        // sends the user to login, and any other code shows the general failure text with the code
        // appended.
        if ("E_008_034".equals(errorCode)) {
            ToastUtil.showShort(getString(R.string.language_code_891));
            finish();
        } else if ("E_008_031".equals(errorCode)) {
            ToastUtil.showShort(getString(R.string.language_code_1601));
            finish();
        } else if ("E_008_032".equals(errorCode)) {
            ToastUtil.showShort(getString(R.string.language_code_1602));
            finish();
        } else if ("E_000_003".equals(errorCode)) {
            tokenErrorToLogin();
        } else {
            ToastUtil.showShort(getString(R.string.language_code_2102) + errorCode);
        }
    }

    private void updateEmptyListUi() {
        // Guards against being called before the views are bound.
        if (null == rl_empty) {
            return;
        }
        // An empty list also resets the toolbar: the edit icon is shown again and the delete,
        // mask, cancel and select-all controls are hidden, for example after every entry has been
        // deleted.
        if (null == total_list || total_list.size() <= 0) {
            rl_empty.setVisibility(View.VISIBLE);
            iv_edit.setVisibility(View.VISIBLE);
            tx_delete.setVisibility(View.GONE);
            tx_mask.setVisibility(View.GONE);
            tx_cancel.setVisibility(View.GONE);
            all_false.setVisibility(View.GONE);
            all_true.setVisibility(View.GONE);
        } else {
            rl_empty.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the player from the shape of the response. Missing index info or an empty video_info
     * list stops with a toast. A video_info list with one stream opens GunBallCloudPlayerActivity,
     * one with two or more streams opens GunBallCloudPlayerThreeActivity with only the first two
     * URLs, and no video_info opens SimpleCloudPlayerActivity with the play duration.
     */
    private void toSimpleCloudPlayerActivity(EventVideoRsp eventVideoRsp, GetBackupVideoListResponse.EventImageInfo data, int position) {
        EventVideoIndexInfo indexInfo = eventVideoRsp.getIndex_info();
        if (indexInfo == null) {
            ToastUtil.showLong(getResources().getString(R.string.language_code_243));
            return;
        }
        if (eventVideoRsp.getVideo_info() != null) {
            List<EventGunVideoIndexInfo> videoIndexInfoList = eventVideoRsp.getVideo_info();
            if (videoIndexInfoList.isEmpty()) {
                ToastUtil.showLong(getResources().getString(R.string.language_code_243));
                return;
            }
            Intent intent = null;
            if (videoIndexInfoList.size() == 1) {
                intent = new Intent(this, GunBallCloudPlayerActivity.class);
                intent.putExtra("gun_url", "" + videoIndexInfoList.get(0).getPlay_url());
            } else {
                intent = new Intent(this, GunBallCloudPlayerThreeActivity.class);
                intent.putExtra("gun_url", "" + videoIndexInfoList.get(0).getPlay_url());
                intent.putExtra("gun_url2", "" + videoIndexInfoList.get(1).getPlay_url());
            }
            intent.putExtra("cloud_play_type", 2);//2:备份云视频
            intent.putExtra("url", "" + indexInfo.getPlay_url());
            intent.putExtra("activity", "BackupCloudVideo");
            intent.putExtra("dev_version", deviceBean.getDeviceVersion());
            intent.putExtra("DEVICE_INFO", deviceBean);
            intent.putExtra("support_backup", "N");
            // The whole list is shared through a static field of CloudBackupListWrapper rather
            // than the intent, and position is the tapped item's index in that same list.
            CloudBackupListWrapper.mCloudBackupList = total_list;
            intent.putExtra("position", position);
            intent.putExtra("BackupCsData", ExtUtilsKt.convert2BackupCsData(data, ""));

            // Entries whose image type is "001" also receive the isTimeAlum flag and the entry
            // itself.
            if ("001".equals(data.getImageType())) {
                intent.putExtra("isTimeAlum", true);
                intent.putExtra("EventImageInfoBackUp", data);
            }
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, SimpleCloudPlayerActivity.class);
            intent.putExtra("cloud_play_type", 2);//2:备份云视频
            intent.putExtra("url", "" + indexInfo.getPlay_url());
            intent.putExtra("cloudVideoTime", indexInfo.getPlay_duration());
            intent.putExtra("activity", "BackupCloudVideo");
            intent.putExtra("dev_version", deviceBean.getDeviceVersion());
            intent.putExtra("DEVICE_INFO", deviceBean);
            intent.putExtra("support_backup", "N");
            CloudBackupListWrapper.mCloudBackupList = total_list;
            intent.putExtra("position", position);
            intent.putExtra("BackupCsData", ExtUtilsKt.convert2BackupCsData(data, ""));

            if ("001".equals(data.getImageType())) {
                intent.putExtra("isTimeAlum", true);
                intent.putExtra("EventImageInfoBackUp", data);
            }
            startActivity(intent);
        }
    }

    @Override
    public void deleteCloudVideoStorageSuccess(List<DeleteCloudVideoStorageResponse.EventResult> deleteList) {

        NormalDialog.getInstance().dismissWaitingDialog();

        // Matching entries are first collected and then removed in one step, so total_list is not
        // changed while it is being scanned.
        List<GetBackupVideoListResponse.EventImageInfo> list = new ArrayList<>();

        for (int j = 0; j < deleteList.size(); j++) {
            // An entry is removed only when its result string is "success" or "null"; for example,
            // with results success for A and a failure for B, only A leaves the list. Every list
            // entry with a matching event id is collected, including duplicates.
            if ("success".equals(deleteList.get(j).getResult()) || "null".equals(deleteList.get(j).getResult())) {
                for (int k = 0; k < total_list.size(); k++) {
                    if (deleteList.get(j).getEvent_id().equals(total_list.get(k).getEvent_id())) {
                        GetBackupVideoListResponse.EventImageInfo eventImageInfo = total_list.get(k);
                        list.add(eventImageInfo);
                    }
                }
            }
        }

        // removeAll relies on EventImageInfo equality to find the collected entries.
        total_list.removeAll(list);

        adapter.setmList(total_list);
        adapter.notifyDataSetChanged();
        updateEmptyListUi();
    }

    @Override
    public void deleteCloudVideoStorageFail() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.language_code_166);
    }

    @Override
    public void deleteCloudVideoStorageError(String errorCode) {
        NormalDialog.getInstance().dismissWaitingDialog();
        // E_000_003 sends the user to login; any other code shows the delete failure text with the
        // code appended.
        if ("E_000_003".equals(errorCode)) {
            tokenErrorToLogin();
        } else {
            ToastUtil.showShort(getString(R.string.language_code_166) + errorCode);
        }
    }

    private void getCloudVideoUrl(GetBackupVideoListResponse.EventImageInfo data, int position) {

        // Success goes straight to toSimpleCloudPlayerActivity on whatever thread the model calls
        // back on, while both failure paths post to the UI thread through onGetDataFailedShow.
        cloudVideoURLModel.getVideoURLByEventId(data, deviceBean.getUId(), new CloudVideoURLModel.URLCallback() {
            @Override
            public void onGetURLSuccess(EventVideoRsp eventVideoRsp) {
                toSimpleCloudPlayerActivity(eventVideoRsp, data, position);
            }

            @Override
            public void onGetURLFailed() {
                onGetDataFailedShow(null);
            }

            @Override
            public void onGetURLFailedResult(String result) {
                onGetDataFailedShow(result);
            }
        });
    }

    private void onGetDataFailedShow(String result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null or empty result shows the general failure toast. E_008_031 starts the
                // provisioning detail check with this activity as its callback, E_008_041 shows
                // its own toast, and any other code is only logged.
                if (TextUtils.isEmpty(result))
                    ToastUtil.showShort(getResources().getString(R.string.language_code_2102));
                else {
                    Log.e("BackupCloud", "result:" + result);
                    if ("E_008_031".equalsIgnoreCase(result)) {
                        VasProvisionModelImpl.getInstance().vasOpenDetail(BackupCloudVideoListActivity.this, deviceBean, false, BackupCloudVideoListActivity.this, true);
                    } else if ("E_008_041".equalsIgnoreCase(result)) {
                        ToastUtil.showShort(R.string.language_code_3094);
                    }
                }
            }
        });

    }

    @Override
    public void guideFirmwareUpgrade(NewDeviceInfo deviceInfo) {
        // The provisioning check calls this when the device needs a firmware upgrade; the guidance
        // is delegated to CommonGuarder.
        CommonGuarder.guardFirmwareUpgrade(this, deviceInfo);
    }

    /**
     * Only sets the flag on every entry; callers must notify the adapter themselves so that the
     * grid redraws.
     */
    private void setAllSelect(boolean isSelect) {
        for (int i = 0; i < total_list.size(); i++) {
            total_list.get(i).setSelect(isSelect);
        }
    }

    private void updateSelectAllUI() {
        if (isSelectAll) {
            all_true.setVisibility(View.GONE);
            all_false.setVisibility(View.VISIBLE);
        } else {
            all_true.setVisibility(View.VISIBLE);
            all_false.setVisibility(View.GONE);
        }
    }

    /**
     * The bottom confirmation dialog shows the number of selected entries. The selection is
     * captured when the dialog opens, so Confirm deletes exactly those entries even if the
     * selection changes later.
     */
    private void setDialog() {
        View dialog = getLayoutInflater().inflate(R.layout.sure_delete_dialog, null);
        Dialog bottomDialog = new Dialog(this, R.style.Bottom_Dialog);
        bottomDialog.setContentView(dialog);

        View tv_cancel = dialog.findViewById(R.id.tv_cancel);
        View tv_confirm = dialog.findViewById(R.id.tv_confirm);
        View tv_title = dialog.findViewById(R.id.tv_title);

        TextView title = (TextView) dialog.findViewById(R.id.tv_title);
        List<GetBackupVideoListResponse.EventImageInfo> list = getSelectMsgList();
        title.setText(getString(R.string.language_code_1720, list.size()));

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开始删除，显示等待框
                NormalDialog.getInstance().showWaitingDialog(BackupCloudVideoListActivity.this, getResources().getString(R.string.language_code_556), true);
                // The waiting dialog shown here is dismissed by the delete success, fail or error
                // callback.
                deleteCloudVideoPresenter.deleteBackupCloudVideoStorage(list, deviceBean.getUId());
                bottomDialog.dismiss();
            }
        });
        bottomDialog.setContentView(dialog);
        Window dialogWindow = bottomDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        // The dialog spans the full screen width and is pinned to the bottom edge through the
        // gravity set above.
        lp.width = (int) getResources().getDisplayMetrics().widthPixels; // 宽度
        // A measure spec of 0 is UNSPECIFIED with size 0, so the measured height is the layout's
        // natural content height.
        dialog.measure(0, 0);
        lp.height = dialog.getMeasuredHeight();

        lp.alpha = 9.0f; // 透明度
        dialogWindow.setAttributes(lp);
        bottomDialog.show();
    }

    /**
     * Builds a new list of the selected entries in display order; it is empty when nothing is
     * selected or total_list is null.
     */
    private List<GetBackupVideoListResponse.EventImageInfo> getSelectMsgList() {

        List<GetBackupVideoListResponse.EventImageInfo> selectMsgList = new ArrayList<>();

        if (total_list != null) {
            for (int i = 0; i < total_list.size(); i++) {
                if (total_list.get(i).isSelect()) {
                    selectMsgList.add(total_list.get(i));
                }
            }
        }

        return selectMsgList;
    }

    /**
     * True when no entry is selected, which update uses to grey out the delete controls.
     */
    private Boolean isGreyShow() {
        List<GetBackupVideoListResponse.EventImageInfo> selectMsgList = this.getSelectMsgList();
        if (selectMsgList.size() > 0) {
            return false;
        }
        return true;
    }

}
