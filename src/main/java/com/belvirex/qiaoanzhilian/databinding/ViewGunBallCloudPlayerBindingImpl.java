/*
 * Binds nine variables of a video player layout to the visibility, enabled state, selected state
 * and text of its views, and routes ten click listeners to a player object. Each setter stores its
 * value, sets a bit in mDirtyFlags under synchronized(this), notifies the property id and requests
 * a rebind. executeBindings takes and clears those bits, derives combined values such as noData,
 * voiceOn, notFullScreen and verticalVisible, and then updates only the views whose inputs
 * changed, through ViewAdapter and CustomBindAdapter. The listeners are created in the constructor
 * and attached during a full rebind. Each forwards its source id to _internalCallbackOnClick,
 * which calls the current GunBallCloudPlayerView and ignores the click when none is set.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

public class ViewGunBallCloudPlayerBindingImpl extends ViewGunBallCloudPlayerBinding implements com.belvirex.qiaoanzhilian.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound expression are placed in slots 24 to 35 of the
        // bindings array. Slots 0 to 23 hold the root and the views that get values or listeners
        // in executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_ijk1, 24);
        sViewsWithIds.put(R.id.view_line, 25);
        sViewsWithIds.put(R.id.view_line_hor, 26);
        sViewsWithIds.put(R.id.line_ijk2, 27);
        sViewsWithIds.put(R.id.tv_video_position, 28);
        sViewsWithIds.put(R.id.sb_time, 29);
        sViewsWithIds.put(R.id.tv_duration, 30);
        sViewsWithIds.put(R.id.rl_player, 31);
        sViewsWithIds.put(R.id.iv_player_or_pause_land, 32);
        sViewsWithIds.put(R.id.hud_view, 33);
        sViewsWithIds.put(R.id.camera_player_circle_progress, 34);
        sViewsWithIds.put(R.id.tx_packageName, 35);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    /**
     * This image and mboundView1 have no public field, so only this class holds them.
     * executeBindings shows both exactly when noData is true, the opposite of the two player
     * views.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView4;
    // OnClickListener
    private final android.view.View.OnClickListener mCallback39;
    /**
     * Each listener field wraps this binding with one source id, and that id differs from the
     * number in the field name. For example, mCallback38 carries id 1 and mCallback47 carries id
     * 10.
     */
    private final android.view.View.OnClickListener mCallback47;
    private final android.view.View.OnClickListener mCallback43;
    private final android.view.View.OnClickListener mCallback42;
    private final android.view.View.OnClickListener mCallback44;
    private final android.view.View.OnClickListener mCallback45;
    private final android.view.View.OnClickListener mCallback40;
    private final android.view.View.OnClickListener mCallback38;
    private final android.view.View.OnClickListener mCallback46;
    private final android.view.View.OnClickListener mCallback41;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ViewGunBallCloudPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is the size of the bindings array: the highest slot used, 35, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ViewGunBallCloudPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view is cast from its slot and passed in the superclass field order. The 0 is the
        // count of observed local fields, so onFieldChange never has anything to react to.
        super(bindingComponent, root, 0
            , (com.belvirex.lib_common_ui.view.CircleProgress) bindings[34]
            , (com.raldatro.lib_video.ijk.IjkVideoView) bindings[2]
            , (com.raldatro.lib_video.ijk.IjkVideoView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TableLayout) bindings[33]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (android.widget.RelativeLayout) bindings[24]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (android.widget.RelativeLayout) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (android.widget.SeekBar) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[26]
            );
        // Once mapBindings has found the bound views, their tags are cleared. setRootTag then
        // links the root view to this binding.
        this.cloudIjkVideoView.setTag(null);
        this.cloudIjkVideoView2.setTag(null);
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
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.rlFavorite.setTag(null);
        this.rlPortDownload.setTag(null);
        this.rlShotscreen.setTag(null);
        this.tvDeviceName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback39 = new com.belvirex.qiaoanzhilian.generated.callback.OnClickListener(this, 2);
        // Source ids 1 to 10 match the cases in _internalCallbackOnClick. Ids 4 and 8 both take a
        // snapshot, 5 and 9 both download, and 6 and 10 both favorite, each id in a pair being
        // attached to a different view.
        mCallback47 = new com.belvirex.qiaoanzhilian.generated.callback.OnClickListener(this, 10);
        mCallback43 = new com.belvirex.qiaoanzhilian.generated.callback.OnClickListener(this, 6);
        mCallback42 = new com.belvirex.qiaoanzhilian.generated.callback.OnClickListener(this, 5);
        mCallback44 = new com.belvirex.qiaoanzhilian.generated.callback.OnClickListener(this, 7);
        mCallback45 = new com.belvirex.qiaoanzhilian.generated.callback.OnClickListener(this, 8);
        mCallback40 = new com.belvirex.qiaoanzhilian.generated.callback.OnClickListener(this, 3);
        mCallback38 = new com.belvirex.qiaoanzhilian.generated.callback.OnClickListener(this, 1);
        mCallback46 = new com.belvirex.qiaoanzhilian.generated.callback.OnClickListener(this, 9);
        mCallback41 = new com.belvirex.qiaoanzhilian.generated.callback.OnClickListener(this, 4);
        // Marks the full-rebind bit, so the first executeBindings sets every view from the default
        // field values and also attaches the listeners.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x200 is part of every mask tested in executeBindings, so setting it alone
                // makes every branch run. This is why assigning the value instead of OR-ing it in
                // loses no pending update.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left set means a rebind is still due, whichever variable set it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps each variable id to its setter and returns false for ids this layout does not use,
     * leaving the binding unchanged. Boolean variables are unboxed, so passing null for one throws
     * NullPointerException, and passing a value of the wrong type throws ClassCastException.
     */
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
            setPlayerView((com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCloudPlayerView) variable);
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
     * Every tracked setter follows the same order. It stores the field before marking its bit, so
     * a rebind that runs after the lock reads the new value. It notifies with the same id
     * setVariable uses. requestRebind schedules executeBindings instead of touching views now, so
     * several setter calls before the next pass are applied together.
     */
    public void setHasData(boolean HasData) {
        this.mHasData = HasData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setDownloadEnable(boolean DownloadEnable) {
        this.mDownloadEnable = DownloadEnable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setIsSilent(boolean IsSilent) {
        this.mIsSilent = IsSilent;
    }
    public void setVoiceOff(boolean VoiceOff) {
        this.mVoiceOff = VoiceOff;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }
    public void setPlaybackended(boolean Playbackended) {
        this.mPlaybackended = Playbackended;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    /**
     * No mask in executeBindings includes bit 0x40, so setting the player view changes no view. It
     * is read only when a click arrives, and clicks made before it is set do nothing.
     */
    public void setPlayerView(@Nullable com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCloudPlayerView PlayerView) {
        this.mPlayerView = PlayerView;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setDeviceName(@Nullable java.lang.String DeviceName) {
        this.mDeviceName = DeviceName;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, because the local field count passed to the
        // superclass is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A setter that runs while views are
        // being updated sets fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hasData = mHasData;
        boolean downloadEnable = mDownloadEnable;
        boolean voiceOff = mVoiceOff;
        boolean playbackended = mPlaybackended;
        boolean showMediaController = mShowMediaController;
        com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCloudPlayerView playerView = mPlayerView;
        boolean fullScreen = mFullScreen;
        java.lang.String deviceName = mDeviceName;
        boolean landTitleVisible = false;
        boolean noData = false;
        boolean voiceOn = false;
        boolean notFullScreen = false;
        boolean hasDataNotFullScreen = false;
        boolean verticalVisible = false;

        // Mask 0x2b1 covers hasData, playbackended, showMediaController, fullScreen and the
        // full-rebind bit, which are all inputs of the vertical-controls chain. Bits 0x4000 and
        // 0x8000 record the hasData branch in the local copy only and never reach mDirtyFlags.
        if ((dirtyFlags & 0x2b1L) != 0) {
            if (hasData) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
            // noData is derived only when hasData changed or on a full rebind, the same mask that
            // later drives the four visibility calls using it.
            if ((dirtyFlags & 0x201L) != 0) {
                // read !hasData
                noData = !hasData;
            }
        }
        if ((dirtyFlags & 0x208L) != 0) {
            // read !voiceOff
            voiceOn = !voiceOff;
        }
        if ((dirtyFlags & 0x2a0L) != 0) {
            if (showMediaController) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        }
        // Mask 0x280 is fullScreen or a full rebind.
        if ((dirtyFlags & 0x280L) != 0) {
            // read !fullScreen
            notFullScreen = !fullScreen;
        }
        // The ternary below needs notFullScreen whenever hasData is true, even if fullScreen did
        // not change. Example: with fullScreen false, setHasData(true) dirties only 0x1, so the
        // check above is skipped. Here 0x8000 yields notFullScreen true, which makes
        // hasDataNotFullScreen and verticalVisible correct.
        if ((dirtyFlags & 0x8000L) != 0) {
            // read !fullScreen
            notFullScreen = !fullScreen;
        }
        // hasDataNotFullScreen is true only for hasData true and fullScreen false. With hasData
        // false the ternary never reads notFullScreen.
        if ((dirtyFlags & 0x2b1L) != 0) {
            // read hasData ? !fullScreen : false
            hasDataNotFullScreen = ((hasData) ? (notFullScreen) : (false));
            if (hasDataNotFullScreen) {
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x10000L;
            }
        }
        if ((dirtyFlags & 0x20000L) != 0 && (dirtyFlags & 0x2a0L) != 0) {
            if (showMediaController) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        }
        // verticalVisible means hasData, not fullScreen, and showMediaController all hold.
        // Example: true, false, true gives true, but switching fullScreen to true makes it false
        // and hides llVertical.
        if ((dirtyFlags & 0x2b1L) != 0) {
            // read (hasData && !fullScreen) ? showMediaController : false
            verticalVisible = ((hasDataNotFullScreen) ? (showMediaController) : (false));
            dirtyFlags |= ((verticalVisible) ? (0x800L) : (0x400L));
        }
        // When the chain mask is clear, this local value is unused, because imgReplay is updated
        // under the same 0x2b1 mask. Example: playbackended true with fullScreen true still hides
        // the replay image.
        if ((dirtyFlags & 0x2b1L) == 0 || !verticalVisible) {
            // replay only shows together with the portrait controls
            playbackended = false;
        }
        // landTitleVisible is true only when showMediaController and fullScreen are both true. In
        // any other case it stays false and the title area is hidden on that pass.
        if ((dirtyFlags & 0x2a0L) != 0 && showMediaController) {
            // read showMediaController ? fullScreen : false
            landTitleVisible = fullScreen;
        }

        // batch finished
        if ((dirtyFlags & 0x201L) != 0) {
            // The two player views follow hasData, and the two unnamed images follow noData, so
            // one group is visible at a time.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.cloudIjkVideoView, hasData);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.cloudIjkVideoView2, hasData);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView1, noData);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView4, noData);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.constraintLayoutLandTitle, landTitleVisible);
        }
        // Listeners are attached only on a pass carrying 0x200, meaning after the constructor's
        // invalidateAll or a later invalidateAll. Ordinary setters never reattach them.
        if ((dirtyFlags & 0x200L) != 0) {
            this.imgLandSlient.setOnClickListener(mCallback44);
            this.ivCloseFullScreen.setOnClickListener(mCallback38);
            this.ivCloudPlayNextLand.setOnClickListener(mCallback40);
            this.ivCloudPlayPreviousLand.setOnClickListener(mCallback39);
            this.ivLandDownload.setOnClickListener(mCallback42);
            this.ivLandFavorite.setOnClickListener(mCallback43);
            this.ivLandScreenshot.setOnClickListener(mCallback41);
            this.rlFavorite.setOnClickListener(mCallback47);
            this.rlPortDownload.setOnClickListener(mCallback46);
            this.rlShotscreen.setOnClickListener(mCallback45);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            // Both sound controls show voiceOn, the inverse of voiceOff, as their selected state.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.imgLandSlient, voiceOn);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivVoice, voiceOn);
        }
        if ((dirtyFlags & 0x2b1L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.imgReplay, playbackended);
        }
        // In full screen the three inline controls hide and linLand shows. Outside full screen it
        // is the reverse. Example: fullScreen true gives notFullScreen false, hiding ivFullScreen,
        // ivPauseOrPlay and ivVoice.
        if ((dirtyFlags & 0x280L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivFullScreen, notFullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivPauseOrPlay, notFullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivVoice, notFullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linLand, fullScreen);
        }
        // downloadEnable sets the enabled state of both download controls at once.
        if ((dirtyFlags & 0x202L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivLandDownload, downloadEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.rlPortDownload, downloadEnable);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linController, showMediaController);
        }
        // Mask 0x2a1 leaves out playbackended, because verticalVisible does not depend on it.
        if ((dirtyFlags & 0x2a1L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.llVertical, verticalVisible);
        }
        // Runs when deviceName changed or on a full rebind.
        if ((dirtyFlags & 0x300L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceName, deviceName);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // playerView.isSilent
        boolean playerViewIsSilent = false;
        // playerView != null
        boolean playerViewJavaLangObjectNull = false;
        // playerView
        com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCloudPlayerView playerView = mPlayerView;



        // mPlayerView is read into a local once before the switch, so each case checks and calls
        // the same object. With no player view set, every source id falls through its null check
        // and the click has no effect.
        switch(sourceId) {
            // Id 1 belongs to ivCloseFullScreen, id 2 to ivCloudPlayPreviousLand and id 3 to
            // ivCloudPlayNextLand.
            case 1: {
                // playerView != null
                playerViewJavaLangObjectNull = (playerView) != (null);
                if (playerViewJavaLangObjectNull) {
                    // playerView
                    playerView.closeFullScreen();
                }
                break;
            }
            case 2: {
                // playerView != null
                playerViewJavaLangObjectNull = (playerView) != (null);
                if (playerViewJavaLangObjectNull) {
                    // playerView
                    playerView.playPrevious();
                }
                break;
            }
            case 3: {
                // playerView != null
                playerViewJavaLangObjectNull = (playerView) != (null);
                if (playerViewJavaLangObjectNull) {
                    // playerView
                    playerView.playNext();
                }
                break;
            }
            case 4: {
                // playerView != null
                playerViewJavaLangObjectNull = (playerView) != (null);
                if (playerViewJavaLangObjectNull) {
                    // playerView
                    playerView.snapshotBtnClick();
                }
                break;
            }
            case 5: {
                // playerView != null
                playerViewJavaLangObjectNull = (playerView) != (null);
                if (playerViewJavaLangObjectNull) {
                    // playerView
                    playerView.downloadBtnClick();
                }
                break;
            }
            case 6: {
                // playerView != null
                playerViewJavaLangObjectNull = (playerView) != (null);
                if (playerViewJavaLangObjectNull) {
                    // playerView
                    playerView.favorite();
                }
                break;
            }
            case 7: {
                // playerView != null
                playerViewJavaLangObjectNull = (playerView) != (null);
                // Passes the player's own current isSilent value together with the clicked view,
                // imgLandSlient.
                if (playerViewJavaLangObjectNull) {
                    // playerView.isSilent
                    playerViewIsSilent = playerView.isSilent;
                    // playerView
                    playerView.setSilent(playerViewIsSilent, callbackArg_0);
                }
                break;
            }
            case 8: {
                // playerView != null
                playerViewJavaLangObjectNull = (playerView) != (null);
                // Id 8 comes from rlShotscreen and runs the same action as id 4 from
                // ivLandScreenshot.
                if (playerViewJavaLangObjectNull) {
                    // playerView
                    playerView.snapshotBtnClick();
                }
                break;
            }
            case 9: {
                // playerView != null
                playerViewJavaLangObjectNull = (playerView) != (null);
                // Id 9 comes from rlPortDownload and runs the same action as id 5 from
                // ivLandDownload.
                if (playerViewJavaLangObjectNull) {
                    // playerView
                    playerView.downloadBtnClick();
                }
                break;
            }
            case 10: {
                // playerView != null
                playerViewJavaLangObjectNull = (playerView) != (null);
                // Id 10 comes from rlFavorite and runs the same action as id 6 from
                // ivLandFavorite.
                if (playerViewJavaLangObjectNull) {
                    // playerView
                    playerView.favorite();
                }
                break;
            }
        }
    }
    // flag mapping
        // flag 0 (0x1L): hasData
        // flag 1 (0x2L): downloadEnable
        // flag 2 (0x4L): isSilent
        // flag 3 (0x8L): voiceOff
        // flag 4 (0x10L): playbackended
        // flag 5 (0x20L): showMediaController
        // flag 6 (0x40L): playerView
        // flag 7 (0x80L): fullScreen
        // flag 8 (0x100L): deviceName
        // flag 9 (0x200L): null
    // flag mapping end
}
