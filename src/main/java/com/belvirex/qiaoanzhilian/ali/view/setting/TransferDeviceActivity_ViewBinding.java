/*
 * Wires TransferDeviceActivity's annotated fields to views under a root and forwards taps on six
 * views to the matching activity methods, and unbind undoes all of it. Each clickable view is
 * looked up once, cast into its field where the activity has one, stored in its own field for
 * later detachment, and given a debouncing listener. Because every lookup is required, a layout
 * missing any of these ids fails in the constructor. unbind nulls the stored target first, so a
 * second call throws.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class TransferDeviceActivity_ViewBinding implements Unbinder {
    private TransferDeviceActivity target;

    private View view2131299781;
    private View view2131297194;
    private View view2131299244;
    private View view2131299346;
    private View view2131299420;
    private View view2131298419;

    public TransferDeviceActivity_ViewBinding(TransferDeviceActivity target) {
        // Searching from the decor view covers the whole window, so this overload needs the
        // content view to be set already.
        this(target, target.getWindow().getDecorView());
    }

    public TransferDeviceActivity_ViewBinding(final TransferDeviceActivity target, View source) {
        this.target = target;

        View view;
        target.txTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'txTitle'", TextView.class);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
        // One lookup serves both the field cast and the listener; the description string names
        // field and method in the failure raised when the id is absent.
        view = Utils.findRequiredView(source, R.id.tx_transfer_device, "field 'tx_transfer_device' and method 'transferDevice'");
        target.tx_transfer_device = Utils.castView(view, R.id.tx_transfer_device, "field 'tx_transfer_device'", TextView.class);
        view2131299781 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.transferDevice();
            }
        });
        view = Utils.findRequiredView(source, R.id.im_delete, "field 'im_delete' and method 'imDelete'");
        target.im_delete = Utils.castView(view, R.id.im_delete, "field 'im_delete'", ImageView.class);
        view2131297194 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imDelete();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_email, "field 'tvEmail' and method 'emailClick'");
        target.tvEmail = Utils.castView(view, R.id.tv_email, "field 'tvEmail'", TextView.class);
        view2131299244 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // emailClick, mobileClick and regionClick receive the tapped view, while
                // transferDevice, imDelete and back take no argument.
                target.emailClick(p0);
            }
        });
        // The activity declares ivEmailDown and ivPhoneDown as plain View, so no cast step is
        // needed.
        target.ivEmailDown = Utils.findRequiredView(source, R.id.iv_email_down, "field 'ivEmailDown'");
        view = Utils.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile' and method 'mobileClick'");
        target.tvMobile = Utils.castView(view, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        view2131299346 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mobileClick(p0);
            }
        });
        target.ivPhoneDown = Utils.findRequiredView(source, R.id.iv_mobile_down, "field 'ivPhoneDown'");
        view = Utils.findRequiredView(source, R.id.tv_region, "field 'tvRegion' and method 'regionClick'");
        target.tvRegion = Utils.castView(view, R.id.tv_region, "field 'tvRegion'", TextView.class);
        view2131299420 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.regionClick(p0);
            }
        });
        // The activity has no field for return_back, only the back handler, so the view is stored
        // here just so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.return_back, "method 'back'");
        view2131298419 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        TransferDeviceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txTitle = null;
        target.etAccount = null;
        target.tx_transfer_device = null;
        target.im_delete = null;
        target.tvEmail = null;
        target.ivEmailDown = null;
        target.tvMobile = null;
        target.ivPhoneDown = null;
        target.tvRegion = null;

        // Each of the six stored views loses its listener, so the anonymous listeners no longer
        // keep the activity reachable through those views.
        view2131299781.setOnClickListener(null);
        view2131299781 = null;
        view2131297194.setOnClickListener(null);
        view2131297194 = null;
        view2131299244.setOnClickListener(null);
        view2131299244 = null;
        view2131299346.setOnClickListener(null);
        view2131299346 = null;
        view2131299420.setOnClickListener(null);
        view2131299420 = null;
        view2131298419.setOnClickListener(null);
        view2131298419 = null;
    }
}
