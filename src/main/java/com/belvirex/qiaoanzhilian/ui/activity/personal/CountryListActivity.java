/*
 * Shows a searchable list of countries grouped by initial letter and lets the user pick one,
 * either to go on into registration or to hand the choice back to the caller. The countries arrive
 * asynchronously from SupportSmsCountiesHelper. onCountryListLoaded then sorts them, puts a fixed
 * set of popular countries first, builds the adapter and attaches the scroll, side-bar, click and
 * search listeners, so none of these exist before the load finishes. The adapter rebuilds
 * alphaIndexer and sections whenever its data changes, and the side bar, overlay and row headers
 * read them. Search input is debounced through handler1, and the confirm button branches on the
 * isForRegister extra.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.iot.aep.sdk.IoTSmart;
import com.aliyun.iot.link.ui.component.LoadingCompact;
import com.google.gson.Gson;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.lib_common_ui.CountryPromptDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.country_view.OASiderBar;
import com.belvirex.lib_common_ui.view.country_view.SiderBar;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.CountryBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class CountryListActivity extends BaseActivity {

    /**
     * In the registration flow the screen is opened with startActivity and no result is expected.
     * Otherwise it is opened with startActivityForResult, so the RESULT_OK set in comfirm comes
     * back under REQUEST_CODE.
     */
    public static void start(Activity activity, boolean isForRegister) {
        Intent intent = new Intent(activity, CountryListActivity.class)
                .putExtra("isForRegister", isForRegister);
        if (isForRegister) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }

    public static final String TAG = "helloTAG";
    public static final int REQUEST_CODE = 0x204;

    @BindView(R.id.country_list)
    ListView mCountryList;

    /**
     * The rows the adapter shows, and the list that the click and scroll handlers index into. It
     * holds the popular countries followed by the full sorted list, or search results after
     * filtering, so a popular country also appears a second time further down.
     */
    private List<IoTSmart.Country> countryLists = new ArrayList<>();
    private boolean isRegister;

    @BindView(R.id.btn_select_country)
    TextView btnSelectCountry;

    private CountryPromptDialog countryPromptDialog;
    @BindView(R.id.countryLetterListView)
    OASiderBar siderBar;
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.no_data_text)
    TextView noData;
    @BindView(R.id.iv_cancel)
    ImageView mIvClear;


    private TextView overlay; // 对话框首字母textview
    private OverlayThread overlayThread; // 显示首字母对话框
    private HashMap<String, Integer> alphaIndexer;// 存放存在的汉语拼音首字母和与之对应的列表位置
    /**
     * Indexed by row position, not by letter: an entry is non-null only at the first row of each
     * initial-letter group, and the array is as long as the current list.
     */
    private String[] sections;// 存放存在的汉语拼音首字母
    private Handler handler = new Handler();
    private WindowManager windowManager; // 用于添加首字母对话框

    /**
     * Full sorted list kept as the master copy; search filters from it and restores from it.
     */
    private ArrayList<IoTSmart.Country> mCountries = new ArrayList<>();

    /**
     * Set by item clicks and matched by domainAbbreviation. When it is null, comfirm shows a toast
     * instead of proceeding.
     */
    private IoTSmart.Country mSelectedCountry;
    private List<IoTSmart.Country> mPopularCountries = new ArrayList<>();
    private ListAdapter adapter;
    boolean isShowPart;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_country_list;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Read before loading so comfirm knows which branch to take; a missing extra means the
        // result-returning mode.
        isRegister = getIntent().getBooleanExtra("isForRegister", false);
        getCountryList();
    }

    private void getCountryList() {
        // All remaining UI setup is deferred to this callback.
        SupportSmsCountiesHelper.getInstance().getCountryList(this::onCountryListLoaded);
    }

    /**
     * For each fixed (code, pinyin) pair, scans countries for the first entry matching both fields
     * and appends it. The result keeps the fixed order and skips pairs not found. It is empty when
     * countries is null.
     */
    private List<IoTSmart.Country> getHotspotCountry(List<IoTSmart.Country> countries) {
        List<IoTSmart.Country> newLists = new ArrayList<>();

        List<CountryBean> list = new ArrayList<>();
        list.add(new CountryBean("7","ELuoSi"));
        list.add(new CountryBean("1","MeiGuo"));
        list.add(new CountryBean("1","JiaNaDa"));
        list.add(new CountryBean("61","AoDaLiYa"));
        list.add(new CountryBean("33","FaGuo"));
        list.add(new CountryBean("380","WuKeLan"));
        list.add(new CountryBean("972","YiSeLie"));
        list.add(new CountryBean("34","XiBanYa"));

        if (countries != null){
            for (int i = 0; i < list.size(); i++) {
                int j = 0;
                while (j < countries.size()) {
                    // Both fields must match because the code alone is ambiguous: "1" appears in
                    // two pairs, and only pinyin tells those two apart.
                    if (countries.get(j).code.equals(list.get(i).getCode())
                            && countries.get(j).pinyin.equals(list.get(i).getPinyin())) {
                        newLists.add(countries.get(j));
                        break;
                    }
                    j++;
                }
            }
        }


        return newLists;
    }

    private void onCountryListLoaded(List<IoTSmart.Country>countries) {
        // The callback may arrive after the screen is closing, and views must not be touched then.
        if (isDestroyed() || isFinishing()) return;

        // A null list leaves the screen with no adapter and no listeners attached.
        if (countries == null) return;

        mCountries.clear();
        mCountries.addAll(countries);

        // Sorts by pinyin when the app language is zh-CN, otherwise by areaName; see CountryExt.
        Collections.sort(mCountries, (first, second) -> {
            String lhs = CountryExt.getComparatorFiled(first);
            String rhs = CountryExt.getComparatorFiled(second);
            return lhs.compareTo(rhs);
        });

        siderBar.setInterval(0);
        siderBar.setOnTouchingLetterChangedListener(new LetterListViewListener());
        alphaIndexer = new HashMap<>();
        overlayThread = new OverlayThread();
        // The overlay is a separate window and needs a valid window token. If adding it throws
        // BadTokenException, windowManager is cleared so onDestroy does not try to remove a window
        // that was never added.
        try {
            initOverlay();
        } catch (WindowManager.BadTokenException ignored) {
            windowManager = null;
        }

        mPopularCountries = getHotspotCountry(mCountries);
        ListAdapter mAdapter;
        // Popular rows come first and their count is passed as popLength, so the adapter draws
        // exactly those leading rows as a separate group. Building the adapter also builds the
        // letter index over this combined list.
        countryLists.addAll(mPopularCountries);
        countryLists.addAll(mCountries);
        mAdapter = new ListAdapter(this, countryLists, mPopularCountries.size());
        adapter = mAdapter;
        mCountryList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When scrolling stops, the side bar highlights the first letter of the top
                // visible row's pinyin, whatever the app language.
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                    int position = mCountryList.getFirstVisiblePosition();
                    IoTSmart.Country mContent = countryLists.get(position);
                    String currentStr = mContent.pinyin.substring(0, 1);
                    siderBar.selectedSelection(currentStr);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        mCountryList.setAdapter(mAdapter);
        mCountryList.setSelector(R.color.transparent_color);
        mCountryList.setOnItemClickListener(new CityListOnItemClick());


        // Looks for the stored selection by domainAbbreviation. When mSelectedCountry is null the
        // loop finds nothing, pos stays -1 and the list keeps its position.
        int pos = -1;
        for (int i = 0; i < mCountries.size(); i++) {
            IoTSmart.Country country = mCountries.get(i);
            if (country != null && mSelectedCountry != null && Objects.equals(mSelectedCountry.domainAbbreviation, country.domainAbbreviation)) {
                pos = i;
                break;
            }
        }

        if (pos >= 0) mCountryList.setSelection(pos);

        // Attached last, because search dereferences adapter, which is only assigned above.
        initEdit();
    }

    private void initEdit() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The side bar is hidden while the trimmed query is non-empty, since the letter
                // jumps only make sense on the unfiltered list.
                if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                    siderBar.setVisibility(View.VISIBLE);
                } else {
                    siderBar.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = editable.toString();
                // Debounce: every edit posts a snapshot of the text, to be handled 500 ms later.
                // handler1 searches only if the snapshot still equals the current text. For
                // example, typing "f" then "fr" within 500 ms posts both, but the "f" message is
                // dropped because the field holds "fr" when it is handled.
                Message message = Message.obtain();
                message.what = 0;
                message.obj = content;
                handler1.sendMessageDelayed(message, 500);
                // Unlike the side-bar check above, this tests the untrimmed text, so a query of
                // spaces still shows the clear icon.
                if (TextUtils.isEmpty(content)) {
                    mIvClear.setVisibility(View.GONE);
                } else {
                    mIvClear.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    private final Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    String content = (String) msg.obj;
                    if (content.equals(searchEdit.getText().toString())) {
                        search(searchEdit.getText().toString());
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }
    };

    /**
     * An empty query restores the popular-plus-full layout and its popLength. Any other query
     * prefix-matches areaName over mCountries only, so popular rows are not duplicated and
     * popLength becomes 0, which drops the separate popular group.
     */
    private void search(String str) {
        if (TextUtils.isEmpty(str)) {
            countryLists.clear();
            countryLists.addAll(mPopularCountries);
            countryLists.addAll(mCountries);
            adapter.popLength = mPopularCountries.size();
            adapter.updateList(countryLists);
            noData.setVisibility(View.GONE);
            Log.d(TAG, "全选");
            return;
        }

        List<IoTSmart.Country> newList = new ArrayList<>();

        for (int i = 0; i < mCountries.size(); i++) {
            IoTSmart.Country country = mCountries.get(i);
            String name = country.areaName;
            if (compare(str, name)) {
                newList.add(country);
            }
        }


        adapter.popLength = 0;
        if (newList.size() == 0) {
            noData.setVisibility(View.VISIBLE);
            // countryLists is repointed at the filtered list so that click and scroll positions
            // match the rows the adapter now shows.
            countryLists = newList;
            adapter.updateList(newList);
        } else {
            noData.setVisibility(View.GONE);
            countryLists = newList;
            isShowPart = true;
            adapter.updateList(newList);
        }
    }

    /**
     * Case-insensitive prefix test. For example, str "ca" and target "Canada" compare "ca" with
     * "Ca" and return true. A query longer than the target returns false without calling
     * substring.
     */
    private boolean compare(String str, String targetStr) {
        if (str.length() <= targetStr.length()) {
            String firstStr = targetStr.substring(0, str.length());
            return str.equalsIgnoreCase(firstStr);
        }

        return false;
    }

    private void hidSoft() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
    }

    @OnClick(R.id.btn_select_country)
    void comfirm() {
        // Disabled while handling. In the isSelectedAgain branch the early return skips the
        // re-enable at the end, so the button stays off until onResult runs. The dialog and result
        // branches re-enable it straight away.
        btnSelectCountry.setEnabled(false);
        if (mSelectedCountry != null){
            if (isRegister) {
                // When the helper's static flag is set, the support check runs directly with
                // phoneRegistered and the flag is cleared. The next confirm therefore goes through
                // the dialog path instead.
                if (SupportSmsCountiesHelper.isSelectedAgain) {
                    SupportSmsCountiesHelper.getInstance().checkRegionIfSupport(this,
                            SupportSmsCountiesHelper.phoneRegistered, mSelectedCountry, new SupportSmsCountiesHelper.CountrySupportListener() {
                                @Override
                                public void onResult(boolean isSupport) {
                                    // Persists the chosen country as JSON under "country_region",
                                    // records it in the helper, and opens RegisterActivity with
                                    // the support flag from the check.
                                    SharedPrefsManager.putString("country_region",new Gson().toJson(mSelectedCountry));
                                    SupportSmsCountiesHelper.getInstance().setRegisterSelectedCountry(mSelectedCountry);
                                    Intent intent = new Intent(CountryListActivity.this, RegisterActivity.class);
                                    intent.putExtra("support_phone_register", isSupport);
                                    startActivity(intent);
                                    btnSelectCountry.setEnabled(true);
                                }
                            });
                    SupportSmsCountiesHelper.isSelectedAgain = false;
                    return;
                }

                // The dialog is built once and reused. Its OK listener reads mSelectedCountry when
                // it runs, so a later selection is the one checked. This path passes false instead
                // of phoneRegistered.
                if (countryPromptDialog == null) {
                    countryPromptDialog = new CountryPromptDialog(this);
                    countryPromptDialog.setButtonOkListener(() -> SupportSmsCountiesHelper.getInstance().checkRegionIfSupport(CountryListActivity.this,
                            false, mSelectedCountry, new SupportSmsCountiesHelper.CountrySupportListener() {
                                @Override
                                public void onResult(boolean isSupport) {
                                    SharedPrefsManager.putString("country_region",new Gson().toJson(mSelectedCountry));
                                    SupportSmsCountiesHelper.getInstance().setRegisterSelectedCountry(mSelectedCountry);
                                    Intent intent = new Intent(CountryListActivity.this, RegisterActivity.class);
                                    intent.putExtra("support_phone_register", isSupport);
                                    startActivity(intent);
                                    btnSelectCountry.setEnabled(true);
                                }
                            }));
                }
                countryPromptDialog.showUnattendedDialog(this);
            } else {
                // No extras are put on the result; the selection travels through the helper.
                SupportSmsCountiesHelper.getInstance().setSelectedCountry(mSelectedCountry);
                setResult(RESULT_OK);
                finish();
            }
        } else {
            ToastUtil.showShort(R.string.language_code_2593);
        }
        btnSelectCountry.setEnabled(true);
    }

    @OnClick(R.id.return_back)
    void back() {
        finish();
    }

    @OnClick(R.id.iv_cancel)
    void onClear() {
        searchEdit.setText("");
    }

    public interface OnMItemClick {
        default void onItemClick(int position, View v) {

        }
    }
    private OnMItemClick onMItemClick;
    public void setOnMItemClick(OnMItemClick onMItemClick) {
        this.onMItemClick = onMItemClick;
    }

    /**
     * Inflates the letter overlay and adds it as its own application window that is neither
     * touchable nor focusable, so touches pass through to the list beneath. It starts invisible
     * until the side bar shows it.
     */
    private void initOverlay() {
        LayoutInflater inflater = LayoutInflater.from(this);
        overlay = (TextView) inflater.inflate(R.layout.overlay, null);
        overlay.setVisibility(View.INVISIBLE);
        int flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        int type = WindowManager.LayoutParams.TYPE_APPLICATION;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, type, flags, PixelFormat.TRANSLUCENT);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.addView(overlay, lp);
        }
    }

    /**
     * Removes the overlay window, which was added directly to the window manager and is not part
     * of the activity's views. Also drops pending overlay-hide runnables and dismisses any loading
     * indicator.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (windowManager != null && overlay != null) {
            windowManager.removeViewImmediate(overlay);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        LoadingCompact.dismissLoading(this);
    }

    /**
     * Jumps the list to the first row of the touched letter and shows that letter in the overlay.
     * Each touch cancels the pending hide and reposts it, so the overlay stays up while the finger
     * moves and disappears 700 ms after the last change.
     */
    private class LetterListViewListener implements SiderBar.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(final String s) {
            // Letters that start no group in the current list are ignored.
            if (alphaIndexer.get(s) != null) {
                Integer position = alphaIndexer.get(s);
                if (position == null) return;
                mCountryList.setSelection(position);
                // sections at a group-start position holds that group's letter, which equals s
                // here.
                overlay.setText(sections[position]);
                overlay.setVisibility(View.VISIBLE);
                handler.removeCallbacks(overlayThread);
                // 延迟700毫秒后执行，让overlay为不可见
                handler.postDelayed(overlayThread, 700);
            }
        }

    }

    // 设置overlay不可见
    private class OverlayThread implements Runnable {

        @Override
        public void run() {
            // Posted through handler, so it runs on the main thread rather than a thread of its
            // own.
            overlay.setVisibility(View.GONE);
        }

    }

    class CityListItemClick implements View.OnClickListener {

        int pos;

        public CityListItemClick(int pos) {
            this.pos = pos;
        }

        @Override
        public void onClick(View v) {
            if (pos < 0) {
                return;
            }
            btnSelectCountry.setSelected(true);
            IoTSmart.Country m = countryLists.get(pos);
            mSelectedCountry = m;
            adapter.notifyDataSetChanged();
        }

    }


    /**
     * Stores the tapped row's country, marks the confirm button as selected, redraws to move the
     * highlight and hides the keyboard. The position indexes countryLists, which holds the same
     * rows the adapter shows.
     */
    class CityListOnItemClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            if (position < 0) {
                return;
            }
            btnSelectCountry.setSelected(true);
            IoTSmart.Country m = countryLists.get(position);
            mSelectedCountry = m;
            adapter.notifyDataSetChanged();
            hidSoft();
        }
    }

    /**
     * Draws the first popLength rows as one rounded group under a fixed header, and the remaining
     * rows as rounded groups by initial letter. It keeps a reference to the list it is given, so
     * in-place changes to countryLists made by search show through.
     */
    private class ListAdapter extends BaseAdapter {
        private List<IoTSmart.Country> list;
        private final Context context;
        private int popLength;

        ListAdapter(Context context, List<IoTSmart.Country> list, int popLength) {
            this.context = context;
            this.list = list;
            this.popLength = popLength;
            updateIndex();
        }

        public void updateList(List<IoTSmart.Country> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        /**
         * Overridden so that every refresh, including those from item clicks, rebuilds the letter
         * index before the rows redraw.
         */
        @Override
        public void notifyDataSetChanged() {
            updateIndex();
            super.notifyDataSetChanged();
        }

        /**
         * Records each row whose initial differs from the previous row's. For initials [A, A, B]
         * this gives alphaIndexer {A: 0, B: 2} and sections [A, null, B]. A letter that starts
         * several groups keeps its last start, so a letter seen first among the popular rows ends
         * up pointing into the main list.
         */
        void updateIndex() {
            if (alphaIndexer == null) {
                alphaIndexer = new HashMap<>();
            }
            alphaIndexer.clear();
            sections = new String[list.size()];

            for (int i = 0; i < list.size(); i++) {
                // Null rows are skipped. A null previous row reads as "" through getNameSort.
                if (list.get(i) == null) continue;
                // 当前汉语拼音首字母
                String currentStr = CountryExt.getNameSort(list.get(i));
                // 上一个汉语拼音首字母，如果不存在为“ ”
                String previewStr = (i - 1) >= 0 ? CountryExt.getNameSort(list.get(i - 1)) : " ";
                if (!previewStr.equals(currentStr)) {
                    alphaIndexer.put(currentStr, i);
                    sections[i] = currentStr;
                }
            }
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.list_item, null);
                viewHolder = new ViewHolder();
                viewHolder.alpha = (TextView) convertView.findViewById(R.id.alpha);
                viewHolder.name = (TextView) convertView.findViewById(R.id.name);
                viewHolder.tvCode = (TextView) convertView.findViewById(R.id.tv_code);
                viewHolder.view_item_top_line = convertView.findViewById(R.id.view_item_top_line);
                viewHolder.rl_item = (RelativeLayout) convertView.findViewById(R.id.ll_country);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.view_item_top_line.setBackgroundColor(Color.parseColor("#FFF5F5F5"));
            IoTSmart.Country bean = list.get(position);
            viewHolder.name.setText(bean.areaName);
            viewHolder.tvCode.setText("+" + bean.code);
            // The match is on domainAbbreviation, so a country shown both in the popular group and
            // in the main list is highlighted in both places.
            if (mSelectedCountry != null) {
                boolean same = bean.domainAbbreviation.equals(mSelectedCountry.domainAbbreviation);

                viewHolder.tvCode.setSelected(same);
                viewHolder.name.setSelected(same);
            } else {
                viewHolder.name.setSelected(false);
                viewHolder.tvCode.setSelected(false);
            }
            // In the popular group, row 0 shows the fixed header and a top-rounded background, the
            // row at popLength - 1 is bottom-rounded, and rows in between are plain. With
            // popLength 1, row 0 takes only the first branch and gets just the top-rounded
            // background.
            if (position < popLength) {
                if (position == 0) {
                    viewHolder.alpha.setVisibility(View.VISIBLE);
                    viewHolder.alpha.setText(R.string.language_code_1067);
                    viewHolder.view_item_top_line.setVisibility(View.GONE);
                    viewHolder.rl_item.setBackgroundResource(R.drawable.bg_top_r10_ffffff);
                } else if (position == popLength - 1) {
                    viewHolder.alpha.setVisibility(View.GONE);
                    viewHolder.view_item_top_line.setVisibility(View.VISIBLE);
                    viewHolder.rl_item.setBackgroundResource(R.drawable.bg_r10_ffffff_bottom);
                } else {
                    viewHolder.alpha.setVisibility(View.GONE);
                    viewHolder.view_item_top_line.setVisibility(View.VISIBLE);
                    viewHolder.rl_item.setBackgroundResource(R.color.white);
                }
            } else {
                // 当前汉语拼音首字母
                String currentStr = CountryExt.getNameSort(list.get(position));
                // 上一个汉语拼音首字母，如果不存在为“ ”
                String previewStr = (position - 1) >= 0 ? CountryExt.getNameSort(list.get(position - 1)) : " ";
                // The " " and "" sentinels make the first row always open a group and the last row
                // always close one.
                String nextStr = (position + 1) < list.size() ? CountryExt.getNameSort(list.get(position + 1)) : "";
                // 判断显示
                viewHolder.alpha.setVisibility(View.GONE);
                viewHolder.rl_item.setBackgroundResource(R.color.white);
                viewHolder.view_item_top_line.setVisibility(View.VISIBLE);
                // A row opens a group when its initial differs from the previous row's and closes
                // one when it differs from the next row's. Later assignments win. For initials [B,
                // C, C, D], row 1 gets header "C" and a top-rounded background, row 2 is
                // bottom-rounded, and row 3 differs on both sides and is fully rounded.
                if (!previewStr.equals(currentStr)) {
                    viewHolder.alpha.setVisibility(View.VISIBLE);
                    viewHolder.alpha.setText(currentStr);
                    viewHolder.view_item_top_line.setVisibility(View.GONE);
                    viewHolder.rl_item.setBackgroundResource(R.drawable.bg_top_r10_ffffff);
                }
                if (!nextStr.equals(currentStr)) {
                    viewHolder.rl_item.setBackgroundResource(R.drawable.bg_r10_ffffff_bottom);
                }
                if (!previewStr.equals(currentStr) && !nextStr.equals(currentStr)) {
                    viewHolder.rl_item.setBackgroundResource(R.drawable.bg_r10_ffffff);
                }
            }
            return convertView;
        }

        private class ViewHolder {
            TextView alpha;
            TextView name;
            TextView tvCode;
            View view_item_top_line;
            RelativeLayout rl_item;
        }
    }

    /**
     * The app language chooses the field: pinyin under zh-CN, areaName otherwise. If the language
     * lookup throws, it is treated as not zh-CN.
     */
    static class CountryExt {
        private static boolean isChina() {
            try {
                return IoTSmart.getLanguage().equalsIgnoreCase("zh-CN");
            } catch (Exception ignore) {
                return false;
            }
        }

        /**
         * Returns the first character of the chosen field, or "" when the country or field is null
         * or the field is empty.
         */
        static String getNameSort(IoTSmart.Country country) {
            try {
                return isChina() ? country.pinyin.substring(0, 1) : country.areaName.substring(0, 1);
            } catch (NullPointerException | IndexOutOfBoundsException e) {
                return "";
            }
        }

        static String getComparatorFiled(IoTSmart.Country country) {
            try {
                return isChina() ? country.pinyin : country.areaName;
            } catch (NullPointerException e) {
                return "";
            }
        }
    }

}
