/*
 * Hides the player's placeholder views once video content should show. A caller creates it with
 * builder(), then chains setters to attach the loading circle, play button, background views and
 * offline views, and calls build(). Each hide method skips views that were never set, and only
 * changes views that are not already GONE. showPlayerContent() hides every attached view, and
 * showPlayerContent(int) hides only the background for one camera type.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.control.ue;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;

public class UERefresher implements UERefreshCallback {

    /**
     * setLoadingCircle stores a PlayLoadingView here, and only its visibility is ever read or
     * changed.
     */
    private RelativeLayout rl_loading;

    private ImageView mPlayBtn;

    private View mPlayerBg;
    private View mPlayerBallBg;
    private View mPlayerGunBg;
    private View mPlayerGun2Bg;

    private TextView mOffLineTv;
    private LinearLayoutCompat mOffLineLayout;

    /**
     * Instances come from builder(), and a subclass can still extend this class.
     */
    protected UERefresher() {
    }

    public static UERefresher builder() {
        return new UERefresher();
    }

    public UERefresher setPlayerBg(View mPlayerBg) {
        this.mPlayerBg = mPlayerBg;
        return this;
    }

    /**
     * This two-view overload leaves any mPlayerGun2Bg set earlier unchanged.
     */
    public UERefresher setPlayerGunBallBg(View mPlayerBallBg, View mPlayerGunBg) {
        this.mPlayerBallBg = mPlayerBallBg;
        this.mPlayerGunBg = mPlayerGunBg;
        return this;
    }

    public UERefresher setPlayerGunBallBg(View mPlayerBallBg, View mPlayerGunBg, View mPlayerGun2Bg) {
        this.mPlayerBallBg = mPlayerBallBg;
        this.mPlayerGunBg = mPlayerGunBg;
        this.mPlayerGun2Bg = mPlayerGun2Bg;
        return this;
    }

    public UERefresher setPlayerBtn(ImageView mPlayBtn) {
        this.mPlayBtn = mPlayBtn;
        return this;
    }

    public UERefresher setLoadingCircle(PlayLoadingView rl_loading) {
        this.rl_loading = rl_loading;
        return this;
    }

    public UERefresher setOffLineTv(TextView mOffLineTv) {
        this.mOffLineTv = mOffLineTv;
        return this;
    }

    public UERefresher setOffLineView(LinearLayoutCompat mOffLineLayout) {
        this.mOffLineLayout = mOffLineLayout;
        return this;
    }

    /**
     * Hides the loading circle and play button, and is shared by both showPlayerContent overloads.
     * A null view is skipped, and a view already GONE is not set again.
     */
    public void setupPlayingUI() {
        if (rl_loading != null && rl_loading.getVisibility() != View.GONE) {
            rl_loading.setVisibility(View.GONE);
        }
        if (mPlayBtn != null && mPlayBtn.getVisibility() != View.GONE) {
            mPlayBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Hides every attached background and offline view, whatever the camera type.
     */
    @Override
    public void showPlayerContent() {
        setupPlayingUI();
        if (mPlayerBg != null && mPlayerBg.getVisibility() != View.GONE) {
            mPlayerBg.setVisibility(View.GONE);
        }
        if (mPlayerGunBg != null && mPlayerGunBg.getVisibility() != View.GONE) {
            mPlayerGunBg.setVisibility(View.GONE);
        }
        if (mPlayerBallBg != null && mPlayerBallBg.getVisibility() != View.GONE) {
            mPlayerBallBg.setVisibility(View.GONE);
        }
        if (mPlayerGun2Bg != null && mPlayerGun2Bg.getVisibility() != View.GONE) {
            mPlayerGun2Bg.setVisibility(View.GONE);
        }
        if (mOffLineTv != null && mOffLineTv.getVisibility() != View.GONE) {
            mOffLineTv.setVisibility(View.GONE);
        }
        if (mOffLineLayout != null && mOffLineLayout.getVisibility() != View.GONE) {
            mOffLineLayout.setVisibility(View.GONE);
        }

    }

    /**
     * The type picks one background: 0 is mPlayerBallBg, 1 is mPlayerGunBg and 2 is mPlayerGun2Bg.
     * For example, type 1 hides mPlayerGunBg but leaves the ball and second gun backgrounds as
     * they are. Any other value hides only the common views.
     */
    public void showPlayerContent(int type) {
        setupPlayingUI();
        if (mPlayerBg != null && mPlayerBg.getVisibility() != View.GONE) {
            mPlayerBg.setVisibility(View.GONE);
        }
        switch (type) {
            case 0:
                if (mPlayerBallBg != null && mPlayerBallBg.getVisibility() != View.GONE) {
                    mPlayerBallBg.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (mPlayerGunBg != null && mPlayerGunBg.getVisibility() != View.GONE) {
                    mPlayerGunBg.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (mPlayerGun2Bg != null && mPlayerGun2Bg.getVisibility() != View.GONE) {
                    mPlayerGun2Bg.setVisibility(View.GONE);
                }
                break;
        }
        if (mOffLineTv != null && mOffLineTv.getVisibility() != View.GONE) {
            mOffLineTv.setVisibility(View.GONE);
        }
        if (mOffLineLayout != null && mOffLineLayout.getVisibility() != View.GONE) {
            mOffLineLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Returns this same instance, so setters called after build() still take effect.
     */
    public UERefresher build() {
        return this;
    }
}
