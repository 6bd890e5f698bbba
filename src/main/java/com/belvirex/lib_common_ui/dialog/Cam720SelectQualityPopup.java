/*
 * Shows a bottom popup with four quality choices (auto, super clear, HD, SD) and keeps exactly one
 * of them highlighted through setSelected. Each choice maps to an integer quality code held in
 * mutable fields, and setSolution switches between two code tables. Both selectPosition and the
 * click lambdas read those fields when they run, so the table set last is the one used. A click
 * first highlights the chosen item, then reports the view, a position and the code to the
 * listener, and the popup stays open. showAndSelect highlights the current code before showing.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.callback.OnItemClickListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class Cam720SelectQualityPopup extends MyAutoBottomPopup {
    /**
     * These start as the solution-1 table; setSolution may overwrite all four values.
     */
    private int AVIOCTRL_QUALITY_LOW = 2;
    private int AVIOCTRL_QUALITY_HIGH = 1;
    private int AVIOCTRL_QUALITY_SUPER = 3;
    private int AVIOCTRL_QUALITY_AUTO = 6;
    private OnItemClickListener<Integer> onItemClickListener;
    private TextView tvSuperClear;
    private TextView tvHd;
    private TextView tvSd;
    private TextView tvAuto;

    /**
     * Still false when the constructor checks it, so the auto item starts hidden until
     * isAuto(true) is called.
     */
    private boolean mIsAuto = false;
    public Cam720SelectQualityPopup(Context context) {
        super(context, R.style.MyBotDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.cam720_popup_select_quality, null);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        tvSuperClear = (TextView) view.findViewById(R.id.tv_super_clear);
        tvHd = (TextView) view.findViewById(R.id.tv_hd);
        tvSd = (TextView) view.findViewById(R.id.tv_sd);
        tvAuto = (TextView) view.findViewById(R.id.tv_super_auto);

        if (mIsAuto){
            tvAuto.setVisibility(View.VISIBLE);
        }else {
            tvAuto.setVisibility(View.GONE);
        }

        // Auto and super clear both report position 0, so a listener that must tell them apart has
        // to use the code argument.
        tvAuto.setOnClickListener(v -> {
            selectPosition(AVIOCTRL_QUALITY_AUTO);
            if(null != onItemClickListener)
                onItemClickListener.onClick(v,0,AVIOCTRL_QUALITY_AUTO);
        });

        tvSuperClear.setOnClickListener(v -> {
            selectPosition(AVIOCTRL_QUALITY_SUPER);
            if(null != onItemClickListener)
                onItemClickListener.onClick(v,0,AVIOCTRL_QUALITY_SUPER);
        });
        tvHd.setOnClickListener(v -> {
            selectPosition(AVIOCTRL_QUALITY_HIGH);
            if(null != onItemClickListener)
                onItemClickListener.onClick(v,1,AVIOCTRL_QUALITY_HIGH);
        });
        tvSd.setOnClickListener(v -> {
            selectPosition(AVIOCTRL_QUALITY_LOW);
            if(null != onItemClickListener)
                onItemClickListener.onClick(v,2,AVIOCTRL_QUALITY_LOW);
        });
        setRadius(QMUIDisplayHelper.dp2px(context, 16));
        setCanceledOnTouchOutside(true);
        addContentView(view);
    }

    /**
     * Values other than 1 or 2 leave the current table unchanged. Example: after setSolution(2),
     * code 2 means super clear; after setSolution(1), code 2 means SD.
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

    /**
     * 是否支持自动
     */
    public void isAuto(boolean isAuto){
        mIsAuto = isAuto;
        if (isAuto){
            tvAuto.setVisibility(View.VISIBLE);
        }else {
            tvAuto.setVisibility(View.GONE);
        }
    }

    /**
     * Call this after setSolution so the code is matched against the intended table. A code that
     * matches no entry leaves every item's selected state as it was.
     */
    public void showAndSelect(int qualityCode) {
        selectPosition(qualityCode);
        super.show();
    }

    /**
     * The four ifs are independent, but under either table the codes are distinct. So at most one
     * branch runs, and it selects one item and unselects the other three.
     */
    private void selectPosition(int qualityIndex) {


        if (qualityIndex == AVIOCTRL_QUALITY_AUTO) {
            if (tvAuto != null) tvAuto.setSelected(true);
            if (tvSuperClear != null) tvSuperClear.setSelected(false);
            if (tvHd != null) tvHd.setSelected(false);
            if (tvSd != null) tvSd.setSelected(false);
        }

        if (qualityIndex == AVIOCTRL_QUALITY_SUPER) {
            if (tvAuto != null) tvAuto.setSelected(false);
            if (tvSuperClear != null) tvSuperClear.setSelected(true);
            if (tvHd != null) tvHd.setSelected(false);
            if (tvSd != null) tvSd.setSelected(false);
        }

        if (qualityIndex == AVIOCTRL_QUALITY_HIGH) {
            if (tvAuto != null) tvAuto.setSelected(false);
            if (tvSuperClear != null) tvSuperClear.setSelected(false);
            if (tvHd != null)tvHd.setSelected(true);
            if (tvSd != null) tvSd.setSelected(false);
        }
        if (qualityIndex == AVIOCTRL_QUALITY_LOW) {
            if (tvAuto != null) tvAuto.setSelected(false);
            if (tvSuperClear != null) tvSuperClear.setSelected(false);
            if (tvHd != null) tvHd.setSelected(false);
            if (tvSd != null)tvSd.setSelected(true);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<Integer> onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
}
