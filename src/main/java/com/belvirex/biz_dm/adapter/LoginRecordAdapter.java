/*
 * Fills one list row per login record with the device brand and model, city, IP address and event
 * time. The list may be null, in which case the adapter reports no rows.
 */
package com.belvirex.biz_dm.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvirex.biz_dm.R;
import com.raldatro.lib_common_data.bean.v3.LoginRecordsResponse;

import java.util.List;

/**
 * Description:登录记录
 */
public class LoginRecordAdapter extends BaseAdapter {

    private Context context;
    private List<LoginRecordsResponse.Data> mDataList;

    public LoginRecordAdapter(Context context, List<LoginRecordsResponse.Data> dataList) {
        this.context = context;
        this.mDataList = dataList;
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList == null ? null : mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Replaces the list without calling notifyDataSetChanged, so the view refreshes only after the
     * caller notifies it.
     */
    public void setmDataList(List<LoginRecordsResponse.Data> list){
        this.mDataList = list;
    }
    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused, but the four text views are looked up again on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.login_record_adapter, null);
        }
        TextView tv_brand_model = (TextView) convertView.findViewById(R.id.tv_brand_model);
        TextView tvCity = (TextView) convertView.findViewById(R.id.tv_city);
        TextView tv_ip = (TextView) convertView.findViewById(R.id.tv_ip);
        TextView tv_login_time = (TextView) convertView.findViewById(R.id.tv_login_time);
        // Both parts start empty, so a record with no brand and no model shows an empty first
        // line.
        String mobile_brand = "",mobile_model = "";

        if(!TextUtils.isEmpty(mDataList.get(position).getPhoneBrand())){//手机品牌
            // Two spaces separate the brand from the model in parentheses: brand B and model M1
            // give "B  (M1)".
            mobile_brand = mDataList.get(position).getPhoneBrand() + "  ";
        }
        if(!TextUtils.isEmpty(mDataList.get(position).getPhoneModel())){//型号
            String phoneModel = mDataList.get(position).getPhoneModel();
            // A model equal to the literal tested here is left out entirely. Such a record shows
            // only the brand followed by its two spaces.
            if(!phoneModel.equals("iPhone")){
                mobile_model = "(" + phoneModel + ")";
            }
        }
        tv_brand_model.setText(mobile_brand + mobile_model);

        tvCity.setText(mDataList.get(position).getCity());//城市名称
        tv_ip.setText(mDataList.get(position).getIp());//IP
        tv_login_time.setText(mDataList.get(position).getEventTime());//时间
        return convertView;
    }
}
