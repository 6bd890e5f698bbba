/*
 * Shows the user's groupings in a vertical list, opens a grouping's details on tap, and lets the
 * user drag groupings into a new order and save it. Server calls go through
 * GroupingListPresenterImpl, which is given this activity and answers through the
 * AddGroupingListPresenter callbacks below. The first load happens in onResume, which also
 * refreshes the list after returning from another screen. upTitle switches between normal mode and
 * sort-edit mode: it swaps the title and buttons and attaches or detaches drag support. Leaving
 * the screen returns the grouping count to the caller.
 */
package com.belvirex.qiaoanzhilian.ali.view.grouping_list;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvirex.biz.main_page.GroupsUpdataRecyclerAdapter;
import com.belvirex.biz.main_page.SimpleItemTouchHelperCallback;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGroupingSettingsBinding;
import com.raldatro.lib_common_data.bean.v3.GroupingSortInfo;
import com.raldatro.lib_common_data.bean.v3.QueryGroupingListResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GroupingSettingsActivity extends BelvirexBaseActivity implements AddGroupingListPresenter {
    private ActivityGroupingSettingsBinding binding;
    private String TAG = "GroupingSettingsActivity";
    GroupingListPresenterImpl groupingListPresenter;
    /**
     * Starts empty and is replaced by each successful query; quit reports its size.
     */
    List<QueryGroupingListResponse.GroupingList> mGroupingLists = new ArrayList<>();
    GroupsUpdataRecyclerAdapter groupsUpdataRecyclerAdapter;
    ItemTouchHelper itemTouchHelper;

    @Override
    protected int getLayoutId() {
        // The layout is inflated in onCreate through data binding instead.
        return 0;
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_grouping_settings);
        initView();
        initData();
    }

    private void initView() {
        binding.titleTv.setText(getResources().getString(R.string.language_code_2984));
    }

    private void initData() {
        groupsUpdataRecyclerAdapter = new GroupsUpdataRecyclerAdapter(this);
        groupingListPresenter = new GroupingListPresenterImpl(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.rvGroupsNameList.setLayoutManager(layoutManager);
        binding.rvGroupsNameList.setAdapter(groupsUpdataRecyclerAdapter);
        groupsUpdataRecyclerAdapter.setList(mGroupingLists);
        // The touch helper is built here but attached only in edit mode, so items can be dragged
        // only while sorting.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(groupsUpdataRecyclerAdapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        binding.returnBack.setOnClickListener(v -> quit());
        binding.rlAddGroups.setOnClickListener(v -> startActivity(new Intent(this, AddGroupingActivity.class)));
        groupsUpdataRecyclerAdapter.setOnItemClickListener(new GroupsUpdataRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(GroupingSettingsActivity.this, GroupDetailsActivity.class);
                // Reads from mGroupingLists by the adapter's position, which relies on the adapter
                // showing that list in the same order.
                intent.putExtra("GroupingList", mGroupingLists.get(position));
                startActivity(intent);
            }
        });
        binding.imgEditSort.setOnClickListener(v -> {
            upTitle(true);
        });
        binding.imgCancel.setOnClickListener(v -> {
            // Cancelling re-queries the server, so the fresh sorted list replaces any drag order
            // that was not saved.
            upTitle(false);
            if (groupingListPresenter != null) {
                groupingListPresenter.getQueryGroupingList();
            }
        });
        binding.imgConfirm.setOnClickListener(v -> {
            // Each item's new position becomes its sort value. For example, ids 7, 3, 9 in dragged
            // order give (0, 7), (1, 3), (2, 9). An empty adapter sends an empty list.
            List<GroupingSortInfo> groupingSortInfoList = new ArrayList<>();
            if (groupsUpdataRecyclerAdapter != null && groupsUpdataRecyclerAdapter.getList().size() > 0) {
                for (int i = 0; i < groupsUpdataRecyclerAdapter.getList().size(); i++) {
                    groupingSortInfoList.add(new GroupingSortInfo(i, ((QueryGroupingListResponse.GroupingList) groupsUpdataRecyclerAdapter.getList().get(i)).getGroupingId()));
                }
            }
            groupingListPresenter.getUpdateGroupingSort(groupingSortInfoList);
            upTitle(false);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The re-query happens only when the confirm button is hidden, that is, outside edit mode,
        // so coming back mid-edit keeps the dragged order on screen.
        if (groupingListPresenter != null && binding.imgConfirm.getVisibility() == View.GONE) {
            groupingListPresenter.getQueryGroupingList();
        }
    }

    /**
     * The binding's isEditSort flag is set opposite to isEdit. Leaving edit mode sets it to true
     * whatever the list size; queryGroupingListSuccess decides it from the count instead.
     */
    private void upTitle(boolean isEdit) {
        if (isEdit) {
            binding.setIsEditSort(false);
            groupsUpdataRecyclerAdapter.setEdit(true);
            binding.returnBack.setVisibility(View.GONE);
            binding.imgCancel.setVisibility(View.VISIBLE);
            binding.imgConfirm.setVisibility(View.VISIBLE);
            binding.titleTv.setText(getResources().getString(R.string.language_code_2985));
            binding.rlAddGroups.setVisibility(View.GONE);
            if (itemTouchHelper != null) {
                itemTouchHelper.attachToRecyclerView(binding.rvGroupsNameList);
            }
        } else {
            binding.setIsEditSort(true);
            groupsUpdataRecyclerAdapter.setEdit(false);
            binding.returnBack.setVisibility(View.VISIBLE);
            binding.imgCancel.setVisibility(View.GONE);
            binding.imgConfirm.setVisibility(View.GONE);
            binding.titleTv.setText(getResources().getString(R.string.language_code_2984));
            binding.rlAddGroups.setVisibility(View.VISIBLE);
            if (itemTouchHelper != null) {
                // Passing null detaches the helper and turns dragging off.
                itemTouchHelper.attachToRecyclerView(null);
            }
        }
    }

    @Override
    public void onBackPressedSupport() {
        // The system back action takes the same path as the on-screen back button, so the caller
        // always gets a result.
        quit();
    }

    /**
     * 退出本页面
     */
    private void quit() {
        Intent intent = new Intent();
        // The caller receives the number of groupings from the last successful query, with
        // RESULT_OK.
        intent.putExtra("GroupSize", mGroupingLists.size());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 查询分组列表成功
     *
     * @param mGroupingLists
     */
    @Override
    public void queryGroupingListSuccess(List<QueryGroupingListResponse.GroupingList> mGroupingLists) {
        Log.e(TAG, "queryGroupingListSuccess");
        // A null list from the server is replaced with an empty one, so the sort and later size()
        // calls never see null.
        this.mGroupingLists = mGroupingLists != null ? mGroupingLists : new ArrayList<>();
        // Sorting is offered only with two or more groupings; with one or none, the edit-sort flag
        // is false.
        if (mGroupingLists != null && mGroupingLists.size() >= 2) {
            binding.setIsEditSort(true);
        } else {
            binding.setIsEditSort(false);
        }
        Collections.sort(this.mGroupingLists, new Comparator<QueryGroupingListResponse.GroupingList>() {
            @Override
            public int compare(QueryGroupingListResponse.GroupingList o1, QueryGroupingListResponse.GroupingList o2) {
                // Ascending by sort value: sorts 2, 0, 1 are shown in the order 0, 1, 2.
                return o1.getSort() - o2.getSort();
            }
        });
        groupsUpdataRecyclerAdapter.setList(this.mGroupingLists);
    }

    /**
     * A failed query leaves the previously shown list unchanged.
     */
    @Override
    public void queryGroupingListFail() {
    }


    /**
     * 修改分组名字失败
     *
     * @param rename_name
     * @param groupingId
     */
    @Override
    public void upGrouplingNameFail(String rename_name, String groupingId) {

    }

    @Override
    public void upGrouplingNameSuccess() {
    }
}
