/*
 * A side popup that lists devices for a multi-device picker, built around
 * ChoiceDeviceListRecyclerAdapter. The constructor inflates the layout, wires the adapter and
 * buttons, sizes the window from the given width and the activity content height, then sets the
 * select-all label from the current flags. As the adapter's listener, the popup loads cover images
 * by device uid and rechecks the select-all state after each toggle. Cancel, close and confirm are
 * passed to an onClickListener that must be set through setOnClickListener before any of them is
 * pressed. Confirm hands back the whole list with its flags, not only the selected devices.
 */
package com.belvirex.qiaoanzhilian.ui.activity.four_picture;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.lib_common_ui.view.WrapContentLinearLayoutManager;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.List;

public class PopupWindowRight extends PopupWindow implements ChoiceDeviceListRecyclerAdapter.OnListener, View.OnClickListener {

    private static final String TAG = "PopupWindowRight";
    private List<NewDeviceInfo> mNewDeviceInfoList;
    Context mContext;
    RecyclerView recyle_view;
    TextView tv_cancel, tv_comfirm, tv_select_all;
    ImageView close_iv;
    public ChoiceDeviceListRecyclerAdapter choiceDeviceListRecyclerAdapter;
    private WrapContentLinearLayoutManager mDeviceContentLinearLayoutManager;
    List<NewDeviceInfo> mNewDeviceInfoListSelectShar;
    NewDeviceInfo mDeviceInfo;
    /**
     * True means the next select-all press selects every device. False means it clears all but the
     * current device.
     */
    private boolean isSelectAll = true;

    public PopupWindowRight(Context context, int width, List<NewDeviceInfo> mNewDeviceInfoList, NewDeviceInfo deviceInfo) {
        super();
        mContext = context;
        this.mNewDeviceInfoList = mNewDeviceInfoList;
        mDeviceInfo = deviceInfo;
        // 设置View
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_choice_device_list_pop, null);
        setContentView(view);
        recyle_view = view.findViewById(R.id.recyle_view);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_select_all = view.findViewById(R.id.tv_select_all);
        tv_comfirm = view.findViewById(R.id.tv_comfirm);
        close_iv = view.findViewById(R.id.close_iv);

        initView();

