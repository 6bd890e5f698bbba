/*
 * Binds each entry of a NewDeviceInfo list into a selectable row of a device picker. Tapping a row
 * flips that device's four-select flag, except for the device given at construction. Cover images
 * are not loaded here: the host's OnListener.showItemBackground is asked to fill each row's image
 * view. After a toggle, onClinckSelectItem tells the host. The adapter changes the same list
 * objects the host passed in, so selection state is shared with the caller. setOnListener must be
 * called before rows bind, because dataBinding calls the listener directly.
 */
package com.belvirex.qiaoanzhilian.ui.activity.four_picture;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvirex.lib_common_ui.adapter.BaseViewHolder;
import com.belvirex.lib_common_ui.adapter.CommonBaseAdapter;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ChoiceDeviceListRecyclerAdapter extends CommonBaseAdapter {

    private String TAG = "ChoiceDeviceListRecyclerAdapter";
    private List<NewDeviceInfo> newDeviceInfoList;
    /**
     * The device that cannot be toggled. Its device id is compared against each tapped row.
     */
    NewDeviceInfo mDeviceInfo;
    private Context context;

    public ChoiceDeviceListRecyclerAdapter(Context context, List<NewDeviceInfo> newDeviceInfoList, NewDeviceInfo mDeviceInfo) {
        // The same list reference goes to the base adapter and to this field, so both see the
        // host's later changes.
        super(context, newDeviceInfoList);
        this.context = context;
        this.newDeviceInfoList = newDeviceInfoList;
        this.mDeviceInfo = mDeviceInfo;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choice_device_adapter_item;
    }

    public void setOnListener(OnListener onListener) {
        this.mOnListener = onListener;
    }

    private OnListener mOnListener;

    public interface OnListener {
        void showItemBackground(ImageView view, int imgPx, int imgPx1, int position);

        void onClinckSelectItem(ImageView view,int position);
    }

    @Override
    public void dataBinding(BaseViewHolder holder, final int position, Object bean) {
        Log.e(TAG, "dataBinding");
        // A null list or an out-of-range position leaves the row as it was recycled.
        if (newDeviceInfoList == null || position < 0 || position >= newDeviceInfoList.size()) {
            return;
        }
        int size = newDeviceInfoList.size();
        NewDeviceInfo deviceInfo = newDeviceInfoList.get(position);
        TextView did_tv;
        did_tv = holder.getView(R.id.tv_came_name);
        if (did_tv != null && deviceInfo != null) {
            String nickName = deviceInfo.getNickName();
            // The name is shown only for Belvirex-platform devices with a non-empty nickname.
            // Otherwise the text view is cleared.
            if (!TextUtils.isEmpty(nickName) && deviceInfo.isPlatformBelvirex()) {
                did_tv.setText(nickName);
            } else {
                did_tv.setText("");
            }
        }
        final RoundedImageView view = holder.getView(R.id.roundiv_bg);
        // The view's tag holds the position it was last bound to. For example, a view bound at 3
        // and reused for 7 has tag 3, which is not 7, so Glide's pending or shown image is cleared
        // before the new cover is requested.
        final Object tag = view.getTag(R.id.roundiv_bg);
        if (tag != null) {
            int oldPosition = (int) tag;
            if (oldPosition != position) {
                Glide.with(context).clear(view);
            }
        }
        // Width and height are 0 if the view has not been laid out yet. The layout position is
        // passed, not the bound position.
        mOnListener.showItemBackground(view, view.getWidth(), view.getHeight(), holder.getLayoutPosition());
        view.setTag(R.id.roundiv_bg, position);
        final ImageView select = holder.getView(R.id.img_select);
        final RelativeLayout view2 = holder.getView(R.id.rl_view);

        // The flag picks both the check icon and the row background, with a stroked border for
        // selected rows.
        if (deviceInfo.getIsFourselect()) {
            select.setImageResource(R.drawable.ic_select_small);
            view2.setBackgroundResource(R.drawable.bg_r8_4a4a4a_stoke_theme);
        } else {
            select.setImageResource(R.drawable.ic_unselect_small);
            view2.setBackgroundResource(R.drawable.bg_r8_4a4a4a);
        }
        // The listener captures this bind's position and deviceInfo, so the row is toggled as it
        // was when last bound.
        view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Matching device ids block the toggle and show a toast instead. Otherwise the
                // flag flips, notifyItemChanged rebinds the row with the new icon, and then the
                // host is notified.
                if (!mDeviceInfo.getDeviceid().equals(deviceInfo.getDeviceid())) {
                    deviceInfo.setIsFourselect(!deviceInfo.getIsFourselect());
                    notifyItemChanged(position);
                    mOnListener.onClinckSelectItem(select, holder.getLayoutPosition());
                }else {
                    ToastUtil.showToast(context.getResources().getString(R.string.language_code_2226));
                }
            }
        });
    }

}
