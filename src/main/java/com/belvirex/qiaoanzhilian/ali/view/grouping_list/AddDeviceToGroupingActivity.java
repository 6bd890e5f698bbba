/*
 * Lets the user pick devices that are not yet in the current grouping and add them to it. onCreate
 * reads the grouping id, name and return route from the intent first, because the device list is
 * filtered by that id. The list shows ungrouped devices ahead of devices in other groups. Tapping
 * Add sends the selected ids through AddDeviceToGroupPresenterImpl, with a confirmation dialog
 * first if any selected device already belongs to a group. On success the cached device list gets
 * the new grouping, and GroupDetailsActivity is opened.
 */
package com.belvirex.qiaoanzhilian.ali.view.grouping_list;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.belvirex.biz.main_page.AddDeviceRecyclerAdapter;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityAddDeviceToGroupingBinding;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class AddDeviceToGroupingActivity extends BelvirexBaseActivity implements AddDeviceToGroupPresenter, AddDeviceRecyclerAdapter.OnListener {

    @Override
    protected int getLayoutId() {
        // The layout is set through DataBindingUtil in onCreate instead.
        return 0;
    }

    private ActivityAddDeviceToGroupingBinding binding;

    AddDeviceRecyclerAdapter addDeviceRecyclerAdapter;

    AddDeviceToGroupPresenterImpl addDeviceToGroupPresenter;
    /**
     * -1 when the intent carries no "groupingId".
     */
    int groupingId;
    String groupingName;

    /**
     * Decides where quit returns: "2" opens GroupDetailsActivity; anything else, including a
     * missing or empty value, finishes with RESULT_OK.
     */
    String pageJump = "0";

    /**
     * Filled by getGroupingIdSreenDevice and given to the adapter; the selection logic and the
     * empty/list toggle read this same list.
     */
    List<NewDeviceInfo> mGetGroupingIdSreenDevice = new ArrayList<>();


    /**
     * Written only as a side effect of getDeviceId1, so it is valid only right after that call.
     */
    private boolean isAddDeviceToGroup = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_device_to_grouping);
        // Must run before initMainDeviceRecycleView, since groupingId is the filter used to build
        // the device list.
        parseIntent();
        initMainDeviceRecycleView();
        initView();
        initData();
    }


    private void parseIntent() {
        Intent intent = getIntent();
        groupingId = intent.getIntExtra("groupingId", -1);
        groupingName = intent.getStringExtra("groupingName");
        pageJump = intent.getStringExtra("pageJump");
    }

    private void initView() {

        binding.title.titleTv.setText(R.string.language_code_2994);
    }

    private void initMainDeviceRecycleView() {
        addDeviceRecyclerAdapter = new AddDeviceRecyclerAdapter(this, getGroupingIdSreenDevice(String.valueOf(groupingId)), "1");
        binding.rvDeviceList.getRecycledViewPool().clear();
        binding.rvDeviceList.setItemAnimator(new DefaultItemAnimator());
        binding.rvDeviceList.setAdapter(addDeviceRecyclerAdapter);
        binding.rvDeviceList.setLayoutManager(new LinearLayoutManager(this));
        addDeviceRecyclerAdapter.setOnListener(this);

        // Shows the empty-device view when the filter kept nothing.
        if (null != mGetGroupingIdSreenDevice && mGetGroupingIdSreenDevice.size() > 0) {
            binding.rvDeviceList.setVisibility(View.VISIBLE);
            binding.linNoDevice.setVisibility(View.GONE);
        } else {
            binding.rvDeviceList.setVisibility(View.GONE);
            binding.linNoDevice.setVisibility(View.VISIBLE);
        }
    }


    private void initData() {
        addDeviceToGroupPresenter = new AddDeviceToGroupPresenterImpl(this);

        binding.title.returnBack.setOnClickListener(view -> {
            quit();
        });
// 1.添加设备
        binding.tvAddToGroup.setOnClickListener(view -> {
            // getDeviceId1 both builds the id list and sets isAddDeviceToGroup, so the flag is
            // checked only after that call.
            if (null != getDeviceId1() && getDeviceId1().size() > 0) {
                if (isAddDeviceToGroup) { //给已分组设备分组
                    setDialog();
                } else {
                    addDeviceToGroupPresenter.getAddDeviceToGroupling(getDeviceId1(), groupingId);
                }
            }

        });
    }

    /**
     * 得到没有分组或者分组id不等于当前分组的设备，未分组的排在前面
     *
     * @param id
     * @return
     */
    public List<NewDeviceInfo> getGroupingIdSreenDevice(String id) {
        List<NewDeviceInfo> mNewAddDevice = MainPageHelper.getDeviceListData();
        ArrayList<NewDeviceInfo> mSortDeviceList = new ArrayList<>();
        if (null != mNewAddDevice) {
            for (int i = 0; i < mNewAddDevice.size(); i++) {
                if (TextUtils.isEmpty(mNewAddDevice.get(i).getGroupingId())) {
                    mSortDeviceList.add(mNewAddDevice.get(i));
                }
            }
            for (int i = 0; i < mNewAddDevice.size(); i++) {
                if (!TextUtils.isEmpty(mNewAddDevice.get(i).getGroupingId())) {
                    mSortDeviceList.add(mNewAddDevice.get(i));
                }
            }
        }
        for (int i = 0; i < mSortDeviceList.size(); i++) {
            NewDeviceInfo info = mSortDeviceList.get(i);
            info.setAddDeviceToGroup(false);
            if (!TextUtils.isEmpty(id) && !id.equalsIgnoreCase(info.getGroupingId())) {
                mGetGroupingIdSreenDevice.add(info);
            }
        }
        return mGetGroupingIdSreenDevice;
    }


    @Override
    public void onBackPressedSupport() {
        quit();
    }

    private void quit() {
        // A null or empty pageJump is normalized to "0" before the comparison.
        if (TextUtils.isEmpty(pageJump)) {
            pageJump = "0";
        }
        if (pageJump.equals("2")) {
            Intent intent = new Intent(AddDeviceToGroupingActivity.this, GroupDetailsActivity.class);
            intent.putExtra("groupingId", groupingId);
            intent.putExtra("groupingName", groupingName);
            startActivity(intent);
        } else {
            setResult(RESULT_OK, new Intent());
        }

        finish();
    }


    /**
     * 是否变灰
     *
     * @return
     */
    private Boolean isGreyShow() {
        // Greyed when no device is selected.
        if (getSelectDeviceList().size() > 0) {
            return false;
        }
        return true;

    }


    /**
     * 获取被选中的设备
     *
     * @return
     */
    private List<NewDeviceInfo> getSelectDeviceList() {
        List<NewDeviceInfo> mDeviceList = new ArrayList<>();
        if (null != mGetGroupingIdSreenDevice) {
            for (int i = 0; i < mGetGroupingIdSreenDevice.size(); i++) {
                // Selection is read through each entry's getDeviceInfo() flag.
                if (mGetGroupingIdSreenDevice.get(i).getDeviceInfo().isAddDeviceToGroup()) {
                    mDeviceList.add(mGetGroupingIdSreenDevice.get(i));
                }
            }
        }

        return mDeviceList;

    }

    private List<String> getDeviceId1() {
        List<String> mDeviceList = new ArrayList<>();
        // Reset before each scan; it becomes true if any selected device has a non-empty grouping
        // name, which routes the Add tap through setDialog. The selection is recomputed on every
        // getSelectDeviceList() call in the loop.
        isAddDeviceToGroup = false;
        for (int i = 0; i < getSelectDeviceList().size(); i++) {
            if (getSelectDeviceList().get(i).isAddDeviceToGroup()) {
                mDeviceList.add(getSelectDeviceList().get(i).getDeviceid());
            }
            if (!TextUtils.isEmpty(getSelectDeviceList().get(i).getGroupingName())) {
                isAddDeviceToGroup = true;
            }
        }
        return mDeviceList;

    }


    @Override
    public void addDeviceToGroupSuccess() {
        ToastUtil.showToast(getString(R.string.language_code_2989));
        // Each cached device whose UId matches a selected id (case-insensitively) gets the new
        // grouping id and name before the details page opens with the same pageJump.
        List<NewDeviceInfo> deviceListData = MainPageHelper.getDeviceListData();
        for (int i = 0; i < deviceListData.size(); i++) {
            for (int j = 0; j < getDeviceId1().size(); j++) {
                if (getDeviceId1().get(j).equalsIgnoreCase(deviceListData.get(i).getUId())) {
                    MainPageHelper.SetGroupingIdAndrName(deviceListData.get(i).getUId(), String.valueOf(groupingId), groupingName);
                }
            }
        }
        Intent intent = new Intent(AddDeviceToGroupingActivity.this, GroupDetailsActivity.class);
        intent.putExtra("groupingId", groupingId);
        intent.putExtra("groupingName", groupingName);
        intent.putExtra("pageJump", pageJump);
        startActivity(intent);
        finish();

    }

    @Override
    public void addDeviceToGroupFail(String errorMessage, String errorCode) {

    }


    @Override
    protected boolean enableButter() {
        return false;
    }


    @Override
    public void onItemClick(View itemView, NewDeviceInfo newDeviceInfo, int position, boolean isInSelect) {
        // The add button's selected state follows whether anything is selected after each item
        // tap.
        if (isGreyShow()) {
            binding.setInSelect(false);
        } else {
            binding.setInSelect(true);
        }
    }

    @Override
    public void onItemDeleteClick(View itemView, NewDeviceInfo newDeviceInfo, int position, boolean isInSelect) {

    }

    @Override
    public void showItemBackground(ImageView view, int file_type, int fromType, int pos, List<NewDeviceInfo> mData) {
        // Ignores a missing list or an out-of-range position before reading the device.
        if (mData == null || pos < 0 || pos >= mData.size())
            return;

        NewDeviceInfo mdevice = mData.get(pos);

        try {
            MyBitmapUtil.getHeadPath(mdevice.getUId(), new MyBitmapUtil.HeadPathListener() {
                @Override
                public void getHeadPath(String path) {
                    // A non-empty path loads through Glide with the default background as
                    // placeholder and error image. An empty path clears any pending Glide load and
                    // shows that background directly.
                    if (!TextUtils.isEmpty(path)) {
                        RequestOptions options = new RequestOptions();
                        options.placeholder(R.drawable.menu_item_large_bg);
                        options.error(R.drawable.menu_item_large_bg);
                        options.dontAnimate();
                        Glide.with(AddDeviceToGroupingActivity.this).load(path).apply(options).into(view);
                    } else {
                        Glide.with(AddDeviceToGroupingActivity.this).clear(view);
                        view.setScaleType(ImageView.ScaleType.FIT_XY);
                        view.setBackgroundResource(R.drawable.menu_item_large_bg);
                    }
                }

                @Override
                public void getHeadBitmap(Bitmap bm) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 给已分组设备重新分组前的确认和取消对话框
     */
    private void setDialog() {
        View view = getLayoutInflater().inflate(R.layout.sure_delete_dialog, null);
        Dialog dialog = new Dialog(this, R.style.Bottom_Dialog);
        dialog.setContentView(view);
        View mCancel = view.findViewById(R.id.tv_cancel);
        View mConfirm = view.findViewById(R.id.tv_confirm);
        TextView mTitle = view.findViewById(R.id.tv_title);
        mTitle.setText(R.string.language_code_2990);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                addDeviceToGroupPresenter.getAddDeviceToGroupling(getDeviceId1(), groupingId);
            }
        });
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = this.getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) passes UNSPECIFIED specs for both sides, so getMeasuredHeight returns the
        // content's natural height, which becomes the window height.
        view.measure(0, 0);
        layoutParams.height = view.getMeasuredHeight();
        layoutParams.alpha = 9f;
        window.setAttributes(layoutParams);
        dialog.show();

    }
}
