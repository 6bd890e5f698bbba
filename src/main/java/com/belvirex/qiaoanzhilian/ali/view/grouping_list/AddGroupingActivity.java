/*
 * Lets the user create a new device group by typing a name or by picking one of seven preset names
 * from a grid, then creates it through GroupingPresenterImpl. Tapping a grid cell fills the text
 * field. A text watcher keeps the binding's input flag in step with the field and clears the grid
 * highlight once the field is empty. The Add button sends the trimmed name; on success the screen
 * opens AddDeviceToGroupingActivity for the new group and finishes, and on failure it shows the
 * server message. Back and the title arrow both finish with result code 33.
 */
package com.belvirex.qiaoanzhilian.ali.view.grouping_list;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;

import com.belvirex.biz_am.login.JooTextWatcher;
import com.belvirex.biz_dm.adapter.DeviceAliasNameAdapter;
import com.belvirex.common.util.EmojiFilter;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityAddGroupingBinding;
import com.raldatro.lib_common_data.bean.v3.AddGrouplingResponse;
import com.raldatro.lib_common_data.bean.v3.QueryGroupingListResponse;

import java.util.List;

/**
 * @Description: 新建分组
 */
public class AddGroupingActivity extends BelvirexBaseActivity implements AddGroupingPresenter {

    private ActivityAddGroupingBinding binding;
    GroupingPresenterImpl groupingPresenter;
    DeviceAliasNameAdapter adapter;

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        // The layout comes from DataBindingUtil in onCreate, not from this id.
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before initView and initData, since both reach every view
        // through binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_grouping);
        initView();
        initData();
    }

    private void initView() {
        binding.title.titleTv.setText(R.string.language_code_2986);
        binding.etGroupingName.addTextChangedListener(mTextWatcher);

        InputFilter[] inputFilters = new InputFilter[1];
        // Replaces any filters already on the field with a single EmojiFilter.
        inputFilters[0] = new EmojiFilter(30);
        binding.etGroupingName.setFilters(inputFilters);

        //初始化其他gridview
        final String[] deviceNames = new String[]{getString(R.string.language_code_574),
                getString(R.string.language_code_2974),
                getString(R.string.language_code_2973),
                getString(R.string.language_code_2972),
                getString(R.string.language_code_572),
                getString(R.string.language_code_2971),
                getString(R.string.language_code_2970)};
        // Grid position is an index into deviceNames, so the click handler reads the chosen name
        // back by position.
        adapter = new DeviceAliasNameAdapter(this, deviceNames);
        binding.gridView.setAdapter(adapter);
        // A transparent selector hides the default press highlight on grid cells.
        binding.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        binding.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setSelectPos(position);
                // Setting the text fires mTextWatcher, which sees non-empty text and only sets the
                // input flag, so the highlight set just above survives.
                binding.etGroupingName.setText(deviceNames[position]);
                binding.etGroupingName.requestFocus();
                //将光标移至文字末尾
                binding.etGroupingName.setSelection(binding.etGroupingName.getText().length());
            }
        });
    }

    private void initData() {
        groupingPresenter = new GroupingPresenterImpl(this);
        binding.title.returnBack.setOnClickListener(v -> quit());
        binding.deleteIv.setOnClickListener(v -> {
            binding.etGroupingName.setText("");
        });
        binding.tvAdded.setOnClickListener(v -> {
            // The name is trimmed, so a whitespace-only entry is rejected with a toast and no
            // request is sent.
            String groupName = binding.etGroupingName.getText().toString().trim();
            if (TextUtils.isEmpty(groupName)) {
                ToastUtil.showToast(R.string.language_code_2968, 0);
                return;
            }
            groupingPresenter.getAddGroupling(groupName);
        });
    }

    private TextWatcher mTextWatcher = new JooTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the field itself rather than s and trims it, so "  " counts as empty; adapter
            // is null-checked because this watcher is attached before initView assigns it.
            if(binding.etGroupingName.getText().toString().trim().isEmpty()) {
                binding.setInput(false);
                if (adapter != null) {
                    adapter.setSelectPos(-1);
                }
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
        // Result code 33 with an empty Intent is returned by both back paths; a successful create
        // finishes through addGrouplingSuccess without setting a result.
        setResult(33, new Intent());
        finish();
    }

    @Override
    public void addGrouplingSuccess(AddGrouplingResponse addGrouplingResponse) {
        ToastUtil.showToast(getString(R.string.language_code_2964));

        Intent intent = new Intent(AddGroupingActivity.this, AddDeviceToGroupingActivity.class);
        // Hands the server's id and name, plus pageJump "2", to the next screen; finishing here
        // means back from that screen does not return to this form.
        intent.putExtra("groupingId", addGrouplingResponse.getGroupingId());
        intent.putExtra("groupingName", addGrouplingResponse.getGroupingName());
        intent.putExtra("pageJump", "2");
        startActivity(intent);
        finish();
    }

    @Override
    public void addGrouplingFail(String message, String errorCode) {
        ToastUtil.showToast(message);
    }

    /**
     * The remaining AddGroupingPresenter callbacks are empty; this screen only asks its presenter
     * to create a group.
     */
    @Override
    public void addDeviceToGroupSuccess() {

    }

    @Override
    public void addDeviceToGroupFail(String message, String errorCode) {

    }

    @Override
    public void queryGroupingListSuccess(List<QueryGroupingListResponse.GroupingList> groupingListResponses) {

    }

    @Override
    public void queryGroupingListFail() {

    }
}
