/*
 * Shows the devices of one grouping and lets the user rename the grouping, add devices to it,
 * remove one device or delete the whole grouping. parseIntent fills the grouping id, name, count
 * and device list, and the RecyclerView adapter is built on that same list, so parseIntent must
 * run before initMainDeviceRecycleView. initData binds the labels, creates
 * GroupDetailsPresenterImpl and wires the click handlers. Removals and deletion go through the
 * setDialog confirmation, then to the presenter, whose success callbacks update the adapter or
 * close the screen through quit(). The position under confirmation is shared between setDialog and
 * removeDeviceGrouplingSuccess through mPosition.
 */
package com.belvirex.qiaoanzhilian.ali.view.grouping_list;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belvirex.biz.main_page.DeleteDeviceRecyclerAdapter;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGroupDetailsBinding;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryGroupingListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看分组信息(Group Information)
 */
public class GroupDetailsActivity extends BelvirexBaseActivity implements AddGroupDetailsPresenter, DeleteDeviceRecyclerAdapter.OnListener {

    private ActivityGroupDetailsBinding binding;

    /**
     * Decides where quit() goes: "1" reopens the main device list, anything else returns a result
     * to the caller. It is only read from the intent when no GroupingList object was passed, so in
     * that case it stays "0".
     */
    String pageJump="0";
    /**
     * Adapter position saved by setDialog and read by removeDeviceGrouplingSuccess to delete that
     * row; it is -1 when the dialog is for deleting the whole grouping.
     */
    int mPosition;
    /**
     * The same list object is handed to the adapter, so changes to its items show up in the rows
     * after a notify.
     */
    List<NewDeviceInfo> mGetGroupingIdSreenDevice;

    int groupingId;
    String groupingName;
    /**
     * Server-reported count when a GroupingList was passed, otherwise the size of the locally
     * filtered device list.
     */
    int groupindCount;

    GroupDetailsPresenterImpl groupDetailsPresenter;

