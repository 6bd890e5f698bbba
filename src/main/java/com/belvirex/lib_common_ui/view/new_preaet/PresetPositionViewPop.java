/*
 * Shows the preset-position grid as a popup of caller-given height, with an edit mode for
 * multi-select deletion and an optional zoom seek bar. init inflates the layout, attaches a
 * three-column PresetPositionAdapterNew that shares this popup's list, and wires the header
 * buttons. The adapter's clicks come back through the onClickListener field, which either toggles
 * bean selection or forwards to the caller's onClickListener. Edit state lives in isEdit and in
 * the select flags of the shared beans, and showHideEditUI keeps the header controls in line with
 * it, leaving edit mode whenever the list is empty. Seek bar moves become a zoom level from 1 to
 * 10, reported when the drag ends.
 */
package com.belvirex.lib_common_ui.view.new_preaet;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.ArrayList;
import java.util.List;

public class PresetPositionViewPop extends PopupWindow {


    TextView tx_cancel;
    TextView tx_delete;
    TextView tx_edit;
    TextView tvTitle;
    RelativeLayout rlEdit;
    /**
     * Same list object the adapter reads, so selection flags toggled here are what the grid draws
     * and what getSelectList collects.
     */
    List<PresetPositionBean> list = new ArrayList<>();
    boolean isEdit = false;
    private int mHeight;
    private Context context;
    RecyclerView recyclerView;
    PresetPositionAdapterNew adapter;
    private onClickListener listener;
    private IndicatorSeekBar zoomSeekBar;
    private ConstraintLayout clZoomSeekBar;
    private RelativeLayout rlContainer;
    /**
     * Zoom level last passed in; setZoom treats 0 as hiding the seek bar.
     */
    private int zoom;
    private OnFocalPointChangeListener focalPointChangeListener;
    private TextView tvZoomEnd;

    public PresetPositionViewPop(Context context, List<PresetPositionBean> list, int mHeight) {
        super(context);
        this.context = context;
        this.list = list;
        this.mHeight = mHeight;
        init();
    }

    public PresetPositionViewPop(Context context, List<PresetPositionBean> list, int mHeight,OnFocalPointChangeListener listener) {
        super(context);
        this.context = context;
        this.list = list;
        this.mHeight = mHeight;
        this.focalPointChangeListener = listener;
        init();
    }
    public PresetPositionViewPop(Context context, List<PresetPositionBean> list, int mHeight,OnFocalPointChangeListener listener,int zoom) {
        super(context);
        this.context = context;
        this.list = list;
        this.mHeight = mHeight;
        this.focalPointChangeListener = listener;
        this.zoom = zoom;
        init();
    }

    public List<PresetPositionBean> getList() {
        return list;
    }

