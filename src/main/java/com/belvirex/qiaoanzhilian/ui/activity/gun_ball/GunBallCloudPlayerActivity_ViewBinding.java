/*
 * Connects the player activity's layout to its fields and click handlers with ButterKnife, then
 * undoes that link on request. The constructor looks up each view by id inside a root view and
 * stores it on the activity. Ten clickable views get debounced listeners that call back into five
 * activity methods. Portrait and landscape controls share those methods: favorite, previous, next,
 * download and screenshot each have one view per orientation. unbind() must run at most once,
 * after binding, and clears the activity's view fields and every listener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class GunBallCloudPlayerActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it stays set until unbind(), which nulls it and uses null to detect
   * a second call.
   */
  private GunBallCloudPlayerActivity target;

  /**
   * Click views are kept in their own fields so unbind() can detach their listeners, including the
   * download and screenshot views that have no field on the activity.
   */
  private View rlFavoriteClick;

  private View ivCloudPlayPreviousClick;

  private View ivCloudPlayNextClick;

  private View ivLandFavoriteClick;

  private View ivCloudPlayPreviousLandClick;

  private View ivCloudPlayNextLandClick;

  private View rlPortDownloadClick;

  private View ivLandDownloadClick;

  private View rlShotscreenClick;

  private View ivLandScreenshotClick;

  /**
   * Searches the window's decor view, so the activity's content view must already be set or every
   * required lookup below fails.
   */
  public GunBallCloudPlayerActivity_ViewBinding(GunBallCloudPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing from the source tree, and its quoted
   * description names the field or method in that error. Lookups run in order, so the first
   * missing id stops binding and leaves any remaining fields unset.
   */
  public GunBallCloudPlayerActivity_ViewBinding(final GunBallCloudPlayerActivity target,
      View source) {
    this.target = target;

    View view;
    target.title_portrait_rl = Utils.findRequiredViewAsType(source, R.id.title_portrait_rl, "field 'title_portrait_rl'", ConstraintLayout.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    // The same view serves as both a field and a click target, so it is looked up once and then
    // cast; the landscape iv_land_favorite below also calls favorite(), giving both orientations
    // one handler.
    view = Utils.findRequiredView(source, R.id.rl_favorite, "field 'rl_favorite' and method 'favorite'");
    // castView checks the found view against the class given and throws if the layout uses another
    // widget type for this id.
    target.rl_favorite = Utils.castView(view, R.id.rl_favorite, "field 'rl_favorite'", RelativeLayout.class);
    rlFavoriteClick = view;
    // The debouncing listener drops a further click that arrives before the previous click's reset
    // has been posted back to the main thread, so a double tap calls favorite() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.favorite();
      }
    });
    // These lines are bound as plain View with no type check, so any widget type in the layout is
    // accepted.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.view_line_hor = Utils.findRequiredView(source, R.id.view_line_hor, "field 'view_line_hor'");
    // Previous and next exist in both portrait and landscape forms; all four views route to just
    // two methods, playPrevious() and playNext().
    view = Utils.findRequiredView(source, R.id.iv_cloud_play_previous, "field 'iv_cloud_play_previous' and method 'playPrevious'");
    target.iv_cloud_play_previous = Utils.castView(view, R.id.iv_cloud_play_previous, "field 'iv_cloud_play_previous'", ImageView.class);
    ivCloudPlayPreviousClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playPrevious();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cloud_play_next, "field 'iv_cloud_play_next' and method 'playNext'");
    target.iv_cloud_play_next = Utils.castView(view, R.id.iv_cloud_play_next, "field 'iv_cloud_play_next'", ImageView.class);
    ivCloudPlayNextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playNext();
      }
    });
    target.iv_favorite = Utils.findRequiredViewAsType(source, R.id.iv_favorite, "field 'iv_favorite'", ImageView.class);
    target.iv_player_or_pause = Utils.findRequiredViewAsType(source, R.id.iv_player_or_pause, "field 'iv_player_or_pause'", ImageView.class);
    target.tx_packageName = Utils.findRequiredViewAsType(source, R.id.tx_packageName, "field 'tx_packageName'", TextView.class);
    target.constraintLayout_land_title = Utils.findRequiredViewAsType(source, R.id.constraintLayout_land_title, "field 'constraintLayout_land_title'", ConstraintLayout.class);
    target.iv_close_full_screen = Utils.findRequiredViewAsType(source, R.id.iv_close_full_screen, "field 'iv_close_full_screen'", AppCompatImageView.class);
    target.lin_land = Utils.findRequiredViewAsType(source, R.id.lin_land, "field 'lin_land'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.iv_land_favorite, "field 'iv_land_favorite' and method 'favorite'");
    target.iv_land_favorite = Utils.castView(view, R.id.iv_land_favorite, "field 'iv_land_favorite'", AppCompatImageView.class);
    ivLandFavoriteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.favorite();
      }
    });
    target.rl_player = Utils.findRequiredViewAsType(source, R.id.rl_player, "field 'rl_player'", RelativeLayout.class);
    // Landscape copy of the previous button, wired to the same playPrevious() as the portrait one.
    view = Utils.findRequiredView(source, R.id.iv_cloud_play_previous_land, "field 'iv_cloud_play_previous_land' and method 'playPrevious'");
    target.iv_cloud_play_previous_land = Utils.castView(view, R.id.iv_cloud_play_previous_land, "field 'iv_cloud_play_previous_land'", ImageView.class);
    ivCloudPlayPreviousLandClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playPrevious();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cloud_play_next_land, "field 'iv_cloud_play_next_land' and method 'playNext'");
    target.iv_cloud_play_next_land = Utils.castView(view, R.id.iv_cloud_play_next_land, "field 'iv_cloud_play_next_land'", ImageView.class);
    ivCloudPlayNextLandClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playNext();
      }
    });
    target.iv_player_or_pause_land = Utils.findRequiredViewAsType(source, R.id.iv_player_or_pause_land, "field 'iv_player_or_pause_land'", ImageView.class);
    // Download and screenshot views are bound only for their clicks; the activity holds no field
    // for them, so this binding's private fields are their only references here.
    view = Utils.findRequiredView(source, R.id.rl_port_download, "method 'downloadBtnClick'");
    rlPortDownloadClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.downloadBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_land_download, "method 'downloadBtnClick'");
    ivLandDownloadClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.downloadBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shotscreen, "method 'snapshotBtnClick'");
    rlShotscreenClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.snapshotBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_land_screenshot, "method 'snapshotBtnClick'");
    ivLandScreenshotClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.snapshotBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read into a local and nulled before anything else is cleared, so a second
    // unbind() hits the check and throws IllegalStateException instead of touching already-cleared
    // views.
    GunBallCloudPlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields prevents the activity from reading stale views after
    // unbinding.
    target.title_portrait_rl = null;
    target.title_tv = null;
    target.tvTitle1 = null;
    target.rl_favorite = null;
    target.view_line = null;
    target.view_line_hor = null;
    target.iv_cloud_play_previous = null;
    target.iv_cloud_play_next = null;
    target.iv_favorite = null;
    target.iv_player_or_pause = null;
    target.tx_packageName = null;
    target.constraintLayout_land_title = null;
    target.iv_close_full_screen = null;
    target.lin_land = null;
    target.iv_land_favorite = null;
    target.rl_player = null;
    target.iv_cloud_play_previous_land = null;
    target.iv_cloud_play_next_land = null;
    target.iv_player_or_pause_land = null;

    // Each anonymous listener holds the activity, so removing it stops a view that outlives the
    // activity from keeping the activity reachable; each reference is then dropped too.
    rlFavoriteClick.setOnClickListener(null);
    rlFavoriteClick = null;
    ivCloudPlayPreviousClick.setOnClickListener(null);
    ivCloudPlayPreviousClick = null;
    ivCloudPlayNextClick.setOnClickListener(null);
    ivCloudPlayNextClick = null;
    ivLandFavoriteClick.setOnClickListener(null);
    ivLandFavoriteClick = null;
    ivCloudPlayPreviousLandClick.setOnClickListener(null);
    ivCloudPlayPreviousLandClick = null;
    ivCloudPlayNextLandClick.setOnClickListener(null);
    ivCloudPlayNextLandClick = null;
    rlPortDownloadClick.setOnClickListener(null);
    rlPortDownloadClick = null;
    ivLandDownloadClick.setOnClickListener(null);
    ivLandDownloadClick = null;
    rlShotscreenClick.setOnClickListener(null);
    rlShotscreenClick = null;
    ivLandScreenshotClick.setOnClickListener(null);
    ivLandScreenshotClick = null;
  }
}
