/*
 * Builds a camera control panel by inflating view_camera_option_layout into this LinearLayout and
 * wiring its buttons and two seek bars to one CameraOptionListener. The host sets the listener
 * with setOnCameraOptionListener and pushes device state in through setLiveStatus, setCoverMode,
 * setPrivacyButtonActive and the update methods, most of which write binding variables that the
 * layout reads. The volume button shows volumeLl and hides optionGl, and returnBack reverses that,
 * so only one of the two panels shows at a time. Every callback checks the listener for null, so
 * events that arrive before a listener is set are dropped.
 */
package com.belvirex.qiaoanzhilian.ali.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.jakewharton.rxbinding4.view.RxView;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ViewCameraOptionLayoutBinding;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class CameraOptionView extends LinearLayout {

    private String TAG = "CameraOptionView";

    private TextView volume;
    private CameraOptionListener cameraOptionListener;
    /**
     * Holds every child view and binding variable; it is set once in initView before any listener
     * is wired, and all other methods rely on it being non-null.
     */
    private ViewCameraOptionLayoutBinding binding;

    public CameraOptionView(Context context) {
        this(context, null);
    }

    public CameraOptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All three constructors end here, so the layout is inflated and listeners attached
        // whichever constructor the framework or calling code uses.
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the inflated layout becomes a child of this view rather than a
        // separate tree.
        binding = DataBindingUtil.inflate(inflater, R.layout.view_camera_option_layout, this, true);

        initView();
    }

    /**
     * When newDeviceInfo is null only liveEnable and isCover can change; the preset, cruise and
     * volume flags keep their last values. Preset point and cruise set show only when selfDevice()
     * is true and DeviceConfig reports support. isCover is forced to true when enable is true and
     * left untouched when it is false.
     */
    public void setLiveStatus(boolean enable, NewDeviceInfo newDeviceInfo) {
        binding.setLiveEnable(enable);
        if (newDeviceInfo != null) {
            binding.setShowPresetPoint(newDeviceInfo.selfDevice() && DeviceConfig.supportPresetPosition(newDeviceInfo));
            binding.setShowCruiseSet(newDeviceInfo.selfDevice() && DeviceConfig.supportCruiseSet(newDeviceInfo));
            binding.setSupportVolume(DeviceConfig.GetSupportVolume(newDeviceInfo));
        }
        if (enable) {
            binding.setIsCover(true);
        }
    }
    /**
     * Without device info this overload can only hide preset point and cruise set: when
     * isSelfDevice is true their flags stay as they were, so it never turns them on.
     */
    public void setLiveStatus(boolean enable, boolean isSelfDevice) {
        binding.setLiveEnable(enable);
        if (!isSelfDevice) {
            binding.setShowPresetPoint(false);
            binding.setShowCruiseSet(false);
        }
        if (enable) {
            binding.setIsCover(true);
        }
    }

    private void initView() {
        // swallows clicks so they don't reach the views underneath
        binding.llPlaceHolder.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        binding.volume.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.optionGl.setVisibility(View.GONE);
                binding.volumeLl.setVisibility(View.VISIBLE);
            }
        });

        // throttleFirst passes the first click and drops any further clicks for the next 3
        // seconds, so rapid taps produce a single onPresetPointClick.
        RxView.clicks(binding.presetPoint).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                if (cameraOptionListener != null)
                    cameraOptionListener.onPresetPointClick();
            }
        });


        binding.cruiseSet.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cameraOptionListener != null)
                    cameraOptionListener.onCruiseSetClick();
            }
        });

        binding.privacyMask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cameraOptionListener != null)
                    cameraOptionListener.onPrivacyMaskClick();
            }
        });

        initSpeakVolume();
    }

    /**
     * Only the end of a drag is reported: onSeeking and onStartTrackingTouch are empty, so the
     * listener gets one event per touch, carrying the seek bar itself so it can read the final
     * value.
     */
    private void initSpeakVolume() {
        binding.returnBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.optionGl.setVisibility(View.VISIBLE);
                binding.volumeLl.setVisibility(View.GONE);
            }
        });
        binding.sbRadio.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                if (cameraOptionListener != null)
                    cameraOptionListener.onRadioStopTrackingTouch(seekBar);
            }
        });
        binding.sbSpeaker.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                if (cameraOptionListener != null)
                    cameraOptionListener.onSpeakerStopTrackingTouch(seekBar);
            }
        });
    }

    /**
     * The getters hand out the inner views so the host can change their state or visibility
     * directly, outside the binding variables.
     */
    public LinearLayout getVolume() {
        return binding.volume;
    }

    public LinearLayout getCruiseSet() {
        return binding.cruiseSet;
    }

    public LinearLayout getPresetPoint() {
        return binding.presetPoint;
    }

    public View getPrivacyMask() {
        return binding.privacyMask;
    }

    /**
     * Only swaps the icon on ivCoverMode; the isCover binding variable is set separately by
     * setPrivacyButtonActive and setLiveStatus.
     */
    public void setCoverMode(boolean enable) {
        Log.d("helloTAG", "cover mode->"+ enable);
        if (enable) {
            binding.ivCoverMode.setImageResource(R.drawable.ic_cover_mode_open);
        } else {
            binding.ivCoverMode.setImageResource(R.drawable.ic_cover_mode_close);
        }
    }

    public void setPrivacyButtonActive(boolean enable) {
        Log.d("helloTAG", "active mode->"+ enable);
        binding.setIsCover(enable);
    }

    /**
     * Sets the bar position and its label together; the text is shown as given, so the caller must
     * format it to match the progress.
     */
    public void updateRadio(float progress, String txt) {
        binding.sbRadio.setProgress(progress);
        binding.tvRadioValue.setText(txt);
    }

    public void updateSpeaker(float progress, String txt) {
        binding.sbSpeaker.setProgress(progress);
        binding.tvSpeakerValue.setText(txt);
    }

    public void setOnCameraOptionListener(CameraOptionListener cameraOptionListener) {
        this.cameraOptionListener = cameraOptionListener;
    }

    /**
     * Implemented by the host to receive the three button clicks and the end of each volume drag.
     */
    public interface CameraOptionListener {
        void onPresetPointClick();

        void onCruiseSetClick();

        void onPrivacyMaskClick();

        void onRadioStopTrackingTouch(IndicatorSeekBar seekBar);

        void onSpeakerStopTrackingTouch(IndicatorSeekBar seekBar);
    }
}
