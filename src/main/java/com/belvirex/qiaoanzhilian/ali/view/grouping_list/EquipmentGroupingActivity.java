/*
 * Puts one device, named by the deviceId extra, into either an existing group or a newly created
 * one. On start it queries the user's groups and lists them; tapping a row copies that group's
 * name into the text field. Add checks the name and asks the presenter to create the group. The
 * device is then added to the new group, or to the tapped group when creation fails with
 * E_006_081. Skip, back and a successful add all leave through
 * NewMainDeviceListActivity.bindSuccessClearTopToPlayer with the same device id, then finish.
 */
package com.belvirex.qiaoanzhilian.ali.view.grouping_list;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvirex.biz.main_page.EquipmentGroupingAdapter;
import com.belvirex.biz_am.login.JooTextWatcher;
import com.belvirex.common.util.EmojiFilter;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityEquipmentGroupingBinding;
import com.raldatro.lib_common_data.bean.v3.AddGrouplingResponse;
import com.raldatro.lib_common_data.bean.v3.QueryGroupingListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 设置设备分组
 */
public class EquipmentGroupingActivity extends BelvirexBaseActivity implements AddGroupingPresenter {

    private ActivityEquipmentGroupingBinding binding;
    GroupingPresenterImpl groupingPresenter;
    EquipmentGroupingAdapter adapter;
    /**
     * Holds the list from the last query, then the adapter's list after each Add tap;
     * addGrouplingFail reads its element at mPosition.
     */
    List<QueryGroupingListResponse.GroupingList> groupingListList;
    /**
     * Index of the last tapped row; it stays 0 until a row is tapped.
     */
    private int mPosition;
    private String mDeviceid;
    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_equipment_grouping);
        parseIntent();
        initView();
        initData();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        mDeviceid = intent.getStringExtra("deviceId");
    }

    private void initView() {
        binding.titleTv.setText(R.string.language_code_2962);
        binding.functionTv.setText(R.string.skip);
        binding.etGroupingName.addTextChangedListener(mTextWatcher);

        InputFilter[] inputFilters = new InputFilter[1];
        inputFilters[0] = new EmojiFilter(30);
        binding.etGroupingName.setFilters(inputFilters);

        // groupingListList is still unset at this point; the fetched rows reach the adapter later
        // through setDeviceNames in queryGroupingListSuccess.
        adapter = new EquipmentGroupingAdapter(this, groupingListList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.rlGroups.setLayoutManager(mLayoutManager);
        binding.rlGroups.setAdapter(adapter);

        binding.functionTv.setOnClickListener(v -> {
            NewMainDeviceListActivity.bindSuccessClearTopToPlayer(this, mDeviceid);
            finish();
        });
        adapter.setOnItemClickListener(new EquipmentGroupingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mPosition = position;
                // Row position indexes groupingListList, which queryGroupingListSuccess fills with
                // the same list it gives the adapter.
                binding.etGroupingName.setText(groupingListList.get(position).getGroupingName());
                binding.etGroupingName.requestFocus();
                //将光标移至文字末尾
                binding.etGroupingName.setSelection(binding.etGroupingName.getText().length());
            }
        });
    }

    private void initData() {
        groupingPresenter = new GroupingPresenterImpl(this);
        // The query is sent before the click listeners are attached; its result arrives later
        // through queryGroupingListSuccess or queryGroupingListFail.
        groupingPresenter.getQueryGroupingList();
        binding.deleteIv.setOnClickListener(v -> {
            binding.etGroupingName.setText("");
            // Clearing the field fires the watcher as well, so setClearDeviceNames runs twice on
            // this path.
            adapter.setClearDeviceNames();
        });
        binding.tvAdded.setOnClickListener(v -> {
            String groupName = binding.etGroupingName.getText().toString().trim();
            if (TextUtils.isEmpty(groupName)) {
                ToastUtil.showToast(R.string.language_code_2968, 0);
                return;
            }
            // Reloads the list from the adapter so the isSelect flags match the rows as shown now.
            groupingListList = adapter.getGroupingList();
            boolean isExist = false;
            // Example: with rows "Home" (selected) and "Office", typing "Office" matches an
            // unselected row, so a toast shows and nothing is sent; typing "Home" matches only the
            // selected row and goes on to creation. The match uses equals, so it is
            // case-sensitive.
            for (int i = 0; i < groupingListList.size(); i++) {
                if (groupingListList.get(i).getGroupingName().equals(groupName) && !groupingListList.get(i).isSelect()) {
                    isExist = true;
                }
            }
            if (isExist) {
                ToastUtil.showToast(R.string.language_code_3085, 0);
                return;
            }
            groupingPresenter.getAddGroupling(groupName);
        });
    }

    private TextWatcher mTextWatcher = new JooTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(binding.etGroupingName.getText().toString().trim().isEmpty()) {
                binding.setInput(false);
                // Emptying the field, by typing or through the delete icon, also calls
                // setClearDeviceNames on the adapter.
                adapter.setClearDeviceNames();
            } else {
                binding.setInput(true);
            }
        }
    };

    @Override
    public void onBackPressedSupport() {
        quit();
    }

    private void quit() {
        NewMainDeviceListActivity.bindSuccessClearTopToPlayer(this, mDeviceid);
        finish();
    }

    @Override
    public void queryGroupingListSuccess(List<QueryGroupingListResponse.GroupingList> groupingListResponses) {
        groupingListList = groupingListResponses;
        // The select-group flag is only turned on here; a null or empty list leaves it as it was.
        if (groupingListResponses != null && groupingListResponses.size() > 0) {
            binding.setIsSelectGroup(true);
        }
        adapter.setDeviceNames(groupingListResponses);
    }

    @Override
    public void queryGroupingListFail() {
        binding.setIsSelectGroup(false);
    }

    @Override
    public void addGrouplingSuccess(AddGrouplingResponse addGrouplingResponse) {
        if (addGrouplingResponse != null) {
            // The single device id is wrapped in a one-element list and added to the group the
            // server just created.
            groupingPresenter.getAddDeviceToGroupling(getDeviceId(mDeviceid), addGrouplingResponse.getGroupingId());
        }
    }

    private List<String> getDeviceId(String deviceId) {
        List<String> list = new ArrayList<>();
        list.add(deviceId);
        return list;
    }

    @Override
    public void addGrouplingFail(String message, String errorCode) {
        if ("E_006_081".equals(errorCode)) { //create group failed. The group name has been used
            // For this code the device is added to the group at mPosition, the last tapped row,
            // instead of to a new group; any other code just shows the server message.
            int groupingId = groupingListList.get(mPosition).getGroupingId();
            groupingPresenter.getAddDeviceToGroupling(getDeviceId(mDeviceid), groupingId);
        } else {
            ToastUtil.showToast(message);
        }
    }

    @Override
    public void addDeviceToGroupSuccess() {
        // Leaves through the same hand-off as skip and back, so every exit passes the device id
        // on.
        NewMainDeviceListActivity.bindSuccessClearTopToPlayer(this, mDeviceid);
        finish();
    }

    @Override
    public void addDeviceToGroupFail(String message, String errorCode) {

    }
}
