/*
 * Shows value-added packages and flow packages as one list in a RecyclerView, with every
 * value-added entry first and the flow entries after it. onBindViewHolder works out which list a
 * position belongs to and styles the shared row layout from that item's status: background, which
 * action buttons show, and text colours. Taps on the row buttons go straight to the
 * OnItemClickListener, or first through a confirm dialog. The setters only swap the list
 * references and never refresh, so the host must notify the adapter itself afterwards.
 */
package com.belvirex.biz_vas.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.basic.util.ResourceUtil;
import com.belvirex.biz_vas.R;
import com.belvirex.biz_vas.bean.VasListResponse;
import com.belvirex.biz_vas.cloud_storage.v2.constant.CloudStorageSetState;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.NewConfirmOrCancelDialog;
import com.raldatro.lib_common_data.bean.v3.GetFcFlowPkgResponse;

import java.util.ArrayList;
import java.util.List;

public class MyPkgAdapter extends RecyclerView.Adapter<MyPkgAdapter.ViewHolder> {
    /**
     * Used to inflate rows, read strings and colours, and own the confirm dialogs that rows open.
     */
    private Context mContext;
    /**
     * Value-added packages, bound at positions 0 to size-1. The list starts empty, so getItemCount
     * is 0 until a setter supplies data.
     */
    private List<VasListResponse.VasPackageInfo> vasList = new ArrayList<VasListResponse.VasPackageInfo>();
    private OnItemClickListener onItemClickListener;
    /**
     * Flow packages, bound at the positions that follow the value-added entries.
     */
    private List<GetFcFlowPkgResponse.FcUserPkgInfo> flowPkgList = new ArrayList<>();
    /**
     * Parsed once per adapter and used for titles and day counts in every row style except the
     * white-text one.
     */
    int colorTextBlue = Color.parseColor("#0074C1");
    int colorSubTextBlue = Color.parseColor("#272C69");

    public MyPkgAdapter(Context context) {
        mContext = context;
    }

    /**
     * Null is ignored and the previous list is kept. The caller's list reference is stored as is,
     * so later changes to it show up on the next bind.
     */
    public void setVasList(List<VasListResponse.VasPackageInfo> vasList) {
        if (vasList != null) {
            this.vasList = vasList;
        }
    }

    /**
     * Same contract as setVasList: null is ignored and the reference is stored without a refresh.
     */
    public void setFlowPkgList(List<GetFcFlowPkgResponse.FcUserPkgInfo> flowPkgList) {
        if (flowPkgList != null) {
            this.flowPkgList = flowPkgList;
        }
    }

