/*
 * Wires the four annotated click handlers of InvitationShareActivity (back, save, shareQq,
 * shareWetch) to their views under the decor view through debouncing listeners. No fields are
 * bound: each view is kept only so unbind can detach its listener, and unbind throws if it is
 * called a second time.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.share;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class InvitationShareActivity_ViewBinding implements Unbinder {
    private InvitationShareActivity target;

    private View view7f0900e9;
    private View view7f0904a9;
    private View view7f090563;
    private View view7f090558;

    public InvitationShareActivity_ViewBinding(InvitationShareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InvitationShareActivity_ViewBinding(final InvitationShareActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws when its id is missing, so the layout must hold all four views;
        // iv_cloud_storage_video triggers save, and iv_save_picture triggers shareWetch.
        view = Utils.findRequiredView(source, R.id.back_finish, "method 'back'");
        view7f0900e9 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap runs the handler
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cloud_storage_video, "method 'save'");
        view7f0904a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share_picture, "method 'shareQq'");
        view7f090563 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareQq();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_save_picture, "method 'shareWetch'");
        view7f090558 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareWetch();
            }
        });
    }

    @Override
    public void unbind() {
        InvitationShareActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Only listeners are cleared, because this binding sets no fields on the activity.
        view7f0900e9.setOnClickListener(null);
        view7f0900e9 = null;
        view7f0904a9.setOnClickListener(null);
        view7f0904a9 = null;
        view7f090563.setOnClickListener(null);
        view7f090563 = null;
        view7f090558.setOnClickListener(null);
        view7f090558 = null;
    }
}
