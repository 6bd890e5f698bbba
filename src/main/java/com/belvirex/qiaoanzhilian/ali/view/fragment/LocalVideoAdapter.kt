/*
 * Binds each RecordBean into a row of the local video list: a thumbnail through Glide, the name, a
 * size string whose unit is chosen by thresholds, a duration line and a checkbox image. Two
 * independent flags shape the row: isShowSelect only shows or hides the checkbox, while
 * isInEditPage decides whether a row tap selects the video or plays it. Selection and playback are
 * handed to localVideoCallback, and a long press goes to onButtonOkListener with the row position.
 * The hosting screen therefore owns the selection state and the mode switching.
 */
package com.belvirex.qiaoanzhilian.ali.view.fragment

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.belvirex.biz.local_file.LocalVideoCallback
import com.belvirex.common.bean.base.RecordBean
import com.belvirex.lib_common_ui.adapter.BaseViewHolder
import com.belvirex.lib_common_ui.adapter.CommonBaseAdapter
import com.belvirex.qiaoanzhilian.R

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * 类描述：展示本地视频列表
 */
class LocalVideoAdapter(context: Context) :
    CommonBaseAdapter<RecordBean>(context) {

    /**
     * Receives selection and play requests from rows; while it is null, taps on the checkbox and
     * on the row do nothing.
     */
    var localVideoCallback: LocalVideoCallback? = null
    /**
     * Called with the row position on a long press.
     */
    var onButtonOkListener: ((position: Int) -> Unit)? = null
    /**
     * When true, a row tap toggles selection instead of playing the video; it does not depend on
     * isShowSelect.
     */
    var isInEditPage: Boolean = false
    /**
     * 是否展示选框
     */
    var isShowSelect = false


    override fun getLayoutId(): Int {
        return R.layout.record_local_belvirex_item_adapter
    }

    override fun dataBinding(holder: BaseViewHolder?, position: Int, data: RecordBean?) {
        val iconIv = holder!!.getView<ImageView>(R.id.iv_record_picture)

        val recordNameTv = holder.getView<TextView>(R.id.tv_reord_name)
        val recordSizeTv = holder.getView<TextView>(R.id.tv_reord_filesize)
        val recordLongTv = holder.getView<TextView>(R.id.tv_reord_long)
        val itemViewRl = holder.getView<RelativeLayout>(R.id.all_video_item_rl)
        val selectIv = holder.getView<ImageView>(R.id.select_all_video_iv)


        if (isShowSelect) {
            selectIv.visibility = View.VISIBLE
        } else {
            selectIv.visibility = View.GONE
        }

        // A null record gives Glide an empty path rather than null.
        val thumbnailPath = data?.getThumbnailPath() ?: ""
        // 展示本地视频缩略图
        Glide.with(iconIv as View).load(thumbnailPath).centerCrop()
            .placeholder(R.drawable.image_place_holder) //加载中使用的图片
            .into(iconIv)

        var name: String? = data?.getName()

        // A null or empty name falls back to the localized unknown string.
        if (TextUtils.isEmpty(name)) {
            name = recordNameTv.getResources().getString(R.string.unknown)
        }
        recordNameTv.text = name

        //设置文件大小
        val size = data?.getSize().toString().toDouble()
        // "0.#" with US symbols prints at most one decimal and always uses a dot; only the KB
        // branch uses it, so 512.0 prints "512".
        val decimalFormat =
            DecimalFormat("0.#", DecimalFormatSymbols(Locale.US))
        // The three ranges do not overlap, so exactly one branch sets the text: 1024*1024 and
        // above gets "gb", 1024 up to that gets "mb", and below 1024 gets "KB". For example,
        // 1536000 / 1048576 = 1.4648…, which rounds to 1.46 and shows "1.46gb".
        if (size >= 1024 * 1024) {
            var videoSize: Double = size / (1024 * 1024)
            // BigDecimal(double) keeps the exact binary value of the double, then setScale(2,
            // HALF_UP) rounds it to two places; 2048 / 1024 = 2.0 shows "2.0mb".
            val bigSize = BigDecimal(videoSize)
            val rounded = bigSize.setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
            videoSize = rounded
            recordSizeTv.setText(
                recordSizeTv.getResources().getString(R.string.language_code_1737) + videoSize + "gb"
            )
        }
        if (size >= 1024 && size < 1024 * 1024) {
            var videoSize: Double = size / 1024
            val bigSize = BigDecimal(videoSize)
            val rounded = bigSize.setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
            videoSize = rounded
            recordSizeTv.setText(
                recordSizeTv.getResources().getString(R.string.language_code_1737) + videoSize + "mb"
            )
        }
        if (size < 1024) {
            recordSizeTv.setText(
                recordSizeTv.getResources().getString(R.string.language_code_1737) + decimalFormat.format(
                    size
                ) + "KB"
            )
        }
        // Only a missing string resource is caught; the duration text then keeps whatever this
        // recycled view showed before.
        try {
            //设置时长
            val duration: Long = data?.getDuration() ?: 0
            recordLongTv.setText(
                (recordLongTv.getResources().getString(R.string.language_code_214)).toString() + com.belvirex.biz.local_file.LocalVideoAdapter.convertDuration(
                    duration
                ).toString() + "s"
            )
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
        // Only an explicit true shows the checked icon; a null record or false shows the unchecked
        // one.
        if (data?.isSelect() == true) {
            selectIv.setImageResource(R.drawable.icon_list_true)
        } else {
            selectIv.setImageResource(R.drawable.icon_list_false)
        }



        // A checkbox tap selects the video in either mode; selectDeleteVideo gets the icon view
        // and the position, and onIsSelectVideo is called after it.
        selectIv.setOnClickListener(View.OnClickListener {
            if (localVideoCallback != null) {
                localVideoCallback!!.selectDeleteVideo(data, selectIv, position)
                localVideoCallback!!.onIsSelectVideo()
            }
        })

        itemViewRl.setOnClickListener(View.OnClickListener {
            val filePath: String = data?.getFilePath() ?: ""

            // An empty path makes the row tap do nothing in both modes.
            if (TextUtils.isEmpty(filePath)) { // 文件路径不存在
                return@OnClickListener
            }
            if (isInEditPage) { // 编辑状态
                if (localVideoCallback != null) {
                    localVideoCallback!!.selectDeleteVideo(data, selectIv, position)
                    localVideoCallback!!.onIsSelectVideo()
                }
                return@OnClickListener
            } else {
                if (localVideoCallback != null) localVideoCallback!!.videoPlay(
                    filePath // 播放视频
                )
            }
        })
        // Returning true consumes the long press, so the row's click listener does not also fire.
        itemViewRl.setOnLongClickListener(View.OnLongClickListener {
            if (onButtonOkListener != null) {
                onButtonOkListener!!.invoke(position)
            }
            true
        })

    }





}
