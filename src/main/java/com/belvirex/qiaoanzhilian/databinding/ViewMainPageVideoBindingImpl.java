/*
 * Binds a video-player overlay layout to six variables: a full-screen flag, a play flag, a sound
 * flag, start and total time strings, and a CourseVideoView that handles clicks. Each setter
 * stores its value, sets a bit in mDirtyFlags and asks for a rebind. executeBindings later reads
 * and clears those bits, then pushes only the affected values into the views. Four shared click
 * listeners route by source id through _internalCallbackOnClick to the current play view.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

public class ViewMainPageVideoBindingImpl extends ViewMainPageVideoBinding implements com.belvirex.qiaoanzhilian.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that have no binding expressions to their slots (8 to 11) in the
        // 12-slot array that mapBindings fills; tagged views take slots 0 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.CardView, 8);
        sViewsWithIds.put(R.id.video_view, 9);
        sViewsWithIds.put(R.id.ll_progress_bar, 10);
        sViewsWithIds.put(R.id.seekBar, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback6;

    public ViewMainPageVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 12 views indexed as the private
        // constructor's casts expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ViewMainPageVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.SeekBar) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.belvirex.qiaoanzhilian.ui.activity.view.CosVideoView) bindings[9]
            );
        // Bound views lose the tags that mapBindings used to locate them, so the tags do not stay
        // on the views after binding.
        this.imgBack.setTag(null);
        this.imgBackground.setTag(null);
        this.imgPauseOrPlay.setTag(null);
        this.isShowSound.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.s1.setTag(null);
        this.s2.setTag(null);
        this.setMax.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new com.belvirex.qiaoanzhilian.generated.callback.OnClickListener(this, 4);
        mCallback7 = new com.belvirex.qiaoanzhilian.generated.callback.OnClickListener(this, 2);
        mCallback8 = new com.belvirex.qiaoanzhilian.generated.callback.OnClickListener(this, 3);
        mCallback6 = new com.belvirex.qiaoanzhilian.generated.callback.OnClickListener(this, 1);
        // The first bind must run every branch, including the one that attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is included in each mask that executeBindings tests (0x41, 0x50, 0x60,
                // 0x48), so setting only this bit refreshes every view and reattaches the
                // listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x40 right after construction, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Matches variable ids from the generated BR table and returns false for any id this
        // layout does not declare, so the caller can tell it was ignored.
        if (41 == variableId) {
            setIsFullScreen((boolean) variable);
        }
        else if (81 == variableId) {
            setPlayView((com.belvirex.qiaoanzhilian.ui.activity.view.CourseVideoView) variable);
        }
        else if (68 == variableId) {
            setIsSound((boolean) variable);
        }
        else if (117 == variableId) {
            setTotal((java.lang.String) variable);
        }
        else if (51 == variableId) {
            setIsPlay((boolean) variable);
        }
        else if (105 == variableId) {
            setStart((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, which drives the back button's visibility and the max button's selected state.
     */
    public void setIsFullScreen(boolean IsFullScreen) {
        this.mIsFullScreen = IsFullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    public void setPlayView(@Nullable com.belvirex.qiaoanzhilian.ui.activity.view.CourseVideoView PlayView) {
        // Sets bit 0x2, but no branch in executeBindings tests it; the click callbacks read
        // mPlayView at click time, so a new view takes effect on the next click.
        this.mPlayView = PlayView;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    public void setIsSound(boolean IsSound) {
        // Stores the value only: no dirty bit is set, no rebind is requested, and executeBindings
        // never reads it.
        this.mIsSound = IsSound;
    }
    public void setTotal(@Nullable java.lang.String Total) {
        // Bit 0x8 refreshes only s2.
        this.mTotal = Total;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(117);
        super.requestRebind();
    }
    public void setIsPlay(boolean IsPlay) {
        // Bit 0x10 updates the three views that depend on the negated play flag.
        this.mIsPlay = IsPlay;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setStart(@Nullable java.lang.String Start) {
        // Bit 0x20 refreshes only s1.
        this.mStart = Start;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no observable fields (local field count 0), so there is never a
        // field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter that runs during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isFullScreen = mIsFullScreen;
        com.belvirex.qiaoanzhilian.ui.activity.view.CourseVideoView playView = mPlayView;
        java.lang.String total = mTotal;
        boolean isPlay = mIsPlay;
        java.lang.String start = mStart;
        // calculate notIsPlay
        boolean notIsPlay = false;

        // Example: setIsPlay(true) leaves flags 0x10, so notIsPlay becomes false, and that false
        // is passed to isVisible for the background and to isSelectedCommand for the pause/play
        // and sound buttons.
        if ((dirtyFlags & 0x50L) != 0) {



                    // read !isPlay
                    notIsPlay = !isPlay;
        }

        if ((dirtyFlags & 0x40L) != 0) {
            this.imgBack.setOnClickListener(mCallback6);
            this.imgPauseOrPlay.setOnClickListener(mCallback7);
            this.isShowSound.setOnClickListener(mCallback8);
            this.setMax.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            ViewAdapter.isVisible(this.imgBack, isFullScreen);
            ViewAdapter.isSelectedCommand(this.setMax, isFullScreen);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            ViewAdapter.isVisible(this.imgBackground, notIsPlay);
            ViewAdapter.isSelectedCommand(this.imgPauseOrPlay, notIsPlay);
            ViewAdapter.isSelectedCommand(this.isShowSound, notIsPlay);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.s1, start);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.s2, total);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean JavadocParameter = false;
        com.belvirex.qiaoanzhilian.ui.activity.view.CourseVideoView javadocParameter = null;
        switch(sourceId) {
            case 1: {
                // Fullscreen
                javadocParameter = mPlayView;
                // The play view can be null before setPlayView is called or after it is cleared,
                // in which case the click does nothing.
                JavadocParameter = (javadocParameter) != (null);
                if (JavadocParameter) {


                    javadocParameter.fullScreenClick();
                }
                break;
            }
            case 2: {
                // Cases 2 and 3, the pause/play and sound buttons, both call videoClick.
                javadocParameter = mPlayView;
                JavadocParameter = (javadocParameter) != (null);
                if (JavadocParameter) {


                    javadocParameter.videoClick();
                }
                break;
            }
            case 3: {
                javadocParameter = mPlayView;
                JavadocParameter = (javadocParameter) != (null);
                if (JavadocParameter) {


                    javadocParameter.videoClick();
                }
                break;
            }
            case 4: {
                // Fullscreen
                javadocParameter = mPlayView;
                // Case 4 comes from the max button and, like case 1 from the back button, calls
                // fullScreenClick.
                JavadocParameter = (javadocParameter) != (null);
                if (JavadocParameter) {


                    javadocParameter.fullScreenClick();
                }
                break;
            }
        }
    }
}
