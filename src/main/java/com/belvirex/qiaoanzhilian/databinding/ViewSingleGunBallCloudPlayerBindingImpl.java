/*
 * Binds a video player layout's views to nine state values and sends ten click sources to a
 * player-view object. Each setter stores its value, sets a dirty bit under the object's lock,
 * notifies the property id and asks for a rebind. executeBindings later takes and clears the bits
 * in one locked step, derives visibility flags from the stored values, and updates a view only
 * when a bit it depends on is set. The 0x200 bit set by invalidateAll refreshes every view and is
 * the only case that attaches the click listeners. Clicks reach _internalCallbackOnClick with a
 * source id and are forwarded to whatever player view is stored at click time.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

/**
 * Binding class that doubles as the click-listener target: every listener it creates calls back
 * into _internalCallbackOnClick with its own source id.
 */
public class ViewSingleGunBallCloudPlayerBindingImpl extends ViewSingleGunBallCloudPlayerBinding implements com.belvirex.qiaoanzhilian.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings resolves every view from this layout alone.
        sIncludes = null;
        // Views found by resource id take slots 22 to 30 of the bindings array; slots 0 to 21
        // belong to views that mapBindings finds by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_ijk1, 22);
        sViewsWithIds.put(R.id.tv_video_position, 23);
        sViewsWithIds.put(R.id.sb_time, 24);
        sViewsWithIds.put(R.id.tv_duration, 25);
        sViewsWithIds.put(R.id.rl_player, 26);
        sViewsWithIds.put(R.id.iv_player_or_pause_land, 27);
        sViewsWithIds.put(R.id.hud_view, 28);
        sViewsWithIds.put(R.id.camera_player_circle_progress, 29);
        sViewsWithIds.put(R.id.tx_packageName, 30);
    }
    // views
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    /**
     * Ten click listeners, built once in the constructor and attached on the first full binding
     * pass; the number in each field name differs from the source id it carries, so read the
     * constructor to see which id each one sends.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    /**
     * Public entry point: inflated root in, binding with every view resolved and a full rebind
     * already requested out.
     */
    public ViewSingleGunBallCloudPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the size of the bindings array, one slot per index 0 to 30 used below and in the
        // static id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the resolved views, hands most of them to the superclass fields by array index, and
     * keeps only index 1 as a local field.
     */
    private ViewSingleGunBallCloudPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields this binding watches, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (com.belvirex.lib_common_ui.view.CircleProgress) bindings[29]
            , (com.raldatro.lib_video.ijk.IjkVideoView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TableLayout) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (android.widget.RelativeLayout) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (android.widget.SeekBar) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            );
        // Each view's tag is cleared after mapBindings has used it to locate the view, leaving the
        // tag free for other code.
        this.cloudIjkVideoView.setTag(null);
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
        // Index 1 has no superclass field, so it is kept here; executeBindings shows it when there
        // is no data.
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.rlFavorite.setTag(null);
        this.rlPortDownload.setTag(null);
        this.rlShotscreen.setTag(null);
        this.tvDeviceName.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback8 = new com.belvirex.qiaoanzhilian.generated.callback.OnClickListener(this, 4);
        // Source ids and targets, traced through executeBindings and the click switch: 4 and 8
        // take a snapshot, 5 and 9 download, 6 and 10 mark a favorite, 1 closes full screen, 2
        // plays previous, 3 plays next, 7 toggles silence.
        mCallback6 = new com.belvirex.qiaoanzhilian.generated.callback.OnClickListener(this, 8);
        mCallback4 = new com.belvirex.qiaoanzhilian.generated.callback.OnClickListener(this, 5);
        mCallback10 = new com.belvirex.qiaoanzhilian.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.belvirex.qiaoanzhilian.generated.callback.OnClickListener(this, 6);
        mCallback5 = new com.belvirex.qiaoanzhilian.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.belvirex.qiaoanzhilian.generated.callback.OnClickListener(this, 10);
        mCallback7 = new com.belvirex.qiaoanzhilian.generated.callback.OnClickListener(this, 9);
        mCallback1 = new com.belvirex.qiaoanzhilian.generated.callback.OnClickListener(this, 3);
        mCallback9 = new com.belvirex.qiaoanzhilian.generated.callback.OnClickListener(this, 7);
        // Must come after the listeners exist, because the full pass it schedules attaches them to
        // the views.
        invalidateAll();
    }

    /**
     * Replaces every pending bit with 0x200 alone; every update mask in executeBindings includes
     * 0x200, so the next pass rewrites every view and attaches listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: 0x200 already covers every update, so the single bits
                // would add nothing.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings, because the field starts with every
     * bit set and invalidateAll leaves 0x200.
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
     * Generic setter keyed by the same ids each typed setter passes to notifyPropertyChanged;
     * returns false for an id this layout does not declare, so the caller can tell the variable
     * was not taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Casting a null Object to boolean unboxes it and throws NullPointerException, so the
        // eight boolean branches need a non-null value.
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
            setPlayerView((com.belvirex.qiaoanzhilian.ui.activity.gun_ball.SingleGunBallCloudPlayerView) variable);
        }
        else if (16 == variableId) {
            setFullScreen((boolean) variable);
        }
        else if (9 == variableId) {
            setDeviceName((java.lang.String) variable);
        }
        else {
            // An unknown id leaves all state untouched.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same pattern: store the value, OR its bit under the lock, notify,
     * request a rebind; writing the field before the bit means a pass that sees the bit also sees
     * the new value.
     */
    @Override
    public void setHasData(boolean HasData) {
        this.mHasData = HasData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifying with the property id lets two-way or dependent bindings that watch this
        // binding react to the change.
        notifyPropertyChanged(21);
        super.requestRebind();
    }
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
     * Only stores the value: it marks no dirty bit, requests no rebind, and executeBindings never
     * reads mIsSilent.
     */
    @Override
    public void setIsSilent(boolean IsSilent) {
        this.mIsSilent = IsSilent;
    }
    @Override
    public void setVoiceOff(boolean VoiceOff) {
        this.mVoiceOff = VoiceOff;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }
    @Override
    public void setPlaybackended(boolean Playbackended) {
        this.mPlaybackended = Playbackended;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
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
     * Bit 0x40 drives no view update in executeBindings; the click handlers read mPlayerView when
     * fired, so a new player view takes effect on the next click.
     */
    @Override
    public void setPlayerView(com.belvirex.qiaoanzhilian.ui.activity.gun_ball.SingleGunBallCloudPlayerView PlayerView) {
        this.mPlayerView = PlayerView;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    @Override
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setDeviceName(java.lang.String DeviceName) {
        this.mDeviceName = DeviceName;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Runs on the UI thread after requestRebind; each block below is guarded by a mask of the
     * input bits it depends on, plus 0x200 for a full refresh.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits together under the lock means a setter that runs after
            // this point leaves its bit for the next pass, not this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once so every derived value in this pass comes from the same
        // snapshot.
        boolean hasData = mHasData;
        boolean downloadEnable = mDownloadEnable;
        boolean voiceOff = mVoiceOff;
        boolean playbackended = mPlaybackended;
        boolean showMediaController = mShowMediaController;
        com.belvirex.qiaoanzhilian.ui.activity.gun_ball.SingleGunBallCloudPlayerView playerView = mPlayerView;
        boolean fullScreen = mFullScreen;
        java.lang.String deviceName = mDeviceName;
        // All derived flags default to false, which is also their value when their guard block is
        // skipped.
        boolean showLandTitle = false;
        boolean noData = false;
        boolean voiceOn = false;
        boolean notFullScreen = false;
        boolean hasDataAndNotFullScreen = false;
        boolean showVertical = false;
        boolean showReplay = false;

        // 0x2b1 covers hasData, playbackended, showMediaController, fullScreen and the
        // full-refresh bit, the inputs of the portrait-controls and replay chain.
        if ((dirtyFlags & 0x2b1L) != 0) {
            if(hasData) {
                    // Bits above 0x200 are set only within this pass on the local copy; 0x8000
                    // marks hasData true and is read below to decide whether notFullScreen is
                    // needed.
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
            if ((dirtyFlags & 0x201L) != 0) {
                    noData = !hasData;
            }
        }
        // voiceOn is the inverse of voiceOff and feeds the selected state of both voice buttons.
        if ((dirtyFlags & 0x208L) != 0) {
                voiceOn = !voiceOff;
        }
        if ((dirtyFlags & 0x2a0L) != 0) {
            if(showMediaController) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        }
        if ((dirtyFlags & 0x280L) != 0) {
                notFullScreen = !fullScreen;
        }
        // Covers the case where hasData changed but fullScreen did not: the 0x280 block was
        // skipped, yet hasDataAndNotFullScreen still needs notFullScreen.
        if ((dirtyFlags & 0x8000L) != 0) {
                notFullScreen = !fullScreen;
        }
        // hasDataAndNotFullScreen is true only when data exists and the player is not full screen,
        // for example hasData true and fullScreen false.
        if ((dirtyFlags & 0x2b1L) != 0) {
            if(hasData) {
                    hasDataAndNotFullScreen = notFullScreen;
            }
            if(hasDataAndNotFullScreen) {
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x10000L;
            }
        }
        // Sets the same showMediaController branch bits as the earlier 0x2a0 block when the
        // portrait case holds.
        if ((dirtyFlags & 0x20000L) != 0 && (dirtyFlags & 0x2a0L) != 0) {
            if(showMediaController) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        }
        // Portrait controls need all three: data present, not full screen, controller shown; with
        // hasData true, fullScreen false, showMediaController true, showVertical becomes true.
        if ((dirtyFlags & 0x2b1L) != 0) {
            if(hasDataAndNotFullScreen) {
                    showVertical = showMediaController;
            }
            if(showVertical) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }
        // the replay button is only shown while the portrait controls are visible
        if ((dirtyFlags & 0x2b1L) != 0 && showVertical) {
                showReplay = playbackended;
        }
        // The landscape title shows only when the controller is shown and the player is full
        // screen; with both true it becomes visible, and otherwise it stays false.
        if ((dirtyFlags & 0x2a0L) != 0 && showMediaController) {
                showLandTitle = fullScreen;
        }

        // The video view and the index-1 image swap: exactly one of them is visible, since noData
        // is the inverse of hasData.
        if ((dirtyFlags & 0x201L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.cloudIjkVideoView, hasData);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView1, noData);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.constraintLayoutLandTitle, showLandTitle);
        }
        // Listeners are attached only on a full refresh; they never change afterwards because each
        // one forwards to the player view read at click time.
        if ((dirtyFlags & 0x200L) != 0) {
            this.imgLandSlient.setOnClickListener(mCallback9);
            this.ivCloseFullScreen.setOnClickListener(mCallback10);
            this.ivCloudPlayNextLand.setOnClickListener(mCallback1);
            this.ivCloudPlayPreviousLand.setOnClickListener(mCallback5);
            this.ivLandDownload.setOnClickListener(mCallback4);
            this.ivLandFavorite.setOnClickListener(mCallback2);
            this.ivLandScreenshot.setOnClickListener(mCallback8);
            this.rlFavorite.setOnClickListener(mCallback3);
            this.rlPortDownload.setOnClickListener(mCallback7);
            this.rlShotscreen.setOnClickListener(mCallback6);
        }
        // The landscape silent button and the portrait voice button both show selected when voice
        // is on.
        if ((dirtyFlags & 0x208L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.imgLandSlient, voiceOn);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivVoice, voiceOn);
        }
        if ((dirtyFlags & 0x2b1L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.imgReplay, showReplay);
        }
        // Full screen hides the full-screen, play/pause and voice buttons and shows the landscape
        // bar; leaving full screen reverses all four.
        if ((dirtyFlags & 0x280L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivFullScreen, notFullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivPauseOrPlay, notFullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivVoice, notFullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linLand, fullScreen);
        }
        // Both download buttons, landscape and portrait, follow one enable flag.
        if ((dirtyFlags & 0x202L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivLandDownload, downloadEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.rlPortDownload, downloadEnable);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linController, showMediaController);
        }
        // Mask 0x2a1 holds every input of showVertical; playbackended is left out because it
        // affects only the replay button.
        if ((dirtyFlags & 0x2a1L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.llVertical, showVertical);
        }
        // Only deviceName or a full refresh rewrites the device name text.
        if ((dirtyFlags & 0x300L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceName, deviceName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Every case copies mPlayerView to a local before the null check, so the call uses the
        // same object that was checked; with no player view set, the click does nothing.
        switch(sourceId) {
            // Source 8 comes from the portrait screenshot area and shares snapshotBtnClick with
            // source 4 from the landscape button.
            case 8: {
                // localize variables for thread safety
                com.belvirex.qiaoanzhilian.ui.activity.gun_ball.SingleGunBallCloudPlayerView playerView = mPlayerView;
                // playerView != null
                boolean playerViewJavaLangObjectNull = false;

                playerViewJavaLangObjectNull = (playerView) != (null);
                if (playerViewJavaLangObjectNull) {
                    playerView.snapshotBtnClick();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                com.belvirex.qiaoanzhilian.ui.activity.gun_ball.SingleGunBallCloudPlayerView playerView = mPlayerView;
                // playerView != null
                boolean playerViewJavaLangObjectNull = false;

                playerViewJavaLangObjectNull = (playerView) != (null);
                if (playerViewJavaLangObjectNull) {
                    playerView.favorite();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.belvirex.qiaoanzhilian.ui.activity.gun_ball.SingleGunBallCloudPlayerView playerView = mPlayerView;
                // playerView != null
                boolean playerViewJavaLangObjectNull = false;

                playerViewJavaLangObjectNull = (playerView) != (null);
                if (playerViewJavaLangObjectNull) {
                    playerView.snapshotBtnClick();
                }
                break;
            }
            // Source 10 is the portrait favorite area; source 6 from the landscape button calls
            // the same method.
            case 10: {
                // localize variables for thread safety
                com.belvirex.qiaoanzhilian.ui.activity.gun_ball.SingleGunBallCloudPlayerView playerView = mPlayerView;
                // playerView != null
                boolean playerViewJavaLangObjectNull = false;

                playerViewJavaLangObjectNull = (playerView) != (null);
                if (playerViewJavaLangObjectNull) {
                    playerView.favorite();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.belvirex.qiaoanzhilian.ui.activity.gun_ball.SingleGunBallCloudPlayerView playerView = mPlayerView;
                // playerView != null
                boolean playerViewJavaLangObjectNull = false;

                playerViewJavaLangObjectNull = (playerView) != (null);
                if (playerViewJavaLangObjectNull) {
                    playerView.playPrevious();
                }
                break;
            }
            // Source 1, the close-full-screen button, is the only one that calls closeFullScreen.
            case 1: {
                // localize variables for thread safety
                com.belvirex.qiaoanzhilian.ui.activity.gun_ball.SingleGunBallCloudPlayerView playerView = mPlayerView;
                // playerView != null
                boolean playerViewJavaLangObjectNull = false;

                playerViewJavaLangObjectNull = (playerView) != (null);
                if (playerViewJavaLangObjectNull) {
                    playerView.closeFullScreen();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.belvirex.qiaoanzhilian.ui.activity.gun_ball.SingleGunBallCloudPlayerView playerView = mPlayerView;
                // playerView != null
                boolean playerViewJavaLangObjectNull = false;

                playerViewJavaLangObjectNull = (playerView) != (null);
                if (playerViewJavaLangObjectNull) {
                    playerView.downloadBtnClick();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                com.belvirex.qiaoanzhilian.ui.activity.gun_ball.SingleGunBallCloudPlayerView playerView = mPlayerView;
                // playerView != null
                boolean playerViewJavaLangObjectNull = false;

                playerViewJavaLangObjectNull = (playerView) != (null);
                if (playerViewJavaLangObjectNull) {
                    playerView.downloadBtnClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.belvirex.qiaoanzhilian.ui.activity.gun_ball.SingleGunBallCloudPlayerView playerView = mPlayerView;
                // playerView != null
                boolean playerViewJavaLangObjectNull = false;

                playerViewJavaLangObjectNull = (playerView) != (null);
                if (playerViewJavaLangObjectNull) {
                    playerView.playNext();
                }
                break;
            }
            // Source 7 comes from the landscape silent button and passes the player's current
            // silent state together with the clicked view.
            case 7: {
                // localize variables for thread safety
                com.belvirex.qiaoanzhilian.ui.activity.gun_ball.SingleGunBallCloudPlayerView playerView = mPlayerView;
                // playerView != null
                boolean playerViewJavaLangObjectNull = false;

                playerViewJavaLangObjectNull = (playerView) != (null);
                if (playerViewJavaLangObjectNull) {
                    playerView.setSilent(playerView.isSilent, callbackArg_0);
                }
                break;
            }
        }
    }

    /**
     * No observable fields are registered, so there is never a field change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag bits: 0x1 hasData, 0x2 downloadEnable, 0x8 voiceOff, 0x10 playbackended,
    // 0x20 showMediaController, 0x40 playerView, 0x80 fullScreen, 0x100 deviceName, 0x200 invalidate all
    private   long mDirtyFlags = 0xffffffffffffffffL;
}
