/*
 * Binds CloudVideoListActivity's view fields and click handlers with ButterKnife and releases them
 * again. The constructor looks up every view under a root view, casts each one to its field's
 * type, and attaches a debounced click listener wherever the activity has a handler method. Each
 * view with a listener is also kept in a private field, so that unbind can detach its listener
 * later. unbind may run only once; it nulls the activity's fields and then clears the stored
 * listeners.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCloudPlayerView;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.SingleGunBallCloudPlayerView;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.ThreeGunBallCloudPlayerView;

public class CloudVideoListActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null and then treats null as "already cleared".
     */
    private CloudVideoListActivity target;

    /**
     * Each of these fields holds a view that got a click listener, so unbind can remove that
     * listener. The last one, view2131296732, belongs to a view that has no field on the activity.
     */
    private View view2131298199;
    private View view2131298198;
    private View view2131297104;
    private View view2131298235;
    private View view2131296731;
    private View view2131296574;
    private View view2131297602;
    private View view2131297914;
    private View view2131297622;
    private View view2131297412;
    private View view2131296732;

    /**
     * Searches from the window's decor view, so the activity's layout must already be inflated;
     * otherwise the required lookups throw.
     */
    public CloudVideoListActivity_ViewBinding(CloudVideoListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every findRequired* call throws IllegalStateException if the id is missing under source, and
     * the quoted text names the field or method in that message. The AsType and castView variants
     * also throw if the view has the wrong class.
     */
    public CloudVideoListActivity_ViewBinding(final CloudVideoListActivity target, View source) {
        this.target = target;

        View view;
        target.rv_cloud_video_list = Utils.findRequiredViewAsType(source, R.id.rv_cloud_video_list, "field 'rv_cloud_video_list'", RecyclerView.class);

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitle'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_cloud_video_time, "field 'tv_time'", TextView.class);
        target.date_picker_tv = Utils.findRequiredViewAsType(source, R.id.date_picker_tv, "field 'date_picker_tv'", TextView.class);
        // Clickable views follow the same four steps: look the view up, cast it into the activity
        // field, remember it for unbind, and attach the listener.
        view = Utils.findRequiredView(source, R.id.pre_day_iv, "field 'pre_day_iv' and method 'onPreDayClick'");
        target.pre_day_iv = Utils.castView(view, R.id.pre_day_iv, "field 'pre_day_iv'", ImageView.class);
        view2131298199 = view;
        // DebouncingOnClickListener filters out rapid repeated clicks. The anonymous listener
        // captures target, which is why unbind has to detach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPreDayClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.next_day_iv, "field 'next_day_iv' and method 'onNextDayClick'");
        target.next_day_iv = Utils.castView(view, R.id.next_day_iv, "field 'next_day_iv'", ImageView.class);
        view2131298198 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextDayClick();
            }
        });

        // The selector_time_iv id is stored as iv_calendar. Both this view and date_picker_layout,
        // further down, call onCalendarClick.
        view = Utils.findRequiredView(source, R.id.selector_time_iv, "field 'iv_calendar' and method 'onCalendarClick'");
        target.iv_calendar = Utils.castView(view, R.id.selector_time_iv, "field 'iv_calendar'", ImageView.class);
        view2131297104 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCalendarClick();
            }
        });

        target.rl_internet_error_include = Utils.findRequiredViewAsType(source, R.id.rl_internet_error_include, "field 'rl_internet_error_include'", RelativeLayout.class);
        target.rl_data_error_include = Utils.findRequiredViewAsType(source, R.id.rl_data_error_include, "field 'rl_data_error_include'", RelativeLayout.class);
        // Of the error views, only iv_internet_error gets a click handler here. iv_data_error and
        // the two retry texts are bound as fields only.
        view = Utils.findRequiredView(source, R.id.iv_internet_error, "field 'iv_internet_error' and method 'onInternetError'");
        target.iv_internet_error = Utils.castView(view, R.id.iv_internet_error, "field 'iv_internet_error'", ImageView.class);
        view2131298235 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInternetError();
            }
        });
        target.iv_data_error = Utils.findRequiredViewAsType(source, R.id.iv_data_error, "field 'iv_data_error'", ImageView.class);

        target.tv_data_retry = Utils.findRequiredViewAsType(source, R.id.tv_data_retry, "field 'tv_data_retry'", TextView.class);
        target.tv_internet_retry = Utils.findRequiredViewAsType(source, R.id.tv_internet_retry, "field 'tv_internet_retry'", TextView.class);

        // tx_select_all is cast to ImageView, not to a text view.
        view = Utils.findRequiredView(source, R.id.tx_select_all, "field 'tx_select_all' and method 'selectAll'");
        target.tx_select_all = Utils.castView(view, R.id.tx_select_all, "field 'tx_select_all'", ImageView.class);
        view2131296731 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectAll();
            }
        });

        // All three player views must be present in the layout, even though the activity may show
        // only one of them.
        target.doublePlayerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'doublePlayerView'", GunBallCloudPlayerView.class);
        target.playerSingleView = Utils.findRequiredViewAsType(source, R.id.player_view_single, "field 'playerSingleView'", SingleGunBallCloudPlayerView.class);
        target.threePlayerView = Utils.findRequiredViewAsType(source, R.id.player_view_three, "field 'threePlayerView'", ThreeGunBallCloudPlayerView.class);



        // iv_edit and img_cancel both call edit(), so a single handler covers both entering and
        // leaving edit mode.
        view = Utils.findRequiredView(source, R.id.iv_edit, "field 'iv_edit' and method 'edit'");
        target.iv_edit = Utils.castView(view, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
        view2131296574 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.edit();
            }
        });

        // The tx_mask container is the view that triggers delete(); the tx_delete text inside it
        // has no listener of its own.
        view = Utils.findRequiredView(source, R.id.tx_mask, "field 'tx_mask' and method 'delete'");
        target.tx_mask = Utils.castView(view, R.id.tx_mask, "field 'tx_mask'", LinearLayout.class);
        view2131297602 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.delete();
            }
        });



        target.tx_delete = Utils.findRequiredViewAsType(source, R.id.tx_delete, "field 'tx_delete'", TextView.class);

        target.tx_time_alum = Utils.findRequiredViewAsType(source, R.id.tx_time_alum, "field 'tx_time_alum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cl_time_alum, "field 'cl_time_alum' and method 'timeAlum'");
        target.cl_time_alum = Utils.castView(view, R.id.cl_time_alum, "field 'cl_time_alum'", ConstraintLayout.class);
        view2131297914 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.timeAlum();
            }
        });



        // The group_cloud id is bound as a ConstraintLayout Group into the field rl_renew_now.
        target.rl_renew_now = Utils.findRequiredViewAsType(source, R.id.group_cloud, "field 'rl_renew_now'", Group.class);
        target.tv_renew_now = Utils.findRequiredViewAsType(source, R.id.tv_renew_now, "field 'tv_renew_now'", TextView.class);

        target.tvValidDate = Utils.findRequiredViewAsType(source, R.id.tv_valid_date, "field 'tvValidDate'", TextView.class);
        // No type check is done here, so ivOutDateSoon accepts any View class.
        target.ivOutDateSoon = Utils.findRequiredView(source, R.id.iv_out_date_soon, "field 'ivOutDateSoon'");

        view = Utils.findRequiredView(source, R.id.return_back, "field 'return_back' and method 'onClickBack'");
        target.return_back = Utils.castView(view, R.id.return_back, "field 'return_back'", ImageView.class);
        view2131297622 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });

        target.title_include = Utils.findRequiredViewAsType(source, R.id.title_include, "field 'title_include'", RelativeLayout.class);



        view = Utils.findRequiredView(source, R.id.img_cancel, "field 'img_cancel' and method 'edit'");
        target.img_cancel = Utils.castView(view, R.id.img_cancel, "field 'img_cancel'", ImageView.class);
        view2131297412 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.edit();
            }
        });



        // This view is used only for its click handler: no activity field receives it, and only
        // view2131296732 keeps it.
        view = Utils.findRequiredView(source, R.id.date_picker_layout, "method 'onCalendarClick'");
        view2131296732 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCalendarClick();
            }
        });

    }

    /**
     * The local copy keeps the activity reachable while this.target is cleared first.
     */
    @Override
    public void unbind() {
        CloudVideoListActivity target = this.target;
        // A second unbind call fails here rather than throwing a NullPointerException partway
        // through.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor assigned is nulled, including the player views and layouts.
        target.rv_cloud_video_list = null;

        target.mTitle = null;
        target.tv_time = null;
        target.date_picker_tv = null;
        target.pre_day_iv = null;
        target.next_day_iv = null;
        target.iv_calendar = null;

        target.rl_internet_error_include = null;
        target.rl_data_error_include = null;
        target.iv_internet_error = null;
        target.iv_data_error = null;
        target.tv_data_retry = null;
        target.tv_internet_retry = null;

        target.tx_select_all = null;

        target.doublePlayerView = null;
        target.playerSingleView = null;
        target.threePlayerView = null;

        target.iv_edit = null;

        target.tx_mask = null;

        target.tx_delete = null;
        target.tx_time_alum = null;
        target.cl_time_alum = null;

        target.rl_renew_now = null;
        target.tv_renew_now = null;
        target.tvValidDate = null;
        target.ivOutDateSoon = null;

        target.return_back = null;

        target.title_include = null;

        target.img_cancel = null;

        // Detaching each stored listener drops the listener's hold on the activity, and the view
        // fields are then cleared as well.
        view2131298199.setOnClickListener(null);
        view2131298199 = null;
        view2131298198.setOnClickListener(null);
        view2131298198 = null;
        view2131297104.setOnClickListener(null);
        view2131297104 = null;
        view2131298235.setOnClickListener(null);
        view2131298235 = null;
        view2131296731.setOnClickListener(null);
        view2131296731 = null;
        view2131296574.setOnClickListener(null);
        view2131296574 = null;
        view2131297602.setOnClickListener(null);
        view2131297602 = null;
        view2131297914.setOnClickListener(null);
        view2131297914 = null;
        view2131297622.setOnClickListener(null);
        view2131297622 = null;
        view2131297412.setOnClickListener(null);
        view2131297412 = null;
        view2131296732.setOnClickListener(null);
        view2131296732 = null;
    }
}
