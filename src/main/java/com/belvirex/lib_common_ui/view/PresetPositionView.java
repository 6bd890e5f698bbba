/*
 * A panel for a grid of preset positions. It inflates preset_position, shows the caller's list
 * three per row through PresetPositionAdapter, and forwards user actions to the onClickListener
 * set with setListener. It works on the caller's list object itself and stores selection flags in
 * each bean, so the caller changes the list and then calls notifyDataSetChanged. The edit, delete
 * and cancel texts switch an edit mode in which taps toggle selection instead of opening a preset.
 * Delete passes the selected beans to the listener and leaves their removal to it.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.adapter.PresetPositionAdapter;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.raldatro.lib_common_data.bean.PresetPositionBean;

import java.util.ArrayList;
import java.util.List;

public class PresetPositionView extends LinearLayout {
    private Context context;
    RecyclerView recyclerView;
    TextView tx_edit,tx_delete,tx_cancel;
    List<PresetPositionBean> list = new ArrayList<>();
    PresetPositionAdapter adapter;
    /**
     * isEdit is true from an edit tap until cancel, close or an emptied list. seeClick reads it to
     * choose between selecting and opening a preset.
     */
    boolean isEdit = false;
    private onClickListener listener;
    public PresetPositionView(Context context, List<PresetPositionBean> list){
        super(context);
        this.context = context;
        this.list = list;
        init();
    }


    private void init(){
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.preset_position,this);
        recyclerView = view.findViewById(R.id.recycleview);
        adapter = new PresetPositionAdapter(context,list);
        // This passes the inner adapter callback defined below. It is already set here because
        // field initializers run before the constructor body calls init.
        adapter.setListener(onClickListener);
        GridLayoutManager layoutManager = new GridLayoutManager(context,3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        ImageView imageView = view.findViewById(R.id.iv_close);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close does nothing unless a listener is set. When one is set, edit mode and
                // selections are cleared before the listener receives close.
                if (listener != null){
                    cancleEdit();
                    listener.close();
                }
            }
        });
        tx_edit = view.findViewById(R.id.tx_edit);
        tx_delete = view.findViewById(R.id.tx_delete);
        tx_cancel = view.findViewById(R.id.tx_cancel);

        tx_edit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isEdit = true;
                tx_edit.setVisibility(View.GONE);
                tx_delete.setVisibility(View.VISIBLE);
                tx_cancel.setVisibility(View.VISIBLE);
                // The adapter is told the new mode and then fully rebound, so every cell can
                // redraw in edit mode.
                adapter.setEdit(isEdit);

                adapter.notifyDataSetChanged();

            }
        });
        tx_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                cancleEdit();

            }
        });
        tx_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                List<PresetPositionBean> selectList = getSelectList();
                // Example: with two presets selected, the listener gets a new list of those two;
                // with none, a toast is shown instead.
                if (selectList.size() > 0){
                    if (listener != null) {
                        listener.deletPresetPosition(selectList);
                    }
                }else {
                    ToastUtil.showShort(R.string.language_code_1060);
                }
            }
        });
        // This runs after the three texts are found, so the first visibility reflects whether the
        // list is empty.
        showHideEditUI();
    }

    /**
     * Leaves edit mode: restores the edit text, hides delete and cancel, clears every selection
     * flag and rebinds all cells.
     */
    private void cancleEdit() {
        isEdit = false;
        tx_edit.setVisibility(View.VISIBLE);
        tx_delete.setVisibility(View.GONE);
        tx_cancel.setVisibility(View.GONE);
        cancleSelect();
        adapter.setEdit(isEdit);
        adapter.notifyDataSetChanged();
    }

    private void cancleSelect() {
        if (list != null){
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelect(false);
            }
        }
    }
    /**
     * Does nothing until init has found tx_edit. With a non-empty list, only the edit text
     * changes. With an empty list, edit mode is forced off and all three texts are hidden. The
     * adapter is not rebound here; notifyDataSetChanged does that after calling this method.
     */
    private void showHideEditUI() {
        if (tx_edit != null) {
            if (list.size() > 0) {
                if (isEdit) {
                    tx_edit.setVisibility(View.GONE);
                } else {
                    tx_edit.setVisibility(View.VISIBLE);
                }

            } else {
                isEdit = false;
                adapter.setEdit(isEdit);
                tx_edit.setVisibility(View.GONE);
                tx_delete.setVisibility(View.GONE);
                tx_cancel.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Callers use this after changing the list. It updates the edit texts first and then rebinds
     * the grid.
     */
    public  void notifyDataSetChanged(){
        showHideEditUI();
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    PresetPositionAdapter.OnClickListener onClickListener  = new PresetPositionAdapter.OnClickListener() {


        @Override
        public void selectClick(PresetPositionBean bean, int position) {
            // Selection is stored in the bean, where getSelectList and cancleSelect read it; only
            // the tapped cell is rebound.
            bean.setSelect(!bean.isSelect());
            adapter.notifyItemChanged(position);
        }

        @Override
        public void addClick(List<PresetPositionBean> list) {
            if (listener != null)
                listener.addPresetPosition(list);
        }

        @Override
        public void itemOnLongClick() {

        }

        @Override
        public void seeClick(PresetPositionBean bean,int position) {
            // In edit mode, a tap toggles selection the same way as selectClick; otherwise it
            // opens the preset through the listener.
            if (isEdit){
                bean.setSelect(!bean.isSelect());
                adapter.notifyItemChanged(position);
            }else {
                if (listener != null) {
                    listener.seePresetPosition(bean);
                }
            }
        }

        @Override
        public void modifyName(PresetPositionBean bean, int position) {
            if (listener != null)
                listener.modifyPresetPositionName(bean);
        }
    };

    /**
     * Builds a new list on each call, holding the selected beans in list order; the result is
     * empty when nothing is selected.
     */
    public List<PresetPositionBean> getSelectList(){
        List<PresetPositionBean> list = new ArrayList<>();
        for (int i = 0; i < this.list.size(); i++) {
            if (this.list.get(i).isSelect()){
                list.add(this.list.get(i));
            }
        }
        return list;
    }

    public interface onClickListener{
        void close();
        void addPresetPosition(List<PresetPositionBean> list);
        void seePresetPosition(PresetPositionBean presetPositionBean);
        void modifyPresetPositionName(PresetPositionBean presetPositionBean);
        void deletPresetPosition(List<PresetPositionBean> list);
    }
    public void setListener(onClickListener listener){
        this.listener = listener;
    }

    /**
     * Multiplies dp by the display density, so 10 dp at density 2.0 gives 20. The cast truncates
     * toward zero.
     */
    public static int dp2px(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,value,context.getResources().getDisplayMetrics());
    }
}