    /**
     * Replaces only this popup's reference; the adapter keeps reading the old list until
     * notifyDataSetChanged(List) passes the new one.
     */
    public void setList(List<PresetPositionBean> list) {
        this.list = list;
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.preset_position_new, null);
        setContentView(view);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycleview);
        adapter = new PresetPositionAdapterNew(context, list);
        // The adapter's callbacks go to the onClickListener field, which is initialized before any
        // constructor body runs, so it is already set when init is called.
        adapter.setListener(onClickListener);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

        ImageView ivClose = view.findViewById(R.id.iv_close);
        // Closing works only with a listener set: it first leaves edit mode and clears the
        // selections, then asks the caller to close.
        ivClose.setOnClickListener(v -> {
            if (listener != null) {
                cancleEdit();
                listener.close();
            }
        });
        tvTitle = view.findViewById(R.id.tx_preset);
        rlEdit = (RelativeLayout) view.findViewById(R.id.rl_edit);
        tx_delete = (TextView) view.findViewById(R.id.tx_delete);
        tx_cancel = (TextView) view.findViewById(R.id.tx_cancel);
        // Entering edit mode swaps the edit button for delete and cancel, and rebinds every row so
        // the select icons appear.
        rlEdit.setOnClickListener(v -> {
            isEdit = true;
            rlEdit.setVisibility(View.GONE);
            tx_delete.setVisibility(View.VISIBLE);
            tx_cancel.setVisibility(View.VISIBLE);
            adapter.setEdit(isEdit);
            adapter.notifyDataSetChanged();
        });

        tx_cancel.setOnClickListener(v -> {
            cancleEdit();
        });

        // Deletes the checked beans through the caller; when none are checked, a short toast is
        // shown instead.
        tx_delete.setOnClickListener(v -> {
            List<PresetPositionBean> list = getSelectList();
            if (list.size() > 0) {
                listener.deletPresetPosition(list);
            } else {
                ToastUtil.showShort(R.string.language_code_1060);
            }

        });
        zoomSeekBar = view.findViewById(R.id.zoom_seekBar);
        clZoomSeekBar = view.findViewById(R.id.cl_zoom_seekBar);
        rlContainer = view.findViewById(R.id.rl_container);
        tvZoomEnd = view.findViewById(R.id.zoom_end_tv);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        setHeight(mHeight);
        // Non-focusable and without outside touch handling, so the popup does not take key focus
        // and is not dismissed by outside taps.
        setFocusable(false);
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_r16_ffffff_bottom));
        setOutsideTouchable(false);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        showHideEditUI();
        zoomSeekBar.setIndicatorStayAlways(true);
        zoomSeekBar.setProgress(zoom);
        zoomSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            // Last zoom level computed while dragging; it starts at 0 and is the value
            // onStopTrackingTouch reports.
            int zoom;

            @Override
            public void onSeeking(SeekParams seekParams) {
                // Maps progress 0..100 to levels 1..10: progress 0 to 9 gives 1, 45 gives 5, and
                // 90 to 100 give 10. The end label is hidden at level 10.
                zoom = seekParams.progress == 100 ? 10 : seekParams.progress / 10 + 1;
                if (zoom == 10) {
                    tvZoomEnd.setVisibility(View.GONE);
                } else {
                    tvZoomEnd.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                if (focalPointChangeListener != null) {
                    // Reported only when the drag ends, not on each step, with the tips flag set.
                    focalPointChangeListener.onFocalPointChange(zoom,true);
                }
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);

        // Re-evaluates the edit header each time the popup is shown, since the list may have
        // changed while it was hidden.
        showHideEditUI();
    }

    /**
     * Leaving edit mode also clears every bean's select flag, so a later edit session starts with
     * nothing checked.
     */
    private void cancleEdit() {
        isEdit = false;
        rlEdit.setVisibility(View.VISIBLE);
        tx_delete.setVisibility(View.GONE);
        tx_cancel.setVisibility(View.GONE);
        cancleSelect();
        adapter.setEdit(isEdit);
        adapter.notifyDataSetChanged();
    }


    private void cancleSelect() {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelect(false);
            }
        }
    }

    PresetPositionAdapterNew.OnClickListener onClickListener = new PresetPositionAdapterNew.OnClickListener() {
        @Override
        public void addClick(List<PresetPositionBean> list) {
            if (listener != null) {
                listener.addPresetPosition(list);
            }
        }

        @Override
        public void modifyName(PresetPositionBean bean, int position) {
            if (listener != null) {
                listener.modifyPresetPositionName(bean);
            }
        }

        @Override
        public void seeClick(PresetPositionBean bean, int position) {
            // In edit mode, a tap on the image toggles selection just like the select icon;
            // otherwise it opens the preset through the caller.
            if (isEdit) {
                bean.setSelect(!bean.isSelect());
                adapter.notifyItemChanged(position);
            } else {
                if (listener != null) {
                    listener.seePresetPosition(bean);
                }
            }
        }

        @Override
        public void itemOnLongClick() {
        }


        @Override
        public void selectClick(PresetPositionBean bean, int position) {
            bean.setSelect(!bean.isSelect());
            adapter.notifyItemChanged(position);
        }
    };

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * With presets, the edit button is shown unless edit mode is already on. With an empty list,
     * edit mode is forced off and all three header controls are hidden; rows are not rebound here,
     * and the notifyDataSetChanged variants rebind them afterward.
     */
    private void showHideEditUI() {
        if (rlEdit != null) {
            if (list.size() > 0) {
                if (isEdit) {
                    rlEdit.setVisibility(View.GONE);
                } else {
                    rlEdit.setVisibility(View.VISIBLE);

                }
            } else {
                isEdit = false;
                adapter.setEdit(false);
                rlEdit.setVisibility(View.GONE);
                tx_delete.setVisibility(View.GONE);
                tx_cancel.setVisibility(View.GONE);
            }
        }

    }

    public void notifyDataSetChanged() {
        showHideEditUI();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Swaps in a new list for both this popup and the adapter, so later selection and deletion
     * work on the new beans.
     */
    public void notifyDataSetChanged(List<PresetPositionBean> list) {
        this.list = list;
        showHideEditUI();
        if (adapter != null) {
            adapter.setData(list);
        }
    }

    /**
     * Collects the checked beans in list order and returns an empty list, not null, when none are
     * checked.
     */
    public List<PresetPositionBean> getSelectList() {
        List<PresetPositionBean> selects = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                selects.add(list.get(i));
            }
        }
        return selects;
    }

    public void setListener(onClickListener listener) {
        this.listener = listener;
    }


    public interface onClickListener {

        void addPresetPosition(List<PresetPositionBean> list);

        void seePresetPosition(PresetPositionBean bean);

        void modifyPresetPositionName(PresetPositionBean bean);

        void deletPresetPosition(List<PresetPositionBean> list);

        void close();
    }

    /**
     * Converts dp to pixels with the display density and truncates the result; for example, 10.3
     * dp at density 2 gives 20.6, which becomes 20 px.
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    public interface OnFocalPointChangeListener {
        void onFocalPointChange(int zoom, boolean isShowTips);
    }

    /**
     * Zero hides the zoom bar. Any other level shows it on a black background and sets progress to
     * (zoom - 1) * 100 / 9 in integer math: level 1 gives 0, 5 gives 44, and 10 gives 100, and 44
     * maps back to level 5 in onSeeking.
     */
    public void setZoom(int zoom) {
        if (zoom == 0) {
            clZoomSeekBar.setVisibility(View.GONE);
        } else {
            clZoomSeekBar.setVisibility(View.VISIBLE);
            rlContainer.setBackgroundColor(ContextCompat.getColor(rlContainer.getContext(), android.R.color.black));
            this.zoom = zoom;
            if (zoomSeekBar != null) {
                zoomSeekBar.setProgress((zoom - 1) * 10 * 10 / 9);
            }
        }
    }
}
