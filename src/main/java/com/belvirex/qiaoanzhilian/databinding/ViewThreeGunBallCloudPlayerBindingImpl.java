/*
 * Connects a playback layout holding three IjkVideoView players to its binding variables, and
 * sends taps on its control buttons to a ThreeGunBallCloudPlayerView. Most setters store a value,
 * set one bit in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those
 * bits under the lock, derives visibility flags from the stored values and updates only the views
 * whose inputs changed. The constructor finds the views through mapBindings, clears their binding
 * tags, creates ten click listeners and calls invalidateAll, so the first pass updates every view.
 * Clicks come back through _internalCallbackOnClick, which reads mPlayerView at the moment of the
 * click and does nothing while it is null.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

public class ViewThreeGunBallCloudPlayerBindingImpl extends ViewThreeGunBallCloudPlayerBinding implements com.belvirex.qiaoanzhilian.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts take part in binding, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 26 to 43 of the bindings array, for views that have an id but no
     * binding expression; slots 0 to 25 hold the views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view, 26);
        sViewsWithIds.put(R.id.line_ijk1, 27);
        sViewsWithIds.put(R.id.view_line, 28);
        sViewsWithIds.put(R.id.view_line_hor, 29);
        sViewsWithIds.put(R.id.line_ijk2, 30);
        sViewsWithIds.put(R.id.ll_bottom_ijk, 31);
        sViewsWithIds.put(R.id.rl_left, 32);
        sViewsWithIds.put(R.id.divider, 33);
        sViewsWithIds.put(R.id.rl_right, 34);
        sViewsWithIds.put(R.id.tvGun2Time, 35);
        sViewsWithIds.put(R.id.tv_video_position, 36);
        sViewsWithIds.put(R.id.sb_time, 37);
        sViewsWithIds.put(R.id.tv_duration, 38);
        sViewsWithIds.put(R.id.rl_player, 39);
        sViewsWithIds.put(R.id.iv_player_or_pause_land, 40);
        sViewsWithIds.put(R.id.hud_view, 41);
        sViewsWithIds.put(R.id.camera_player_circle_progress, 42);
        sViewsWithIds.put(R.id.tx_packageName, 43);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mImageView1;
    /**
     * Slots 1, 4 and 6 are kept only in this class, not in the base class; executeBindings shows
     * these three images when hasData is false, in place of the three video views.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mImageView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mImageView6;
    /**
     * Ten click listeners, one per source id from 1 to 10; the number in each name matches the id
     * given when it is created in the constructor, and _internalCallbackOnClick switches on that
     * id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    // Field for this binding class
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills a 44-slot array, one slot per bound or identified view,
     * which the private constructor then casts into fields.
     */
    public ViewThreeGunBallCloudPlayerBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private ViewThreeGunBallCloudPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields this binding watches, which is why onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0
            , (com.belvirex.lib_common_ui.view.CircleProgress) bindings[42]
            , (com.raldatro.lib_video.ijk.IjkVideoView) bindings[2]
            , (com.raldatro.lib_video.ijk.IjkVideoView) bindings[3]
            , (com.raldatro.lib_video.ijk.IjkVideoView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.view.View) bindings[33]
            , (android.widget.TableLayout) bindings[41]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[40]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
            , (android.widget.RelativeLayout) bindings[27]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[39]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (android.widget.RelativeLayout) bindings[34]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (android.widget.SeekBar) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[43]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[29]
            );
        // Views with binding expressions carry tags that mapBindings uses to find them; once they
        // are found, their tags are set to null here.
        this.cloudIjkVideoView.setTag(null);
        this.cloudIjkVideoView2.setTag(null);
        this.cloudIjkVideoView3.setTag(null);
        this.constraintLayoutLandTitle.setTag(null);
        this.imgLandSlient.setTag(null);
        this.imgReplay.setTag(null);
        this.ivCloseFullScreen.setTag(null);
        this.ivCloudPlayNextLand.setTag(null);
        this.ivCloudPlayPreviousLand.setTag(null);
        this.ivFullScreen.setTag(null);
        this.ivLandDownload.setTag(null);
        this.ivLandFavorite.setTag(null);
        this.ivLandScreenshot.setTag(null);
        this.ivPauseOrPlay.setTag(null);
        this.ivVoice.setTag(null);
        this.linController.setTag(null);
        this.linLand.setTag(null);
        this.llPlayer.setTag(null);
        this.llVertical.setTag(null);
        this.mImageView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mImageView1.setTag(null);
        this.mImageView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mImageView4.setTag(null);
        this.mImageView6 = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
        this.mImageView6.setTag(null);
        this.rlFavorite.setTag(null);
        this.rlPortDownload.setTag(null);
        this.rlShotscreen.setTag(null);
        this.tvDeviceName.setTag(null);
        // Tags root with this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback8 = new com.belvirex.qiaoanzhilian.generated.callback.OnClickListener(this, 8);
        mCallback6 = new com.belvirex.qiaoanzhilian.generated.callback.OnClickListener(this, 6);
        mCallback1 = new com.belvirex.qiaoanzhilian.generated.callback.OnClickListener(this, 1);
        mCallback9 = new com.belvirex.qiaoanzhilian.generated.callback.OnClickListener(this, 9);
        mCallback3 = new com.belvirex.qiaoanzhilian.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.belvirex.qiaoanzhilian.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.belvirex.qiaoanzhilian.generated.callback.OnClickListener(this, 2);
        mCallback7 = new com.belvirex.qiaoanzhilian.generated.callback.OnClickListener(this, 7);
        mCallback10 = new com.belvirex.qiaoanzhilian.generated.callback.OnClickListener(this, 10);
        mCallback5 = new com.belvirex.qiaoanzhilian.generated.callback.OnClickListener(this, 5);
        // Sets the full-rebind bit, so the first executeBindings pass sets every view and also
        // attaches the listeners above, which no setter reattaches.
        invalidateAll();
    }

    /**
     * Assigns 0x200 rather than ORing it in; that bit is part of every mask in executeBindings, so
     * any bits it drops are covered anyway, e.g. a pending 0x1 from setHasData changes nothing
     * once 0x200 is set.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit from a setter or invalidateAll is still waiting for
     * executeBindings, including right after construction.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends a variable, by its id, to the typed setter and returns false for ids this layout does
     * not declare. Boolean ids unbox the argument, so null throws NullPointerException and a value
     * of another type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (21 == variableId) {
            setHasData((boolean) variable);
        }
        else if (10 == variableId) {
            setDownloadEnable((boolean) variable);
        }
        else if (66 == variableId) {
            setIsSilent((boolean) variable);
        }
        else if (121 == variableId) {
            setVoiceOff((boolean) variable);
        }
        else if (82 == variableId) {
            setPlaybackended((boolean) variable);
        }
        else if (97 == variableId) {
            setShowMediaController((boolean) variable);
        }
        else if (83 == variableId) {
            setPlayerView((com.belvirex.qiaoanzhilian.ui.activity.gun_ball.ThreeGunBallCloudPlayerView) variable);
        }
        else if (16 == variableId) {
            setFullScreen((boolean) variable);
        }
        else if (9 == variableId) {
            setDeviceName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Pattern shared by the setters below: store the value, set the variable's own dirty bit under
     * the lock, notify observers of this binding for that id, then schedule executeBindings. Bit
     * 0x1 drives the video views, the placeholders and both vertical-layout flags.
     */
    @Override
    public void setHasData(boolean HasData) {
        this.mHasData = HasData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Bit 0x2 only enables or disables the two download buttons.
     */
    @Override
    public void setDownloadEnable(boolean DownloadEnable) {
        this.mDownloadEnable = DownloadEnable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Stores the value alone: no dirty bit, notification or rebind follows, and executeBindings
     * never reads mIsSilent; the silent button acts on playerView.isSilent instead.
     */
    @Override
    public void setIsSilent(boolean IsSilent) {
        this.mIsSilent = IsSilent;
    }

    /**
     * Bit 0x8 drives the selected state of the two voice buttons, inverted: voiceOff true leaves
     * them unselected.
     */
    @Override
    public void setVoiceOff(boolean VoiceOff) {
        this.mVoiceOff = VoiceOff;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }

    /**
     * Bit 0x10 only affects the replay image, which also needs showVerticalController to be shown.
     */
    @Override
    public void setPlaybackended(boolean Playbackended) {
        this.mPlaybackended = Playbackended;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    /**
     * Bit 0x20 feeds the controller bar, the land title and the vertical controller row.
     */
    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    /**
     * Bit 0x40 is in no mask of executeBindings, so a new player view changes no view state; it is
     * only read when a click arrives.
     */
    @Override
    public void setPlayerView(@Nullable com.belvirex.qiaoanzhilian.ui.activity.gun_ball.ThreeGunBallCloudPlayerView PlayerView) {
        this.mPlayerView = PlayerView;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    /**
     * Bit 0x80 switches between the portrait controls and the landscape row, and feeds
     * showVertical and the land title.
     */
    @Override
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * Bit 0x100 only updates tvDeviceName.
     */
    @Override
    public void setDeviceName(@Nullable java.lang.String DeviceName) {
        this.mDeviceName = DeviceName;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Each block tests dirtyFlags against a mask of the inputs it reads plus 0x200, so, e.g.,
     * setDeviceName alone (0x100) reaches only the 0x300 block.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step; a setter called while this pass runs sets
        // fresh bits and requests another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each field once, so a value changed in the middle of the pass cannot mix into this
        // one; mPlayerView is not read because no view depends on it.
        boolean hasData = mHasData;
        boolean downloadEnable = mDownloadEnable;
        boolean voiceOff = mVoiceOff;
        boolean playbackended = mPlaybackended;
        boolean showMediaController = mShowMediaController;
        boolean fullScreen = mFullScreen;
        java.lang.String deviceName = mDeviceName;

        // These defaults apply when a block is skipped; the blocks that would use a skipped value
        // are skipped by the same mask.
        boolean showLandTitle = false;
        boolean noData = false;
        boolean voiceOn = false;
        boolean notFullScreen = false;
        boolean showVertical = false;
        boolean showVerticalController = false;

        // bits above 0x200 record which branch of a conditional expression was taken
        if ((dirtyFlags & 0x2b1L) != 0) {
            // 0x2b1 covers every input of showVertical and showVerticalController: hasData,
            // playbackended, showMediaController, fullScreen and the full-rebind bit.
            if (hasData) {
                dirtyFlags |= 0x8000L;
            } else {
                dirtyFlags |= 0x4000L;
            }
            // noData is only needed by the three placeholder images, whose mask is hasData plus
            // full rebind.
            if ((dirtyFlags & 0x201L) != 0) {
                // read !hasData
                noData = !hasData;
            }
        }
        // Example: voiceOff false gives voiceOn true, so both voice buttons become selected.
        if ((dirtyFlags & 0x208L) != 0) {
            // read !voiceOff
            voiceOn = !voiceOff;
        }
        // Records which branch showMediaController takes; the land title block below reads
        // showMediaController directly.
        if ((dirtyFlags & 0x2a0L) != 0) {
            if (showMediaController) {
                dirtyFlags |= 0x2000L;
            } else {
                dirtyFlags |= 0x1000L;
            }
        }
        // notFullScreen feeds the portrait and landscape visibility calls below and showVertical.
        if ((dirtyFlags & 0x280L) != 0) {
            // read !fullScreen
            notFullScreen = !fullScreen;
        }
        // 0x8000 marks hasData true, the branch where showVertical needs notFullScreen; this
        // computes it even when fullScreen itself did not change, e.g. after only
        // setHasData(true).
        if ((dirtyFlags & 0x8000L) != 0) {
            // read !fullScreen
            notFullScreen = !fullScreen;
        }
        // Example: hasData true and fullScreen false give showVertical true; hasData false forces
        // false whatever fullScreen is.
        if ((dirtyFlags & 0x2b1L) != 0) {
            // read hasData ? !fullScreen : false
            showVertical = (hasData) ? notFullScreen : false;
            if (showVertical) {
                dirtyFlags |= 0x20000L;
            } else {
                dirtyFlags |= 0x10000L;
            }
        }
        // 0x20000 marks showVertical true, the branch in which showVerticalController reads
        // showMediaController.
        if ((dirtyFlags & 0x20000L) != 0 && (dirtyFlags & 0x2a0L) != 0) {
            if (showMediaController) {
                dirtyFlags |= 0x2000L;
            } else {
                dirtyFlags |= 0x1000L;
            }
        }
        // Example: hasData true, fullScreen false and showMediaController true give
        // showVerticalController true, so llVertical is shown.
        if ((dirtyFlags & 0x2b1L) != 0) {
            // read (hasData ? !fullScreen : false) ? showMediaController : false
            showVerticalController = (showVertical) ? showMediaController : false;
            if (showVerticalController) {
                dirtyFlags |= 0x800L;
            } else {
                dirtyFlags |= 0x400L;
            }
        }
        // The replay mask equals the showVerticalController mask; playbackended needs no separate
        // check because its bit 0x10 is already in it.
        long dirtyFlagsForVisibleReplay = (dirtyFlags & 0x2b1L);
        // Overwrites the local copy so the replay image shows only when playback has ended and the
        // vertical controller row is visible; in full screen or without data it is hidden.
        if (dirtyFlagsForVisibleReplay == 0 || !showVerticalController) {
            playbackended = false;
        }
        // The land title depends only on showMediaController and fullScreen.
        long dirtyFlagsForVisibleLandTitle = (dirtyFlags & 0x2a0L);
        // Example: showMediaController true and fullScreen true show constraintLayoutLandTitle;
        // either one false leaves showLandTitle false and hides it.
        if (dirtyFlagsForVisibleLandTitle != 0 && showMediaController) {
            // read showMediaController ? fullScreen : false
            showLandTitle = fullScreen;
        }

        // batch finished
        if ((dirtyFlags & 0x201L) != 0) {
            // The three players and the three placeholder images always receive opposite
            // visibility values.
            ViewAdapter.isVisible(this.cloudIjkVideoView, hasData);
            ViewAdapter.isVisible(this.cloudIjkVideoView2, hasData);
            ViewAdapter.isVisible(this.cloudIjkVideoView3, hasData);
            ViewAdapter.isVisible(this.mImageView1, noData);
            ViewAdapter.isVisible(this.mImageView4, noData);
            ViewAdapter.isVisible(this.mImageView6, noData);
        }
        if (dirtyFlagsForVisibleLandTitle != 0) {
            ViewAdapter.isVisible(this.constraintLayoutLandTitle, showLandTitle);
        }
        // Listeners are attached only on a full rebind, which the constructor triggers. Landscape
        // and portrait buttons share handlers: both screenshot buttons take a snapshot, both
        // download buttons download and both favorite buttons call favorite.
        if ((dirtyFlags & 0x200L) != 0) {
            this.imgLandSlient.setOnClickListener(mCallback7);
            this.ivCloseFullScreen.setOnClickListener(mCallback1);
            this.ivCloudPlayNextLand.setOnClickListener(mCallback3);
            this.ivCloudPlayPreviousLand.setOnClickListener(mCallback2);
            this.ivLandDownload.setOnClickListener(mCallback5);
            this.ivLandFavorite.setOnClickListener(mCallback6);
            this.ivLandScreenshot.setOnClickListener(mCallback4);
            this.rlFavorite.setOnClickListener(mCallback10);
            this.rlPortDownload.setOnClickListener(mCallback9);
            this.rlShotscreen.setOnClickListener(mCallback8);
        }
        // Both voice buttons share one selected state.
        if ((dirtyFlags & 0x208L) != 0) {
            ViewAdapter.isSelectedCommand(this.imgLandSlient, voiceOn);
            ViewAdapter.isSelectedCommand(this.ivVoice, voiceOn);
        }
        // Runs whenever the replay mask matched, using playbackended as adjusted above.
        if (dirtyFlagsForVisibleReplay != 0) {
            ViewAdapter.isVisible(this.imgReplay, playbackended);
        }
        // ivVoice gets its visibility here and its selection above; the portrait controls hide in
        // full screen while linLand shows.
        if ((dirtyFlags & 0x280L) != 0) {
            ViewAdapter.isVisible(this.ivFullScreen, notFullScreen);
            ViewAdapter.isVisible(this.ivPauseOrPlay, notFullScreen);
            ViewAdapter.isVisible(this.ivVoice, notFullScreen);
            ViewAdapter.isVisible(this.linLand, fullScreen);
        }
        // Both download buttons follow the same flag.
        if ((dirtyFlags & 0x202L) != 0) {
            CustomBindAdapter.viewSetEnable(this.ivLandDownload, downloadEnable);
            CustomBindAdapter.viewSetEnable(this.rlPortDownload, downloadEnable);
        }
        // The controller bar follows showMediaController alone, unlike llVertical, which also
        // needs data and portrait mode.
        if ((dirtyFlags & 0x220L) != 0) {
            ViewAdapter.isVisible(this.linController, showMediaController);
        }
        // The mask leaves out 0x10 because playbackended does not feed showVerticalController.
        if ((dirtyFlags & 0x2a1L) != 0) {
            ViewAdapter.isVisible(this.llVertical, showVerticalController);
        }
        // Only a full rebind or setDeviceName reaches this update.
        if ((dirtyFlags & 0x300L) != 0) {
            TextViewBindingAdapter.setText(this.tvDeviceName, deviceName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mPlayerView into a local and null-checks that copy, so the call uses
        // the same reference that was checked; a null player view makes the click do nothing.
        switch(sourceId) {
            // Source 8 comes from rlShotscreen.
            case 8: {
                // localize variables for thread safety
                // playerView
                com.belvirex.qiaoanzhilian.ui.activity.gun_ball.ThreeGunBallCloudPlayerView playerView = mPlayerView;
                // playerView != null
                boolean playerViewJavaLangObjectNull = false;



                playerViewJavaLangObjectNull = (playerView) != (null);
                if (playerViewJavaLangObjectNull) {


                    playerView.snapshotBtnClick();
                }
                break;
            }
            // Source 6 comes from ivLandFavorite.
            case 6: {
                // localize variables for thread safety
                // playerView
                com.belvirex.qiaoanzhilian.ui.activity.gun_ball.ThreeGunBallCloudPlayerView playerView = mPlayerView;
                // playerView != null
                boolean playerViewJavaLangObjectNull = false;



                playerViewJavaLangObjectNull = (playerView) != (null);
                if (playerViewJavaLangObjectNull) {


                    playerView.favorite();
                }
                break;
            }
            // Source 1 comes from ivCloseFullScreen.
            case 1: {
                // localize variables for thread safety
                // playerView
                com.belvirex.qiaoanzhilian.ui.activity.gun_ball.ThreeGunBallCloudPlayerView playerView = mPlayerView;
                // playerView != null
                boolean playerViewJavaLangObjectNull = false;



                playerViewJavaLangObjectNull = (playerView) != (null);
                if (playerViewJavaLangObjectNull) {


                    playerView.closeFullScreen();
                }
                break;
            }
            // Source 9 comes from rlPortDownload.
            case 9: {
                // localize variables for thread safety
                // playerView
                com.belvirex.qiaoanzhilian.ui.activity.gun_ball.ThreeGunBallCloudPlayerView playerView = mPlayerView;
                // playerView != null
                boolean playerViewJavaLangObjectNull = false;



                playerViewJavaLangObjectNull = (playerView) != (null);
                if (playerViewJavaLangObjectNull) {


                    playerView.downloadBtnClick();
                }
                break;
            }
            // Source 3 comes from ivCloudPlayNextLand.
            case 3: {
                // localize variables for thread safety
                // playerView
                com.belvirex.qiaoanzhilian.ui.activity.gun_ball.ThreeGunBallCloudPlayerView playerView = mPlayerView;
                // playerView != null
                boolean playerViewJavaLangObjectNull = false;



                playerViewJavaLangObjectNull = (playerView) != (null);
                if (playerViewJavaLangObjectNull) {


                    playerView.playNext();
                }
                break;
            }
            // Source 4 comes from ivLandScreenshot and does the same as source 8.
            case 4: {
                // localize variables for thread safety
                // playerView
                com.belvirex.qiaoanzhilian.ui.activity.gun_ball.ThreeGunBallCloudPlayerView playerView = mPlayerView;
                // playerView != null
                boolean playerViewJavaLangObjectNull = false;



                playerViewJavaLangObjectNull = (playerView) != (null);
                if (playerViewJavaLangObjectNull) {


                    playerView.snapshotBtnClick();
                }
                break;
            }
            // Source 2 comes from ivCloudPlayPreviousLand.
            case 2: {
                // localize variables for thread safety
                // playerView
                com.belvirex.qiaoanzhilian.ui.activity.gun_ball.ThreeGunBallCloudPlayerView playerView = mPlayerView;
                // playerView != null
                boolean playerViewJavaLangObjectNull = false;



                playerViewJavaLangObjectNull = (playerView) != (null);
                if (playerViewJavaLangObjectNull) {


                    playerView.playPrevious();
                }
                break;
            }
            // Source 7 comes from imgLandSlient. It passes the player view's current isSilent
            // value and the clicked view to setSilent, so the binding's own mIsSilent plays no
            // part.
            case 7: {
                // localize variables for thread safety
                // playerView.isSilent
                boolean playerViewIsSilent = false;
                // playerView != null
                boolean playerViewJavaLangObjectNull = false;
                // playerView
                com.belvirex.qiaoanzhilian.ui.activity.gun_ball.ThreeGunBallCloudPlayerView playerView = mPlayerView;



                playerViewJavaLangObjectNull = (playerView) != (null);
                if (playerViewJavaLangObjectNull) {

                    playerViewIsSilent = playerView.isSilent;

                    playerView.setSilent(playerViewIsSilent, callbackArg_0);
                }
                break;
            }
            // Source 5 comes from ivLandDownload and does the same as source 9.
            case 5: {
                // localize variables for thread safety
                // playerView
                com.belvirex.qiaoanzhilian.ui.activity.gun_ball.ThreeGunBallCloudPlayerView playerView = mPlayerView;
                // playerView != null
                boolean playerViewJavaLangObjectNull = false;



                playerViewJavaLangObjectNull = (playerView) != (null);
                if (playerViewJavaLangObjectNull) {


                    playerView.downloadBtnClick();
                }
                break;
            }
            // Source 10 comes from rlFavorite and does the same as source 6.
            case 10: {
                // localize variables for thread safety
                // playerView
                com.belvirex.qiaoanzhilian.ui.activity.gun_ball.ThreeGunBallCloudPlayerView playerView = mPlayerView;
                // playerView != null
                boolean playerViewJavaLangObjectNull = false;



                playerViewJavaLangObjectNull = (playerView) != (null);
                if (playerViewJavaLangObjectNull) {


                    playerView.favorite();
                }
                break;
            }
        }
    }

    /**
     * No observable fields are registered (the 0 passed to super), so there is never a field
     * change to act on.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