    @Override
    public MyPkgAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Every row uses the
        // same layout, whichever list it comes from.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cloud_storage, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyPkgAdapter.ViewHolder holder, final int position) {
        // Positions split the two lists. With 3 value-added and 2 flow items, positions 0 to 2
        // bind here, positions 3 and 4 go to the flow branch as flow indices 0 and 1, and
        // getItemCount returns 5.
        if (position < vasList.size()) {
            final VasListResponse.VasPackageInfo vasPackageInfo = this.vasList.get(position);
            holder.tv_title.setText(vasPackageInfo.getVas_pkg_name());
            // The unbound text is shown when the package is UNUSE or has no device id, even if
            // other fields are set.
            if (CloudStorageSetState.UNUSE.getValue().equals(vasPackageInfo.getStatus()) || TextUtils.isEmpty(vasPackageInfo.getDevice_id())) {
                holder.tv_bindDevice.setText(mContext.getString(R.string.language_code_226));
            } else {
                String deviceId = vasPackageInfo.getDevice_id();
                String temp = "";
                // Long device ids are shortened. A 25-character id shows its first 20 characters
                // plus "..."; a 20-character id is shown whole.
                if (deviceId.length() > 20) {
                    temp = deviceId.substring(0, 20) + "...";
                } else {
                    temp = deviceId;
                }
                holder.tv_bindDevice.setText(mContext.getString(R.string.language_code_1170) + temp);
            }
            // Stays empty when no expire time is given, so the label then shows only its prefix
            // string.
            String effectiveDate = "";
            if (!TextUtils.isEmpty(vasPackageInfo.getExpire_time())) {
                // Keeps only the first ten characters of the expire time.
                effectiveDate = vasPackageInfo.getExpire_time().substring(0, 10);
            }
            holder.tv_effectiveDate.setText(mContext.getString(R.string.language_code_1171) + effectiveDate);
            holder.tv_daysRemaining.setText(vasPackageInfo.getLeft_days() + mContext.getString(R.string.language_code_228));

            // A recycled holder may last have shown a flow row, which hides the effective date and
            // btn_use_bg. Both are made visible again before the status styling below runs.
            holder.tv_effectiveDate.setVisibility(View.VISIBLE);
            holder.btn_use_bg.setVisibility(View.VISIBLE);

            // The manage link appears only when this flag is set. Otherwise it is INVISIBLE, so it
            // still takes up its space in the layout.
            if (vasPackageInfo.isEffective_paypal_sub() == true) {
                holder.tvManager.setVisibility(View.VISIBLE);
                holder.tvManager.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onManagerSubscription(vasPackageInfo);
                        }
                    }
                });
            } else {
                holder.tvManager.setVisibility(View.INVISIBLE);
            }

            // Status picks the row style. A status that matches none of these branches leaves the
            // background, buttons and colours from whatever row the holder showed before.
            if (CloudStorageSetState.USED.getValue().equals(vasPackageInfo.getStatus())) {
                holder.tv_title.setText(vasPackageInfo.getVas_pkg_name());
                holder.iv_cloud_bg.setImageResource(R.drawable.bg_item_cloud_false1);
                holder.tv_title.setTextColor(colorTextBlue);
                holder.tv_daysRemaining.setTextColor(colorTextBlue);
                // Only these three vas_type values get the unbind button. In the else branch both
                // action buttons are hidden and only the btn_use_bg label remains.
                if ("0".equals(vasPackageInfo.getVas_type()) || "6".equals(vasPackageInfo.getVas_type())
                        || "15".equals(vasPackageInfo.getVas_type())){
                    holder.btn_use_unbind.setVisibility(View.VISIBLE);
                    holder.btn_use_onbind.setVisibility(View.GONE);
                    holder.btn_use_unbind.setText(R.string.language_code_1729);
                    holder.btn_use_bg.setText(R.string.language_code_923);
                    holder.tv_title.setTextColor(colorTextBlue);
                    holder.tv_item_cloud_residue.setTextColor(colorTextBlue);
                    holder.tv_daysRemaining.setTextColor(colorTextBlue);
                    holder.tv_bindDevice.setTextColor(colorSubTextBlue);
                    holder.tv_used.setTextColor(colorSubTextBlue);
                    holder.tv_effectiveDate.setTextColor(colorSubTextBlue);
                }else {
                    holder.btn_use_unbind.setVisibility(View.GONE);
                    holder.btn_use_onbind.setVisibility(View.GONE);
                    holder.btn_use_bg.setText(R.string.language_code_923);
                    holder.tv_title.setTextColor(colorTextBlue);
                    holder.tv_item_cloud_residue.setTextColor(colorTextBlue);
                    holder.tv_daysRemaining.setTextColor(colorTextBlue);
                    holder.tv_bindDevice.setTextColor(colorSubTextBlue);
                    holder.tv_used.setTextColor(colorSubTextBlue);
                    holder.tv_effectiveDate.setTextColor(colorSubTextBlue);
                }
            } else if (CloudStorageSetState.UNUSE.getValue().equals(vasPackageInfo.getStatus())) {
                holder.tv_title.setText(vasPackageInfo.getVas_pkg_name());
                holder.iv_cloud_bg.setImageResource(R.drawable.bg_item_cloud_true1);
                holder.btn_use_unbind.setVisibility(View.GONE);
                holder.btn_use_onbind.setVisibility(View.VISIBLE);
                holder.btn_use_bg.setVisibility(View.INVISIBLE);
                holder.btn_use_onbind.setText(mContext.getString(R.string.language_code_1728));
                holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tv_item_cloud_residue.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tv_daysRemaining.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tv_bindDevice.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tv_used.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tv_effectiveDate.setTextColor(mContext.getResources().getColor(R.color.white));
            } else if (CloudStorageSetState.EXPIRED.getValue().equals(vasPackageInfo.getStatus())) {
                holder.tv_title.setText(vasPackageInfo.getVas_pkg_name());
                holder.iv_cloud_bg.setImageResource(R.drawable.bg_item_cloud_false1);
                holder.btn_use_unbind.setVisibility(View.GONE);
                holder.btn_use_onbind.setVisibility(View.GONE);
                holder.btn_use_bg.setText(R.string.expired);
                holder.tv_title.setTextColor(colorTextBlue);
                holder.tv_item_cloud_residue.setTextColor(colorTextBlue);
                holder.tv_daysRemaining.setTextColor(colorTextBlue);
                holder.tv_bindDevice.setTextColor(colorSubTextBlue);
                holder.tv_used.setTextColor(colorSubTextBlue);
                holder.tv_effectiveDate.setTextColor(colorSubTextBlue);
            } else if (CloudStorageSetState.USEDNOTACTIVE.getValue().equals(vasPackageInfo.getStatus())) {
                holder.tv_title.setText(vasPackageInfo.getVas_pkg_name());
                holder.iv_cloud_bg.setImageResource(R.drawable.bg_item_cloud_false1);
                holder.btn_use_unbind.setVisibility(View.VISIBLE);
                holder.btn_use_unbind.setText(R.string.language_code_1542);
                holder.btn_use_onbind.setVisibility(View.GONE);
                holder.btn_use_bg.setText(R.string.language_code_1730);
                holder.tv_title.setTextColor(colorTextBlue);
                holder.tv_item_cloud_residue.setTextColor(colorTextBlue);
                holder.tv_daysRemaining.setTextColor(colorTextBlue);
                holder.tv_bindDevice.setTextColor(colorSubTextBlue);
                holder.tv_used.setTextColor(colorSubTextBlue);
                holder.tv_effectiveDate.setTextColor(colorSubTextBlue);
            } else if (vasPackageInfo.getStatus().equals("6")) {
                holder.tv_title.setText(vasPackageInfo.getVas_pkg_name());
                holder.iv_cloud_bg.setImageResource(R.drawable.bg_item_cloud_false1);
                holder.btn_use_unbind.setVisibility(View.VISIBLE);
                holder.btn_use_onbind.setVisibility(View.GONE);
                holder.btn_use_unbind.setText(R.string.language_code_1729);
                holder.tv_item_cloud_residue.setTextColor(mContext.getResources().getColor(R.color.textColorMain));
                holder.btn_use_bg.setText(R.string.language_code_1730);
                holder.tv_title.setTextColor(colorTextBlue);
                holder.tv_item_cloud_residue.setTextColor(colorTextBlue);
                holder.tv_daysRemaining.setTextColor(colorTextBlue);
                holder.tv_bindDevice.setTextColor(colorSubTextBlue);
                holder.tv_used.setTextColor(colorSubTextBlue);
                holder.tv_effectiveDate.setTextColor(colorSubTextBlue);
            }

            // The listener is set again on every bind, so a recycled holder never keeps the
            // previous row's item or position.
            holder.btn_use_onbind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Title, content indented with two ideographic spaces, then the left and right
                    // button labels.
                    NewConfirmOrCancelDialog unbindOrUseDialog = new NewConfirmOrCancelDialog(mContext,
                            ResourceUtil.getString(R.string.language_code_1745),
                            "　　" + ResourceUtil.getString(R.string.language_code_1734),
                            ResourceUtil.getString(R.string.language_code_139),
                            ResourceUtil.getString(R.string.language_code_170));
                    unbindOrUseDialog.setOnClickListener(new NewConfirmOrCancelDialog.onClickListener() {
                        @Override
                        public void onLeftBtnClick() {
                            unbindOrUseDialog.dismiss();
                        }

                        @Override
                        public void onRightBtnClick() {
                            // Status is checked again when the user confirms. Only UNUSE packages
                            // are forwarded, with the adapter position, which for this branch
                            // equals the index in vasList.
                            if (CloudStorageSetState.UNUSE.getValue().equals(vasPackageInfo.getStatus())) {
                                if (onItemClickListener != null) {
                                    onItemClickListener.onCloudStorageItemClickListener(position);
                                }
                            }
                            // The dialog closes whether or not anything was forwarded.
                            unbindOrUseDialog.dismiss();
                        }

                        @Override
                        public void onKeyBack() {
                            unbindOrUseDialog.dismiss();
                        }
                    });
                    unbindOrUseDialog.show();

                }
            });

            // One button, two actions. USED and "6" go to onUnbindClick, USEDNOTACTIVE goes to
            // onUseClick, and any other status is ignored.
            holder.btn_use_unbind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        if (CloudStorageSetState.USED.getValue().equals(vasPackageInfo.getStatus())
                                || vasPackageInfo.getStatus().equals("6")) {
                            onItemClickListener.onUnbindClick(vasPackageInfo);
                        } else if (CloudStorageSetState.USEDNOTACTIVE.getValue().equals(vasPackageInfo.getStatus())) {
                            onItemClickListener.onUseClick(vasPackageInfo);
                        }
                    }
                }
            });
            // The usage line belongs only to flow rows. It is hidden here because a recycled
            // holder may have shown it.
            holder.tv_used.setVisibility(View.GONE);
        } else if (position < vasList.size() + flowPkgList.size()) {
            // Converts the adapter position to a flowPkgList index by subtracting the number of
            // value-added entries before it.
            int flowpostion = position - vasList.size();
            final GetFcFlowPkgResponse.FcUserPkgInfo fcUserPkgInfo = flowPkgList.get(flowpostion);
            holder.tv_title.setText(fcUserPkgInfo.getProduct_name());
            // Flow rows without an expire time hide the date line completely, unlike value-added
            // rows, which show the bare prefix.
            if (TextUtils.isEmpty(fcUserPkgInfo.getExpire_time())) {
                holder.tv_effectiveDate.setVisibility(View.GONE);
            } else {
                String effectiveDate = "";
                if (!TextUtils.isEmpty(fcUserPkgInfo.getExpire_time())) {
                    // Takes the text before the first space, or the whole string if there is none.
                    // A string of only spaces splits into an empty array, so the length check
                    // leaves the date empty.
                    String[] strings = fcUserPkgInfo.getExpire_time().split(" ");
                    if (strings.length > 0) {
                        effectiveDate = strings[0];
                    }
                }
                holder.tv_effectiveDate.setText(mContext.getString(R.string.language_code_1171) + effectiveDate);
                holder.tv_effectiveDate.setVisibility(View.VISIBLE);
            }
            holder.tv_daysRemaining.setText(fcUserPkgInfo.getPkg_left_day() + mContext.getString(R.string.language_code_228));
            holder.tv_used.setText(getDataUsageStr(fcUserPkgInfo));
            holder.tv_used.setVisibility(View.VISIBLE);
            // Flow packages have no subscription management. INVISIBLE keeps the slot but removes
            // any link left by a recycled value-added row.
            holder.tvManager.setVisibility(View.INVISIBLE);
            // Flow rows always show the unbound text and never a device id.
            holder.tv_bindDevice.setText(mContext.getString(R.string.language_code_226));
            // Status "0" is styled like an unused value-added package: bright background, white
            // text and the onbind button. All other statuses show no action button.
            if ("0".equals(fcUserPkgInfo.getStatus())) {
                holder.tv_title.setText(fcUserPkgInfo.getProduct_name());
                holder.iv_cloud_bg.setImageResource(R.drawable.bg_item_cloud_true1);
                holder.btn_use_onbind.setVisibility(View.VISIBLE);
                holder.btn_use_unbind.setVisibility(View.GONE);
                holder.btn_use_bg.setVisibility(View.INVISIBLE);
                holder.btn_use_onbind.setText(mContext.getString(R.string.language_code_1728));
                holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tv_item_cloud_residue.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tv_daysRemaining.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tv_bindDevice.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tv_used.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tv_effectiveDate.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                holder.iv_cloud_bg.setImageResource(R.drawable.bg_item_cloud_false1);
                holder.btn_use_onbind.setVisibility(View.GONE);
                holder.btn_use_unbind.setVisibility(View.GONE);
                holder.btn_use_bg.setVisibility(View.INVISIBLE);
                holder.tv_title.setTextColor(colorTextBlue);
                holder.tv_item_cloud_residue.setTextColor(colorTextBlue);
                holder.tv_daysRemaining.setTextColor(colorTextBlue);
                holder.tv_bindDevice.setTextColor(colorSubTextBlue);
                holder.tv_used.setTextColor(colorSubTextBlue);
                holder.tv_effectiveDate.setTextColor(colorSubTextBlue);
            }

            // Unlike the value-added dialog, confirmation forwards every time, without checking
            // status. It passes the adapter position (not the flow index) together with the item.
            holder.btn_use_onbind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Built with the title only. The content is set separately and the constructor
                    // supplies the button labels.
                    NewConfirmOrCancelDialog unbindOrUseDialog = new NewConfirmOrCancelDialog(mContext, ResourceUtil.getString(R.string.language_code_1745));
                    unbindOrUseDialog.setContent("　　" + ResourceUtil.getString(R.string.language_code_1734));
                    unbindOrUseDialog.setOnClickListener(new NewConfirmOrCancelDialog.onClickListener() {
                        @Override
                        public void onLeftBtnClick() {
                            unbindOrUseDialog.dismiss();
                        }

                        @Override
                        public void onRightBtnClick() {
                            if (onItemClickListener != null) {
                                onItemClickListener.onFlowPkgItemClickListener(position, fcUserPkgInfo);
                            }
                            unbindOrUseDialog.dismiss();
                        }

                        @Override
                        public void onKeyBack() {
                            unbindOrUseDialog.dismiss();
                        }
                    });
                    unbindOrUseDialog.show();
                }
            });
        }

    }

    /**
     * Builds the usage line from numeric string fields. Unlimited packages show days used out of
     * the unlimited label. Limited ones show bytes used and the total, converted to G by
     * CommonUtil. A null or non-numeric field makes parseLong throw NumberFormatException, which
     * is caught and gives an empty line.
     */
    private String getDataUsageStr(GetFcFlowPkgResponse.FcUserPkgInfo fcUserPkgInfo) {
        try {
            long pkg_total_size = Long.parseLong(fcUserPkgInfo.getPkg_size());
            // Used bytes are total minus what is left. For example, size 1000 with 400 left gives
            // 600.
            long pkg_used_size = pkg_total_size - Long.parseLong(fcUserPkgInfo.getPkg_left_size());
            // Days used are validity minus days left. For example, validity 30 with 12 left gives
            // 18.
            long pkg_used_validity = Long.parseLong(fcUserPkgInfo.getPkg_validity()) - Long.parseLong(fcUserPkgInfo.getPkg_left_day());
            // Only the exact lowercase string "true" counts as unlimited.
            boolean isFlowuxiaxian = "true".equals(fcUserPkgInfo.getUnlimited()) ? true : false;
            // Zero or negative days used, such as 30 left of a 30-day validity, show 0 used. In
            // that case a limited package shows 0G against its total, whatever its byte counts
            // say.
            if (pkg_used_validity <= 0) {
                if (isFlowuxiaxian) {
                    return mContext.getString(R.string.language_code_1172) + ": 0" + mContext.getString(R.string.language_code_228) + "/" + mContext.getString(R.string.language_code_937);
                } else {
                    return mContext.getString(R.string.language_code_1732) + ": 0G/" + CommonUtil.flowUnitConversionBToG(pkg_total_size) + "G";
                }
            } else {
                if (isFlowuxiaxian) {
                    return mContext.getString(R.string.language_code_1172) + ": " + pkg_used_validity + mContext.getString(R.string.language_code_228) + "/" + mContext.getString(R.string.language_code_937);
                } else {
                    return mContext.getString(R.string.language_code_1732) + ": " + CommonUtil.flowUnitConversionBToG(pkg_used_size) + "G" + "/" + CommonUtil.flowUnitConversionBToG(pkg_total_size) + "G";// 使用流量
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the sum of both lists, which matches the position split in
        // onBindViewHolder.
        return vasList.size() + flowPkgList.size();
    }

    /**
     * Looks up the row's views once when the holder is created, so binds only set their content.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private TextView tv_bindDevice;
        private TextView tv_effectiveDate;
        private TextView tv_daysRemaining;
        private ImageView iv_cloud_bg;
        private TextView btn_use_unbind;
        private TextView btn_use_onbind;
        private TextView tv_used;
        private TextView btn_use_bg;
        private TextView tv_item_cloud_residue;
        private TextView tvManager;

        public ViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_item_cloud_title);
            tv_bindDevice = (TextView) view.findViewById(R.id.tv_item_cloud_bind_device);
            tv_effectiveDate = (TextView) view.findViewById(R.id.tv_item_cloud_effectiveDate);
            tv_daysRemaining = (TextView) view.findViewById(R.id.tv_item_cloud_daysRemaining);
            iv_cloud_bg = (ImageView) view.findViewById(R.id.iv_item_cloud_storage_bg);
            btn_use_unbind = (TextView) view.findViewById(R.id.btn_use_unbind);
            btn_use_onbind = (TextView) view.findViewById(R.id.btn_use_onbind);
            tv_used = (TextView) view.findViewById(R.id.tv_used);
            btn_use_bg = (TextView) view.findViewById(R.id.btn_use_bg);
            tv_item_cloud_residue = (TextView) view.findViewById(R.id.tv_item_cloud_residue);
            tvManager = (TextView) view.findViewById(R.id.tv_manager);
        }
    }

    /**
     * Row actions are sent to the host through these callbacks. Which callback runs depends on the
     * row's list and status, as set in onBindViewHolder.
     */
    public interface OnItemClickListener {
        void onCloudStorageItemClickListener(int position);

        void onFlowPkgItemClickListener(int position, final GetFcFlowPkgResponse.FcUserPkgInfo fcUserPkgInfo);

        void onUnbindClick(VasListResponse.VasPackageInfo vasPackInfo);

        void onUseClick(VasListResponse.VasPackageInfo vasPackInfo);

        void onManagerSubscription(VasListResponse.VasPackageInfo vasPackInfo);
    }

    /**
     * Can be set or replaced at any time. Each click handler reads the field when the click
     * happens, so a null listener just drops the tap.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }
}
