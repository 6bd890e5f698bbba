/*
 * Binds local-video RecordBean entries into list rows: a thumbnail or placeholder, the name or a
 * fallback string, a formatted size and duration, and a selection icon. Taps go through
 * LocalVideoCallback. In edit mode (isInEditPage), both a row tap and an icon tap pass the bean,
 * the icon and the position to selectDeleteVideo and then call onIsSelectVideo. Outside edit mode,
 * a row tap passes the file path to videoPlay. A long press reports the row position to
 * OnButtonOkListener. The public flags are read at bind time, so changing them only affects rows
 * bound afterwards.
 */
package com.belvirex.biz.local_file;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvirex.biz.R;
import com.belvirex.common.bean.base.RecordBean;
import com.belvirex.lib_common_ui.adapter.BaseViewHolder;
import com.belvirex.lib_common_ui.adapter.CommonBaseAdapter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class LocalVideoAdapter extends CommonBaseAdapter<RecordBean> {
    /**
     * Controls only whether the selection icon is visible, not what taps do.
     */
    public boolean isShowSelect;
    /**
     * Decides whether a row tap selects the video or plays it.
     */
    public boolean isInEditPage;
    private Context context;
    private LocalVideoCallback mCallback;
    private OnButtonOkListener onButtonOkListener;

    @Override
    public void setmList(List<RecordBean> mList) {
        this.mList = mList;
    }

    public LocalVideoAdapter(Context context, List<RecordBean> beanList, boolean isShowSelect, LocalVideoCallback callback) {
        super(context, beanList);
        this.context = context;
        this.mList = beanList;
        this.isShowSelect = isShowSelect;
        this.mCallback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.record_local_belvirex_item_adapter;
    }

    @Override
    public void dataBinding(BaseViewHolder holder, final int position, final RecordBean recordBean) {
        ImageView backImg = (ImageView) holder.getView(R.id.iv_record_picture);
        TextView video_name_tv = (TextView) holder.getView(R.id.tv_reord_name);
        TextView video_file_size_tv = (TextView) holder.getView(R.id.tv_reord_filesize);
        TextView video_time_tv = (TextView) holder.getView(R.id.tv_reord_long);
        final ImageView cloud_iv = (ImageView) holder.getView(R.id.iv_item_cloud_list);
        RelativeLayout all_video_item_rl = (RelativeLayout) holder.getView(R.id.all_video_item_rl);
        final ImageView select_all_video_iv = (ImageView) holder.getView(R.id.select_all_video_iv);
        if (isShowSelect) {
            select_all_video_iv.setVisibility(View.VISIBLE);
        } else {
            select_all_video_iv.setVisibility(View.GONE);
        }

        if (recordBean.getBitmap() == null) {
            backImg.setImageResource(R.drawable.image_place_holder);
        } else {
            backImg.setImageBitmap(recordBean.getBitmap());
        }

        // An empty name shows the fallback string. The name must not be null, because isEmpty is
        // called on it.
        if (!recordBean.getName().isEmpty()) {
            video_name_tv.setText(recordBean.getName());
        } else {
            video_name_tv.setText(context.getString(R.string.language_code_1917));
        }

        // The thresholds treat the stored size as kilobytes. For example, 2048 gives 2.0 and
        // "2.0mb", 1572864 gives 1.5 and "1.5gb", and 512 gives "512KB".
        double fileSize = Double.parseDouble(String.valueOf(recordBean.getSize()));
        DecimalFormat df = new DecimalFormat("0.#");
        // The three ranges do not overlap, so exactly one setText runs for any size.
        if (fileSize >= 1024 * 1024) {
            double result = fileSize / (1024 * 1024);
            // Rounds half-up to two decimals. doubleValue then drops trailing zeros, so for
            // example 1.234 shows as 1.23 and 1.50 shows as 1.5.
            BigDecimal bigDecimal = new BigDecimal(result).setScale(2, BigDecimal.ROUND_HALF_UP);
            String size = bigDecimal.doubleValue() + "gb";
            video_file_size_tv.setText(context.getResources().getString(R.string.language_code_1737) + size);
        }
        if (fileSize >= 1024 && fileSize < 1024 * 1024) {
            double result = fileSize / 1024;
            BigDecimal bigDecimal = new BigDecimal(result).setScale(2, BigDecimal.ROUND_HALF_UP);
            String size = bigDecimal.doubleValue() + "mb";
            video_file_size_tv.setText(context.getResources().getString(R.string.language_code_1737) + size);
        }
        if (fileSize < 1024) {
            String size = df.format(fileSize);
            video_file_size_tv.setText(context.getResources().getString(R.string.language_code_1737) + size + "KB");
        }
        // Only a missing string resource is caught. The duration appears as hh:mm:ss followed by
        // "s".
        try {
            video_time_tv.setText(context.getResources().getString(R.string.language_code_214) + convertDuration(recordBean.getDuration()) + "s");
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        if (recordBean.isSelect()) {
            select_all_video_iv.setImageResource(R.drawable.icon_list_true);
        } else {
            select_all_video_iv.setImageResource(R.drawable.icon_list_false);
        }
        // An icon tap forwards to the callback whether or not the adapter is in edit mode.
        select_all_video_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.selectDeleteVideo(recordBean,select_all_video_iv, position);
                    mCallback.onIsSelectVideo();
                }
            }
        });
        all_video_item_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String videoPath = recordBean.getFilePath();
                // A row whose path is null or empty ignores taps in both modes.
                if (!TextUtils.isEmpty(videoPath)) {
                    if (isInEditPage) {
                        if (mCallback != null) {
                            mCallback.selectDeleteVideo(recordBean,select_all_video_iv, position);
                            mCallback.onIsSelectVideo();
                        }
                    } else {
                        if (mCallback != null) {
                            mCallback.videoPlay(videoPath);
                        }
                    }
                }
            }
        });
        all_video_item_rl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onButtonOkListener != null) onButtonOkListener.onClick(position);
                // Returning true consumes the long press, so the row's click listener does not
                // also fire.
                return true;
            }
        });
    }


    /**
     * 将视频长度的毫秒转换成具体时间
     */
    public static String convertDuration(long duration) {
        // Trace: 3725000 ms gives 3725 s, so hour 1, remainder 125, minute 2, sec 5, and the
        // result "01:02:05". Leftover milliseconds are truncated. Negative input yields zero or
        // negative fields, which the > 0 checks print as "00".
        long second = duration / 1000;
        int hour = (int) (second / 3600);
        long remain = second - hour * 3600;
        int minute = (int) (remain / 60);
        int sec = (int) (remain - minute * 60);
        String hh = (hour > 0 ? (hour >= 10 ? Integer.toString(hour) : "0" + hour) : "00") + ":";
        String mm = (minute > 0 ? (minute >= 10 ? Integer.toString(minute) : "0" + minute) : "00") + ":";
        return hh + mm + (sec > 0 ? (sec >= 10 ? Integer.toString(sec) : "0" + sec) : "00");
    }

    public void setOnButtonOkListener(OnButtonOkListener listener) {
        this.onButtonOkListener = listener;
    }

    /**
     * Delivers the adapter position of a long-pressed row.
     */
    public interface OnButtonOkListener {
        void onClick(int position);
    }
}
