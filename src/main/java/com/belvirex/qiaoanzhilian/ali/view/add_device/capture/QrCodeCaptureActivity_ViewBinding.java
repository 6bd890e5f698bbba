/*
 * ButterKnife binding for QrCodeCaptureActivity that fills its six @BindView fields and sends
 * clicks on the light icon and label to openLight and clicks on the album icon and label to
 * alumSelect. unbind nulls the fields and removes the four listeners, and may be called only once.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.capture;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public final class QrCodeCaptureActivity_ViewBinding implements Unbinder {
    /**
     * Nulled in unbind; a null value marks the bindings as already cleared.
     */
    private QrCodeCaptureActivity target;

    private View txOpenLightView;
    private View ivOpenLightView;
    private View ivAlbumSelectView;
    private View txAlbumSelectView;

    public QrCodeCaptureActivity_ViewBinding(QrCodeCaptureActivity target) {
        // The decor view is the search root, so ids anywhere in the activity's window are found.
        this(target, target.getWindow().getDecorView());
    }

    public QrCodeCaptureActivity_ViewBinding(final QrCodeCaptureActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredViewAsType throws when the id is missing or the view is of another type, so
        // a layout change fails here rather than later.
        target.scanHolder = Utils.findRequiredViewAsType(source, R.id.capture_holder, "field 'scanHolder'", FrameLayout.class);
        target.iv_scan_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_scan_qrcode, "field 'iv_scan_qrcode'", ImageView.class);
        target.tv_scan_qrcode = Utils.findRequiredViewAsType(source, R.id.tv_scan_qrcode, "field 'tv_scan_qrcode'", TextView.class);
        // Each light view is looked up once and serves both as the typed field and as the click
        // target.
        view = Utils.findRequiredView(source, R.id.iv_open_light, "field 'iv_open_light' and method 'openLight'");
        target.iv_open_light = Utils.castView(view, R.id.iv_open_light, "field 'iv_open_light'", ImageView.class);
        ivOpenLightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openLight();
            }
        });
        view = Utils.findRequiredView(source, R.id.tx_open_light, "field 'tx_open_light' and method 'openLight'");
        target.tx_open_light = Utils.castView(view, R.id.tx_open_light, "field 'tx_open_light'", TextView.class);
        txOpenLightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openLight();
            }
        });
        // resetTv is only a field here; its click handling is set in the activity's onCreate.
        target.resetTv = Utils.findRequiredViewAsType(source, R.id.revert_scan, "field 'resetTv'", TextView.class);
        // The album views get no field; only the listener reference is kept so unbind can detach
        // it.
        view = Utils.findRequiredView(source, R.id.iv_album_select, "method 'alumSelect'");
        ivAlbumSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.alumSelect();
            }
        });
        view = Utils.findRequiredView(source, R.id.tx_album_select, "method 'alumSelect'");
        txAlbumSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.alumSelect();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the field be cleared first, so a second unbind throws before
        // touching any view.
        QrCodeCaptureActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scanHolder = null;
        target.iv_scan_qrcode = null;
        target.tv_scan_qrcode = null;
        target.iv_open_light = null;
        target.tx_open_light = null;
        target.resetTv = null;

        // Removing the listeners drops the views' references to the activity through the click
        // handlers.
        ivOpenLightView.setOnClickListener(null);
        ivOpenLightView = null;
        txOpenLightView.setOnClickListener(null);
        txOpenLightView = null;
        ivAlbumSelectView.setOnClickListener(null);
        ivAlbumSelectView = null;
        txAlbumSelectView.setOnClickListener(null);
        txAlbumSelectView = null;

    }
}
