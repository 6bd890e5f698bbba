/*
 * Renames an existing group. The group id and current name arrive as Intent extras, and the name
 * is prefilled in a text field. Save sends the id and the trimmed text to
 * GroupingListPresenterImpl. Only a successful rename returns the new name to the caller; back and
 * the title arrow do not, and a failure keeps the screen open.
 */
package com.belvirex.qiaoanzhilian.ali.view.grouping_list;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;

import androidx.databinding.DataBindingUtil;

import com.belvirex.biz_am.login.JooTextWatcher;
import com.belvirex.common.util.EmojiFilter;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityEditGroupingNameBinding;
import com.raldatro.lib_common_data.bean.v3.QueryGroupingListResponse;

import java.util.List;

/**
 * @Description: 编辑保存 分组名称
 */
public class EditGroupingNameActivity extends BelvirexBaseActivity implements AddGroupingListPresenter {

    private ActivityEditGroupingNameBinding binding;
    GroupingListPresenterImpl groupingListPresenter;
    String groupingName;
    int groupingId;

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
        // parseIntent runs before initData, which copies groupingName into the field; a missing id
        // falls back to 0.
        parseIntent();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_grouping_name);
        initView();
        initData();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        groupingId = intent.getIntExtra("groupingId",  0);
        groupingName = intent.getStringExtra("groupingName");
    }

    private void initView() {
        binding.title.titleTv.setText(R.string.language_code_3154);
        binding.etGroupingName.addTextChangedListener(mTextWatcher);

        InputFilter[] inputFilters = new InputFilter[1];
        inputFilters[0] = new EmojiFilter(30);
        binding.etGroupingName.setFilters(inputFilters);
    }

    private void initData() {
        groupingListPresenter = new GroupingListPresenterImpl(this);
        // mTextWatcher is already attached by initView, so this prefill also sets the input flag
        // to match the starting name.
        binding.etGroupingName.setText(groupingName);
        binding.title.returnBack.setOnClickListener(v -> quit(false));
        binding.deleteIv.setOnClickListener(v -> {
            binding.etGroupingName.setText("");
        });
        binding.tvSave.setOnClickListener(v -> {
            String groupName = binding.etGroupingName.getText().toString().trim();
            // There is no empty check here; the trimmed text, empty or not, goes to the presenter
            // as is.
            groupingListPresenter.getUpGroupling(groupingId, groupName);
        });
    }

    private TextWatcher mTextWatcher = new JooTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(binding.etGroupingName.getText().toString().trim().isEmpty()) {
                binding.setInput(false);
            } else {
                binding.setInput(true);
            }
        }
    };

    @Override
    public void onBackPressedSupport() {
        quit(false);
    }

    /**
     * RESULT_OK is set on every path, so the caller tells a save apart by the groupingName extra,
     * present only when isSave is true and the trimmed text is not empty.
     */
    private void quit(boolean isSave) {
        Intent intent = new Intent();
        if (isSave) {
            String groupName = binding.etGroupingName.getText().toString().trim();
            if (!groupName.isEmpty()) {
                intent.putExtra("groupingName", groupName);
            }
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void upGrouplingNameSuccess() {
        ToastUtil.showToast(getResources().getString(R.string.language_code_2723));
        // quit(true) reads the field again, so the returned name is the field's current trimmed
        // text.
        quit(true);
    }

    @Override
    public void upGrouplingNameFail(String message, String errorCode) {
        // The screen stays open with the text kept, so the user can edit and save again.
        ToastUtil.showToast(message);
    }

    /**
     * Query callbacks are empty; this screen only requests renames.
     */
    @Override
    public void queryGroupingListSuccess(List<QueryGroupingListResponse.GroupingList> groupingListResponses) {

    }

    @Override
    public void queryGroupingListFail() {

    }
}