        // 设置宽高
        Activity activity = (Activity) context;
        View contentView = activity.findViewById(android.R.id.content);
        int screenHeight = contentView.getHeight();
        setWidth(width);
        setHeight(screenHeight);
        // 设置是否能够获取焦点
        setFocusable(false);
        // 设置外部不可触摸
        setOutsideTouchable(false);
        // Runs after initView, so tv_select_all is already bound when its label may change.
        checkSelectAllStatus();
    }

    /**
     * Only ever moves the state to "all selected". For example, with 4 devices: 4 flagged switches
     * the label and sets isSelectAll false, while 3 flagged changes nothing. An empty list also
     * matches, because 0 == 0.
     */
    private void checkSelectAllStatus() {
        int count = 0;
        for (int i = 0; i < mNewDeviceInfoList.size(); i++) {
            if (mNewDeviceInfoList.get(i).getIsFourselect()) {
                count++;
            }
        }
        if (count == mNewDeviceInfoList.size()) {
            tv_select_all.setText(mContext.getString(R.string.language_code_291));
            isSelectAll = false;
        }
    }

    /**
     * Slides the content in from the right by animating translationX from the window width to 0
     * over 500 ms.
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        ObjectAnimator animator = ObjectAnimator.ofFloat(getContentView(), "translationX", getWidth(), 0);
        animator.setDuration(500).start();
    }

    /**
     * Multiplies by the system display density and rounds half up by adding 0.5 before truncating.
     * For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
     */
    public static int dp2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void initView() {
        if (mNewDeviceInfoListSelectShar != null) {
            mNewDeviceInfoListSelectShar.clear();
        }
        choiceDeviceListRecyclerAdapter = new ChoiceDeviceListRecyclerAdapter(mContext, mNewDeviceInfoList, mDeviceInfo);
        if (recyle_view != null) {
            // The recycled view pool is cleared before the new adapter is attached, so no views
            // from an earlier adapter are reused.
            recyle_view.getRecycledViewPool().clear();
            recyle_view.setItemAnimator(new DefaultItemAnimator());
            recyle_view.setAdapter(choiceDeviceListRecyclerAdapter);
            mDeviceContentLinearLayoutManager = new WrapContentLinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
            recyle_view.setLayoutManager(mDeviceContentLinearLayoutManager);
        }
        // The popup registers as the adapter's listener here, before any row binds, because
        // binding calls showItemBackground directly.
        choiceDeviceListRecyclerAdapter.setOnListener(this);
        tv_cancel.setOnClickListener(this);
        close_iv.setOnClickListener(this);
        tv_select_all.setOnClickListener(this);
        tv_comfirm.setOnClickListener(this);
        tv_comfirm.setText(mContext.getString(R.string.language_code_135));
    }

    /**
     * 显示封面
     *
     * @param view
     * @param position
     */
    @Override
    public void showItemBackground(final ImageView view, int w, int h, int position) {
        // A device's cover is looked up by its uid. An empty path clears Glide and falls back to a
        // fixed drawable, and the bitmap callback is ignored.
        if (validPosition(position)) {
            NewDeviceInfo device = mNewDeviceInfoList.get(position);
            try {
                MyBitmapUtil.getHeadPath(device.getUId(), new MyBitmapUtil.HeadPathListener() {
                    @Override
                    public void getHeadPath(String headPath) {
                        if (!TextUtils.isEmpty(headPath)) {
                            Glide.with(mContext)
                                    .load(headPath).into(view);
                        } else {
                            Glide.with(mContext)
                                    .clear(view);
                            view.setScaleType(ImageView.ScaleType.FIT_XY);
                            view.setBackgroundResource(R.drawable.menu_item_large_bg);
                        }
                    }

                    @Override
                    public void getHeadBitmap(Bitmap bitmap) {

                    }
                });

            } catch (Exception e) {
                // Only exceptions thrown synchronously by getHeadPath are caught here. Errors
                // inside the callback are not.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClinckSelectItem(ImageView select, int position) {
        Log.e(TAG, "position:" + position);
        // Each row toggle recounts the flags, so selecting the last unselected row switches the
        // button to its clear label.
        checkSelectAllStatus();
    }

    /**
     * The position is checked against the main-page device list size, and it is then used to index
     * mNewDeviceInfoList.
     */
    private boolean validPosition(int position) {
        if (MainPageHelper.getDeviceListData() == null) {
            return false;
        }
        return position >= 0 && position < MainPageHelper.getDeviceListData().size();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_iv:
            case R.id.tv_cancel:
                listener.setOnCancel();
                break;
            case R.id.tv_comfirm:
                listener.setOnComfirm(mNewDeviceInfoList);
                break;
            case R.id.tv_select_all:
                // Selecting sets every flag. Clearing keeps the device whose uid matches
                // mDeviceInfo selected. Either way the label and isSelectAll flip, and
                // notifyDataSetChanged redraws every row.
                if (isSelectAll) {
                    for (int i = 0; i < mNewDeviceInfoList.size(); i++) {
                        mNewDeviceInfoList.get(i).setIsFourselect(true);
                    }
                    tv_select_all.setText(mContext.getString(R.string.language_code_291));
                    isSelectAll = false;
                } else {
                    for (int i = 0; i < mNewDeviceInfoList.size(); i++) {
                        if (!mNewDeviceInfoList.get(i).getUId().equals(mDeviceInfo.getUId())) {
                            mNewDeviceInfoList.get(i).setIsFourselect(false);
                        }
                    }
                    tv_select_all.setText(mContext.getString(R.string.language_code_680));
                    isSelectAll = true;
                }
                choiceDeviceListRecyclerAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    private onClickListener listener;

    public interface onClickListener {
        void setOnCancel();

        void setOnComfirm(List<NewDeviceInfo> newDeviceInfos);
    }

    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }
}
