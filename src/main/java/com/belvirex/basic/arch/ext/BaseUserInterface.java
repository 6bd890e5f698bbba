package com.belvirex.basic.arch.ext;

import android.app.Activity;

/**
 * The views of a NewBaseActivity screen (bound with ButterKnife by the screen) and their clicks,
 * which go to the screen and its interactor handed over in setInteractor.
 */
public abstract class BaseUserInterface {

    public abstract void setInteractor(Activity activity, BaseInteractor interactor);
}
