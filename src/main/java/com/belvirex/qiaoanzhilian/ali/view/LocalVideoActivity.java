/*
 * Shows a local-video page and a download page in a ViewPager2 with matching tabs, and runs a
 * title bar that switches between normal mode and edit mode. onCreate builds the two fragments and
 * the adapter, styles the tabs and picks the start page from the intent, then wires the title-bar
 * clicks. The fragments list serves every page lookup: index 0 decides whether the edit icon
 * shows, and the current index is checked for EditModeChangeListener to pass on edit and
 * select-all changes. Edit mode hides the title and tabs and locks swiping, so the page cannot
 * change until edit mode ends.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.adapter.LocalVideoActivityAdapter;
import com.belvirex.qiaoanzhilian.ali.view.fragment.LocalVideoFragment;
import com.belvirex.qiaoanzhilian.ali.view.fragment.VideoDownloadFragment;

import java.util.ArrayList;
import java.util.List;

public class LocalVideoActivity extends BaseActivity {

    /**
     * Intent extra key read by parseIntent; its value decides the start page in onCreate.
     */
    public static final String PAGE_KEY = "page_key";
    /**
     * Only this exact value of PAGE_KEY opens the download page at index 1; a missing or different
     * value opens index 0.
     */
    public static final String TO_LOADING_PAGE ="to_loading_page";
    private static final String TAG = "LocalVideoFragment";

    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.img_cancel)
    public ImageView img_cancel;
    @BindView(R.id.function_iv)
    public ImageView function_iv;
    @BindView(R.id.tv_cancel_all)
    public TextView tvCancelAll;
    @BindView(R.id.all_true)
    public View all_true;
    @BindView(R.id.all_false)
    public View all_false;
    @BindView(R.id.return_back)
    public ImageView return_back;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager2 viewPager2;
    /**
     * Spacer that is visible only while edit mode is on.
     */
    @BindView(R.id.view_space)
    View mViewEditSpace;

    private LocalVideoActivityAdapter adapter;
    /**
     * Filled in onCreate with the local-video fragment at index 0 and the download fragment at
     * index 1. getCurrentPage, updateLocalVideo and editMode all index into this list, so its
     * order must match the adapter's pages.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab titles by position, read in onConfigureTab. It needs one entry per fragment, so a page
     * added without a title here would index past the array.
     */
    private final int[] titleRes = new int[]{R.string.language_code_2927, R.string.language_code_2595};
    private String pageKey;

    /**
     * Leaves pageKey null when there is no intent or no such extra, which falls through to the
     * default page.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            pageKey = intent.getStringExtra(PAGE_KEY);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_video;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are used right after super.onCreate, so binding must already be done by
        // then. The edit icon and the cancel-all text start hidden, and onPageSelected shows the
        // icon once a page is chosen.
        function_iv.setVisibility(View.GONE);
        tvCancelAll.setVisibility(View.GONE);
        //设置标题
        titleTv.setText(com.belvirex.qiaoanzhilian.R.string.language_code_194);
        parseIntent();
        // The pager does not save its own state, so after recreation the page comes only from the
        // setCurrentItem call below.
        viewPager2.setSaveEnabled(false);
        fragments.add(new LocalVideoFragment());
        fragments.add(new VideoDownloadFragment());
        adapter = new LocalVideoActivityAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        viewPager2.setAdapter(adapter);
        // Added before the mediator attaches, so a tab with no custom view yet is skipped by the
        // null checks.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A selected tab gets single-line, dark, bold 16sp text, and onTabUnselected
                // reverts it to grey, normal 13sp text.
                View view = tab.getCustomView();
                if (view != null) {
                    TextView textView = view.findViewById(R.id.tv_tab);
                    textView.setSingleLine();
                    textView.setTextColor(ContextCompat.getColor(LocalVideoActivity.this, R.color.color_101010));
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                    textView.setTextSize(16);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView textView = view.findViewById(R.id.tv_tab);
                    textView.setSingleLine();
                    textView.setTextColor(ContextCompat.getColor(LocalVideoActivity.this, R.color.color_999999));
                    textView.setTypeface(Typeface.DEFAULT);
                    textView.setTextSize(13);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Recomputes the edit icon on every page change. On page 0 it shows only when the local
        // list has data, and on page 1 it is always hidden.
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position == 0) {
                    tvCancelAll.setVisibility(View.GONE);
                    LocalVideoFragment fragment = (LocalVideoFragment) fragments.get(0);
                    if (fragment.isDataEmpty()) {
                        function_iv.setVisibility(View.GONE);
                    } else {
                        function_iv.setVisibility(View.VISIBLE);
                    }
                } else {
                    function_iv.setVisibility(View.GONE);
                }
            }
        });
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Each tab gets its own inflated layout, and its tv_tab text comes from titleRes
                // by position. The selection listener above restyles this same text view.
                View view = View.inflate(LocalVideoActivity.this, R.layout.tablayout_item_local_video, null);
                TextView tvTab = view.findViewById(R.id.tv_tab);
                tvTab.setSingleLine();
                tvTab.setText(titleRes[position]);
                tab.setCustomView(view);
            }
        });
        mediator.attach();
        // For example, PAGE_KEY set to TO_LOADING_PAGE gives item 1, and a null pageKey gives item
        // 0.
        if (TO_LOADING_PAGE.equals(pageKey)) {
            // 进入下载页
            viewPager2.setCurrentItem(1);
        } else {
            // 默认进入本地录像
            viewPager2.setCurrentItem(0);
        }
        setActionBarClick();
    }

    /**
     * Lets callers make the first page reload through lazyLoad(false). The instanceof check turns
     * this into a no-op if index 0 is not a LocalVideoFragment.
     */
    public void updateLocalVideo() {
        Fragment fragment = fragments.get(0);
        if (fragment instanceof LocalVideoFragment) {
            LocalVideoFragment localVideoFragment = (LocalVideoFragment) fragment;
            localVideoFragment.lazyLoad(false);
        }
    }

    private void setActionBarClick() {
        return_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭当前Activity
                finish();
            }
        });
        // all_true and all_false form a pair, and exactly one of them shows in edit mode. Clicking
        // all_true hides it, shows all_false and tells the current page to select all; all_false
        // does the reverse with false.
        all_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                all_true.setVisibility(View.GONE);
                all_false.setVisibility(View.VISIBLE);
                EditModeChangeListener page = getCurrentPage();
                if (page != null) {
                    page.onSelectedAll(true);
                }
            }
        });

        all_false.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                all_true.setVisibility(View.VISIBLE);
                all_false.setVisibility(View.GONE);
                EditModeChangeListener page = getCurrentPage();
                if (page != null) {
                    page.onSelectedAll(false);
                }
            }
        });
        // The edit icon enters edit mode and img_cancel leaves it, both acting on whichever page
        // is current.
        function_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editMode(true);
            }
        });
        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editMode(false);
            }
        });
    }

    /**
     * Returns the fragment at the pager's current index if it implements EditModeChangeListener.
     * It returns null when the pager field is already cleared or the page does not implement the
     * interface, and callers then skip the page call.
     */
    private EditModeChangeListener getCurrentPage() {
        if (viewPager2 != null) {
            int currentItem = viewPager2.getCurrentItem();
            Fragment fragment = fragments.get(currentItem);
            if (fragment instanceof EditModeChangeListener) {
                return (EditModeChangeListener) fragment;
            }
        }
        return null;
    }

    /**
     * The page is looked up before swiping changes, so it is the page on screen when the mode
     * switched. It is notified only after all title-bar views are updated.
     */
    private void editMode(boolean isEdit) {
        EditModeChangeListener page = getCurrentPage();
        function_iv.setVisibility(View.GONE);
        mViewEditSpace.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // Blocking swipes keeps the page fixed, so the page told onEditChange(true) is the same
        // one later told onEditChange(false).
        viewPager2.setUserInputEnabled(!isEdit);
        titleTv.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        tabLayout.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        if (isEdit) {
            function_iv.setVisibility(View.GONE);
            return_back.setVisibility(View.GONE);
            img_cancel.setVisibility(View.VISIBLE);
            // The select toggle starts out matching the page. If the page reports all selected,
            // all_false shows; otherwise all_true shows, including when there is no page listener.
            if (page != null && page.isAllSelected()) {
                all_true.setVisibility(View.GONE);
                all_false.setVisibility(View.VISIBLE);
            } else {
                all_true.setVisibility(View.VISIBLE);
                all_false.setVisibility(View.GONE);
            }
        } else {
            // On leaving edit mode, the edit icon follows the first fragment's data whichever page
            // is current.
            LocalVideoFragment fragment = (LocalVideoFragment) fragments.get(0);
            if (fragment.isDataEmpty()) {
                function_iv.setVisibility(View.GONE);
            } else {
                function_iv.setVisibility(View.VISIBLE);
            }
            return_back.setVisibility(View.VISIBLE);
            img_cancel.setVisibility(View.GONE);
            all_true.setVisibility(View.GONE);
            all_false.setVisibility(View.GONE);
        }
        if (page != null) {
            page.onEditChange(isEdit);
        }
    }

    /**
     * Leaves edit mode, then overrides the icon's data-based visibility with the caller's flag.
     * For example, enableEdit(true) shows the icon even when the first fragment reports empty
     * data.
     */
    public void enableEdit(boolean enable) {
        editMode(false);
        function_iv.setVisibility(enable ? View.VISIBLE : View.GONE);
    }
}
