/*
 * Fills list rows with flow-package query results through CommonBaseAdapter, which takes the row
 * layout from getLayoutId and calls dataBinding for each item. The package's numeric status sets
 * the status label, its background colour and the validity text. getDataUsageStr and
 * getDateWithoutHms build the usage and date strings that the status cases share.
 */
package com.belvirex.biz_vas.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belvirex.biz_vas.R;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.adapter.BaseViewHolder;
import com.belvirex.lib_common_ui.adapter.CommonBaseAdapter;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;

import java.util.List;

public class TrafficPacketAdapter extends CommonBaseAdapter<QueryFlowPkgResponese.CUFlowPkgInfo> {
    /**
     * Kept for reading strings and colours while binding.
     */
    private Context context;

    public TrafficPacketAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public TrafficPacketAdapter(Context context, List<QueryFlowPkgResponese.CUFlowPkgInfo> traffic) {
        super(context, traffic);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_traffic_packet;
    }

    @Override
    public void dataBinding(BaseViewHolder holder, int position, QueryFlowPkgResponese.CUFlowPkgInfo item) {
        TextView tx_package_name = (TextView) holder.getView(R.id.tx_package_name);
        tx_package_name.setText(item.getProduct_name());
        TextView tx_package_status = (TextView) holder.getView(R.id.tx_package_status);
        TextView tx_traffic_usage = (TextView) holder.getView(R.id.tx_traffic_usage);
        TextView tx_expiration_date = (TextView) holder.getView(R.id.tx_expiration_date);

        // Only status values 0 to 3 are handled. Any other value leaves the status, usage and date
        // views as they were.
        switch (item.getPkg_status()) {
            case 0: {
                tx_package_status.setText(R.string.language_code_924);
                tx_package_status.setBackgroundColor(context.getResources().getColor(R.color.C_FF_C6_1C));
                tx_traffic_usage.setText(getDataUsageStr(item));
                // Status 0 always shows the fixed no-date text and never a date range.
                tx_expiration_date.setText(context.getString(R.string.language_code_936) + context.getString(R.string.language_code_929));
                break;
            }
            case 1: {
                tx_package_status.setText(R.string.language_code_923);
                tx_package_status.setBackgroundColor(context.getResources().getColor(R.color.top_titlebar));
                tx_traffic_usage.setText(getDataUsageStr(item));
                if (TextUtils.isEmpty(item.getEffect_time())) {
                    tx_expiration_date.setText(context.getString(R.string.language_code_936) + context.getString(R.string.language_code_929));
                } else {
                    tx_expiration_date.setText(context.getString(R.string.language_code_936) + getDateWithoutHms(item.getEffect_time()) + "~" + getDateWithoutHms(item.getExpire_time()));
                }
                break;
            }
            case 2: {
                tx_package_status.setBackgroundColor(context.getResources().getColor(R.color.C_D2_D2_D2));
                tx_traffic_usage.setText(getDataUsageStr(item));
                // Size and used amount are compared as strings, so "500" against "500" picks the
                // first label, but "500" against "500.0" does not.
                if (item.getPkg_size().equals(item.getPkg_used())) {
                    tx_package_status.setText(R.string.language_code_925);
                } else {
                    tx_package_status.setText(R.string.language_code_926);
                }

                if (TextUtils.isEmpty(item.getEffect_time())) {
                    tx_expiration_date.setText(context.getString(R.string.language_code_936) + context.getString(R.string.language_code_926));
                } else {
                    tx_expiration_date.setText(context.getString(R.string.language_code_936) + getDateWithoutHms(item.getEffect_time()) + "~" + getDateWithoutHms(item.getExpire_time()));
                }
                break;
            }
            case 3: {
                tx_package_status.setText(context.getString(R.string.language_code_927));
                tx_package_status.setBackgroundColor(context.getResources().getColor(R.color.C_D2_D2_D2));
                tx_traffic_usage.setText(getDataUsageStr(item));
                if (TextUtils.isEmpty(item.getEffect_time())) {
                    tx_expiration_date.setText(context.getString(R.string.language_code_936) + context.getString(R.string.language_code_929));
                } else {
                    tx_expiration_date.setText(context.getString(R.string.language_code_936) + getDateWithoutHms(item.getEffect_time()) + "~" + getDateWithoutHms(item.getExpire_time()));
                }
                break;
            }
        }

        // Package type "2" hides the date line but keeps its space. This is checked after the
        // switch, so it applies whatever the status.
        if ("2".equals(item.getPkg_type())) {
            tx_expiration_date.setVisibility(View.INVISIBLE);
        } else {
            tx_expiration_date.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Usage text in megabytes. A full package shows the used-up label. A total under 1024 shows
     * MB, so size "512" with used "100" gives "100M/512M". Larger totals show the unlimited label,
     * or the total converted to G by CommonUtil. Only the size is parsed; a null or non-numeric
     * size gives an empty string.
     */
    private String getDataUsageStr(QueryFlowPkgResponese.CUFlowPkgInfo item) {
        try {
            int total = Integer.parseInt(item.getPkg_size());
            if (item.getPkg_size().equals(item.getPkg_used())) {
                return context.getString(R.string.language_code_935) + context.getString(R.string.language_code_925);
            } else if (total < 1024) {
                return context.getString(R.string.language_code_935) + item.getPkg_used() + "M/" + total + "M";
            } else {
                if ("true".equalsIgnoreCase(item.getUnlimited())) {
                    return context.getString(R.string.language_code_935) + item.getPkg_used() + "M/" + context.getString(R.string.language_code_937);
                } else {
                    return context.getString(R.string.language_code_935) + item.getPkg_used() + "M/" + CommonUtil.flowUnitConversionMToG(total) + "G";
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the text before the first space. Null, empty or all-space input gives an empty
     * string, because an all-space string splits into an empty array.
     */
    private String getDateWithoutHms(String expire_time) {
        if(TextUtils.isEmpty(expire_time)) return "";
        String[] strings = expire_time.split(" ");
        if (strings.length > 0) {
            return strings[0];
        }
        return "";
    }
}