    DeleteDeviceRecyclerAdapter addDeviceRecyclerAdapter;
    QueryGroupingListResponse.GroupingList groupingList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_details);
        parseIntent();
        initMainDeviceRecycleView();
        initView();
        initData();
    }

    private void parseIntent(){
        Intent intent = getIntent();
        groupingList = (QueryGroupingListResponse.GroupingList) intent.getSerializableExtra("GroupingList");

        // A serialized GroupingList extra takes priority; without it the id, name and pageJump
        // come from plain extras, and a missing groupingId defaults to 0.
        if (groupingList != null) {
            groupingId = groupingList.getGroupingId();
            groupingName = groupingList.getGroupingName();
            groupindCount = groupingList.getDeviceCount();
            mGetGroupingIdSreenDevice = MainPageHelper.getmNewDeviceListData(String.valueOf(groupingId));
        } else {
            groupingId = intent.getIntExtra("groupingId", 0);
            mGetGroupingIdSreenDevice = getGroupingIdSreenDevice(String.valueOf(groupingId));
            // Here the count cannot come from the server, so it is the number of matching local
            // devices, e.g. 4 devices whose grouping id is "12" gives 4.
            groupindCount = mGetGroupingIdSreenDevice.size();
            groupingName = intent.getStringExtra("groupingName");
            pageJump = intent.getStringExtra("pageJump");
        }
    }

    private void initView(){
        binding.title.titleTv.setText(R.string.language_code_2984);
    }

    private void initMainDeviceRecycleView(){
        // Uses mGetGroupingIdSreenDevice, so parseIntent must already have filled it.
        addDeviceRecyclerAdapter = new DeleteDeviceRecyclerAdapter(this, mGetGroupingIdSreenDevice,"2");
        binding.rvDeviceList.getRecycledViewPool().clear();
        binding.rvDeviceList.setItemAnimator(new DefaultItemAnimator());
        binding.rvDeviceList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvDeviceList.setAdapter(addDeviceRecyclerAdapter);

        //在recycleView的item里新增点击事件
        addDeviceRecyclerAdapter.setOnListener(this);

    }

    private void initData(){
        binding.tvGropName.setText(groupingName);


        // Label plus count in brackets, e.g. a count of 3 gives "<label> (3)".
        binding.tvDeviceCount.setText(getString(R.string.language_code_2041)+" ("+groupindCount+")");

        groupDetailsPresenter = new GroupDetailsPresenterImpl(this);

        binding.title.returnBack.setOnClickListener(view -> {
            quit();
        });

        binding.rlGroupsName.setOnClickListener(view -> {
            Intent intent = new Intent(GroupDetailsActivity.this, EditGroupingNameActivity.class);
            intent.putExtra("groupingId", groupingId);
            intent.putExtra("groupingName", groupingName);
            // Request code 1 is what onActivityResult checks to pick up the edited name.
            startActivityForResult(intent,1);
        });

        binding.linAddDevicesToThisGroup.setOnClickListener(view -> {
            Intent intent = new Intent(GroupDetailsActivity.this, AddDeviceToGroupingActivity.class);
            intent.putExtra("groupingId", groupingId);
            intent.putExtra("groupingName", groupingName);
            intent.putExtra("pageJump","3");
            startActivity(intent);
            // This screen is closed rather than kept under the add screen, which receives pageJump
            // "3".
            finish();
        });

        binding.tvDeleteGroup.setOnClickListener(view -> {
            //先更新数据
            if(addDeviceRecyclerAdapter!=null) {
                // Takes the adapter's current rows so devices removed on this screen are not
                // counted.
                mGetGroupingIdSreenDevice = addDeviceRecyclerAdapter.getListData();
            }

            // A grouping that still holds devices needs confirmation (position -1, judge "2"); an
            // empty one is deleted at once.
            if(mGetGroupingIdSreenDevice!=null && mGetGroupingIdSreenDevice.size()>0) {
                setDialog(-1, "2");
            }else{
                groupDetailsPresenter.getDeleteGroupling(groupingId);
            }
        });

    }


    /**
     * Linear scan of MainPageHelper's full device list keeping devices whose grouping id matches
     * case-insensitively; an empty id skips every item and yields an empty list, and a device with
     * a null grouping id never matches.
     */
    public List<NewDeviceInfo> getGroupingIdSreenDevice(String groupingId) {
        List<NewDeviceInfo> allList = MainPageHelper.getDeviceListData();
        List<NewDeviceInfo> groupingIdList = new ArrayList<>();
        NewDeviceInfo info = null;
        for (int i = 0; i < allList.size(); i++) {
            info = allList.get(i);
            if (TextUtils.isEmpty(groupingId)) {
                continue;
            }
            if (groupingId.equalsIgnoreCase(info.getGroupingId())) {
                groupingIdList.add(info);
            }
        }
        return groupingIdList;
    }



    @Override
    public void onBackPressedSupport() {
        quit();
    }

    /**
     * With pageJump "1" the main device list is started with FLAG_ACTIVITY_CLEAR_TOP and an
     * "OnRefresh" extra; otherwise RESULT_OK with an empty intent goes to the caller. Both paths
     * finish this activity, and a null or empty pageJump counts as "0".
     */
    private void quit() {
        if (TextUtils.isEmpty(pageJump)) {
            pageJump = "0";
        }

        if(pageJump.equals("1")){
            Intent intent = new Intent(GroupDetailsActivity.this , NewMainDeviceListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("OnRefresh" , "OnRefresh");
            startActivity(intent);
        }else{
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);

        }

        finish();
    }


    @Override
    protected int getLayoutId() {
        // The content view is set through DataBindingUtil.setContentView in onCreate rather than
        // through this id.
        return 0;
    }

    @Override
    protected boolean enableButter() {
        return false;
    }


    /**
     * Returns a list with at most one uid, the one at position, e.g. position 2 of 5 devices gives
     * the third device's uid; a position out of range such as -1 gives an empty list.
     */
    private List<String> getDeviceId(int position) {

        List<String > deviceId = new ArrayList<>();
        Log.e("TAG", "mGetGroupingIdSreenDevice.size():" +  mGetGroupingIdSreenDevice.size());
        for (int i = 0; i < mGetGroupingIdSreenDevice.size(); i++){
            if (i == position){
                Log.e("TAG", "uid:" + mGetGroupingIdSreenDevice.get(i).getUId());
                deviceId.add(mGetGroupingIdSreenDevice.get(i).getUId());
            }

        }

        return deviceId;
    }


    @Override
    public void showItemBackground(ImageView view, int groupPosition, int childPosition, int position, List<NewDeviceInfo> deviceInfos) {

        if (deviceInfos == null) {
            return;
        }

        if (position < 0 || position >= deviceInfos.size()) {
            return;
        }

        NewDeviceInfo info = deviceInfos.get(position);
        try {
            MyBitmapUtil.getHeadPath(info.getUId(), new MyBitmapUtil.HeadPathListener() {
                @Override
                public void getHeadPath(String headPath) {
                    if(!TextUtils.isEmpty(headPath)) {

                        RequestOptions options = new RequestOptions();

                        options.placeholder(R.drawable.menu_item_large_bg);
                        options.error(R.drawable.menu_item_large_bg);
                        options.dontAnimate();
                        Glide.with(GroupDetailsActivity.this).load(headPath).apply(options).into(view);

                    }else{
                        Glide.with(GroupDetailsActivity.this).clear(view);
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

    @Override
    public void onItemClick(View view, NewDeviceInfo device, int position, boolean isOnline) {

    }

    @Override
    public void onItemDeleteClick(View view, NewDeviceInfo device, int position, boolean isOnline) {
        if (isOnline) {
            setDialog(position, "1");
        }
    }


    /**
     * judge "1" asks to remove the device at position from the grouping; judge "2" asks to delete
     * the grouping and also shows the content text. Confirm dismisses the dialog and sends the
     * matching request; cancel only dismisses.
     */
    private void setDialog(int position, String judge){
        mPosition = position;
        View view = getLayoutInflater().inflate(R.layout.grouping_delete_dialog, null);
        final Dialog dialog = new Dialog(GroupDetailsActivity.this, R.style.Bottom_Dialog);
        dialog.setContentView(view);
        view.findViewById(R.id.tv_cancel);
        view.findViewById(R.id.tv_confirm);
        view.findViewById(R.id.tv_title);
        view.findViewById(R.id.tv_content);

        TextView textTitile = (TextView) view.findViewById(R.id.tv_title);
        TextView textContent = (TextView) view.findViewById(R.id.tv_content);
        if (judge.equals("1")) {
            textTitile.setText(R.string.language_code_2976);
            textContent.setVisibility(View.GONE);
        } else if (judge.equals("2")){
            textTitile.setText(R.string.language_code_2980);
            textContent.setVisibility(View.VISIBLE);
            textContent.setText(R.string.language_code_2978);
        }

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (judge.equals("1")) {
                    // position is the method parameter captured by this listener, and the same
                    // value was stored in mPosition for the success callback.
                    groupDetailsPresenter.getRemoveDeviceGroupling(getDeviceId(position), groupingId);
                } else if (judge.equals("2")) {
                    groupDetailsPresenter.getDeleteGroupling(groupingId);

                }
            }
        });

        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // The dialog sits at the bottom of the screen and takes the full display width.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.x = 0;
        lp.y =0;
        lp.width = (int) getResources().getDisplayMetrics().widthPixels;
        view.measure( 0, 0);
        lp.alpha = 9f; //透明度
        dialogWindow.setAttributes(lp);
        dialog.show();
    }


    @Override
    public void removeDeviceGrouplingSuccess() {
        ToastUtil.showToast(getString(R.string.language_code_2975));
        addDeviceRecyclerAdapter.deleteData(mPosition);
        binding.tvDeviceCount.setText(getString(R.string.language_code_2041)+" ("+addDeviceRecyclerAdapter.getSize()+")");
    }

    @Override
    public void removeDeviceGrouplingFail(String codeMessage, String code) {

    }

    @Override
    public void deleteGrouplingSuccess() {
        ToastUtil.showToast(getString(R.string.language_code_2977));
        if(mGetGroupingIdSreenDevice!=null) {
            for(int i=0;i<mGetGroupingIdSreenDevice.size();i++) {
                mGetGroupingIdSreenDevice.get(i).setGroupingId("");
                mGetGroupingIdSreenDevice.get(i).setGroupingName("");

            }
        }

        quit();

    }

    @Override
    public void deleteGrouplingFail(String codeMessage, String code) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only results for request code 1 that carry data are handled; an empty name is ignored. A
        // new name updates the label and each listed device, then the adapter redraws.
        if (requestCode == 1 && data != null) {
            String groupingName =data.getStringExtra("groupingName");
            if(!TextUtils.isEmpty(groupingName)) {
                this.groupingName = groupingName;
                binding.tvGropName.setText(this.groupingName);
                if(mGetGroupingIdSreenDevice!=null) {
                    for(int i=0;i<mGetGroupingIdSreenDevice.size();i++) {
                        mGetGroupingIdSreenDevice.get(i).setGroupingName(this.groupingName);
                    }
                }

                if(addDeviceRecyclerAdapter!=null){
                    addDeviceRecyclerAdapter.notifyDataSetChanged();
                }
            }


        }

    }
}
