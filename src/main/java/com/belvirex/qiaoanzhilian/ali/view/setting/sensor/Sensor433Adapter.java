/*
 * Supplies the sensor list rows: each Sensor433Bean in the list becomes one row built from the
 * list_sensor433 layout, and the shared base adapter calls dataBinding to fill in its name text.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sensor;

import android.content.Context;
import android.widget.TextView;

import com.belvirex.lib_common_ui.adapter.BaseViewHolder;
import com.belvirex.lib_common_ui.adapter.CommonBaseAdapter;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_mqtt.bean.sensor433.Sensor433Bean;

import java.util.List;

public class Sensor433Adapter extends CommonBaseAdapter<Sensor433Bean> {

    private Context context;

    public Sensor433Adapter(Context context, List<Sensor433Bean> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_sensor433;
    }

    @Override
    public void dataBinding(BaseViewHolder holder, int position, Sensor433Bean listBean) {
        TextView tx_name = holder.getView(R.id.tx_name);
        // The label is a localized prefix string followed directly by the sensor ID, with no
        // separator added between them.
        tx_name.setText(context.getResources().getString(R.string.language_code_767) + listBean.getSensorID());
    }
}
