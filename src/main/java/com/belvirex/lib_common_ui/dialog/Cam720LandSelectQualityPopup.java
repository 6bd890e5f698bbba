/*
 * Drop-down popup for picking a video quality: super clear, HD, SD and an optional auto row.
 * Clicking an entry marks it through selectPosition and reports a fixed position plus the current
 * quality code to the listener. The codes are mutable fields. setSolution switches between two
 * numbering schemes, and selectPosition compares against whichever scheme is active, so it should
 * be called before showAndSelect. isAuto shows or hides the auto row.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.callback.OnItemClickListener;
import com.belvirex.lib_common_ui.databinding.Cam720LandPopupSelectQualityBinding;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class Cam720LandSelectQualityPopup extends PopupWindow {

    private final TextView tvSuperClear;
    private final TextView tvHd;
    private final TextView tvSd;
    private final TextView tvAuto;
    private final Context mContext;
    private OnItemClickListener<Integer> onItemClickListener;
    private Cam720LandPopupSelectQualityBinding binding;

    /**
     * These codes are both sent to the listener and matched in selectPosition; the initial values
     * equal scheme 1 of setSolution.
     */
    private int AVIOCTRL_QUALITY_LOW = 2;
    private int AVIOCTRL_QUALITY_HIGH = 1;
    private int AVIOCTRL_QUALITY_SUPER = 3;
    private int AVIOCTRL_QUALITY_AUTO = 6;

    private boolean mIsAuto = false;

    public Cam720LandSelectQualityPopup(Context context) {
        super();
        mContext = context;

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.cam720_land_popup_select_quality, null, false);
        View view = binding.getRoot();

        tvSuperClear = view.findViewById(R.id.tv_super_clear);
        tvHd = view.findViewById(R.id.tv_hd);
        tvSd = view.findViewById(R.id.tv_sd);
        tvAuto = view.findViewById(R.id.tv_auto);

        // mIsAuto is still false here, so the auto row starts hidden until isAuto(true) is called.
        if (mIsAuto) {
            binding.llAuto.setVisibility(View.VISIBLE);
        } else {
            binding.llAuto.setVisibility(View.GONE);
        }

        tvAuto.setOnClickListener(v -> {
            selectPosition(AVIOCTRL_QUALITY_AUTO);
            if (onItemClickListener != null) {
                // Auto and super clear both report position 0, so a listener must read the code
                // argument to tell them apart.
                onItemClickListener.onClick(v, 0, AVIOCTRL_QUALITY_AUTO);
            }
        });

        tvSuperClear.setOnClickListener(v -> {
            selectPosition(AVIOCTRL_QUALITY_SUPER);
            if (onItemClickListener != null) {
                onItemClickListener.onClick(v, 0, AVIOCTRL_QUALITY_SUPER);
            }
        });

        tvHd.setOnClickListener(v -> {
            selectPosition(AVIOCTRL_QUALITY_HIGH);
            if (onItemClickListener != null) {
                onItemClickListener.onClick(v, 1, AVIOCTRL_QUALITY_HIGH);
            }
        });

        tvSd.setOnClickListener(v -> {
            selectPosition(AVIOCTRL_QUALITY_LOW);
            if (onItemClickListener != null) {
                onItemClickListener.onClick(v, 2, AVIOCTRL_QUALITY_LOW);
            }
        });

        // A background drawable is set alongside outside-touchable so taps outside the popup
        // dismiss it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Fixed size of 143 x 180 dp, converted to pixels for the current screen density.
        setWidth(QMUIDisplayHelper.dp2px(mContext, 143));
        setHeight(QMUIDisplayHelper.dp2px(mContext, 180));
        setContentView(binding.getRoot());
    }

    /**
     * Scheme 1 uses low 2, high 1, super 3, auto 6; scheme 2 uses low 0, high 1, super 2, auto 6.
     * Any other value keeps the current codes. For example, a code of 2 selects super clear under
     * scheme 2 but SD under scheme 1.
     */
    public void setSolution(int solution) {
        if (solution == 1) {
            AVIOCTRL_QUALITY_LOW = 2;
            AVIOCTRL_QUALITY_HIGH = 1;
            AVIOCTRL_QUALITY_SUPER = 3;
            AVIOCTRL_QUALITY_AUTO = 6;
        } else if (solution == 2) {
            AVIOCTRL_QUALITY_LOW = 0;
            AVIOCTRL_QUALITY_HIGH = 1;
            AVIOCTRL_QUALITY_SUPER = 2;
            AVIOCTRL_QUALITY_AUTO = 6;
        }
    }

    public void isAuto(boolean isAuto) {
        mIsAuto = isAuto;
        if (mIsAuto) {
            binding.llAuto.setVisibility(View.VISIBLE);
        } else {
            binding.llAuto.setVisibility(View.GONE);
        }
    }

    /**
     * The x offset centers the popup under the anchor: a 429-pixel popup over a 120-pixel view
     * gives -(214 - 60) = -154. The y offset is the anchor's top minus 26 dp.
     */
    public void showAndSelect(int resolution, View v) {
        setFocusable(true);
        selectPosition(resolution);
        showAsDropDown(v, -(getWidth() / 2 - v.getWidth() / 2), v.getTop() - QMUIDisplayHelper.dp2px(mContext, 26));
    }

    /**
     * Each scheme's four codes are distinct, so at most one branch runs; a value matching none
     * leaves the current selection as it is.
     */
    private void selectPosition(int resolution) {

        // Each branch sets all four rows: the chosen text is selected and its check image visible,
        // the others unselected and INVISIBLE so the layout keeps its space.
        if(resolution == AVIOCTRL_QUALITY_AUTO){
            binding.tvAuto.setSelected(true);
            binding.imgAuto.setVisibility(View.VISIBLE);
            binding.tvSuperClear.setSelected(false);
            binding.imgSuperClear.setVisibility(View.INVISIBLE);
            binding.tvHd.setSelected(false);
            binding.imgHd.setVisibility(View.INVISIBLE);
            binding.tvSd.setSelected(false);
            binding.imgSd.setVisibility(View.INVISIBLE);
        }

        if (resolution == AVIOCTRL_QUALITY_SUPER) {
            binding.tvAuto.setSelected(false);
            binding.imgAuto.setVisibility(View.INVISIBLE);
            binding.tvSuperClear.setSelected(true);
            binding.imgSuperClear.setVisibility(View.VISIBLE);
            binding.tvHd.setSelected(false);
            binding.imgHd.setVisibility(View.INVISIBLE);
            binding.tvSd.setSelected(false);
            binding.imgSd.setVisibility(View.INVISIBLE);
        }

        if (resolution == AVIOCTRL_QUALITY_HIGH) {
            binding.tvAuto.setSelected(false);
            binding.imgAuto.setVisibility(View.INVISIBLE);
            binding.tvSuperClear.setSelected(false);
            binding.imgSuperClear.setVisibility(View.INVISIBLE);
            binding.tvHd.setSelected(true);
            binding.imgHd.setVisibility(View.VISIBLE);
            binding.tvSd.setSelected(false);
            binding.imgSd.setVisibility(View.INVISIBLE);
        }

        if (resolution == AVIOCTRL_QUALITY_LOW) {
            binding.tvAuto.setSelected(false);
            binding.imgAuto.setVisibility(View.INVISIBLE);
            binding.tvSuperClear.setSelected(false);
            binding.imgSuperClear.setVisibility(View.INVISIBLE);
            binding.tvHd.setSelected(false);
            binding.imgHd.setVisibility(View.INVISIBLE);
            binding.tvSd.setSelected(true);
            binding.imgSd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called with the clicked view, the entry's position and its quality code under the active
     * scheme.
     */
    public void setOnItemClickListener(OnItemClickListener<Integer> listener) {
        this.onItemClickListener = listener;
    }

}
