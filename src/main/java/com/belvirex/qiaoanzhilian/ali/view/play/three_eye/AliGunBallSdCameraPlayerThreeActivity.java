package com.belvirex.qiaoanzhilian.ali.view.play.three_eye;

import com.belvirex.basic.arch.mvp.AbstractPresenter;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;

/**
 * The type of the three-lens SD-card player screens kept apart by the PTZ calibration
 * (PtzCalibrateHelper finishes such a screen instead of restarting it). No screen of this type is
 * opened in the app; the three-lens SD player is new_three_eye.AliGunBallSdCameraPlayerNewThreeActivity.
 */
public abstract class AliGunBallSdCameraPlayerThreeActivity extends BelvirexBaseActivity<AbstractPresenter> {
}
