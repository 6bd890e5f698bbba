package com.belvirex.qiaoanzhilian.ali.view;

import android.content.Intent;

import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.arch.ext.BaseUserInterface;
import com.belvirex.basic.arch.mvp.AbstractPresenter;

import butterknife.ButterKnife;

/**
 * Base of the platform player screens: the Intent gives the variables (initVariable), the user
 * interface is bound to the layout (initUI), and the interactor (initInteractor) is joined to it and
 * follows the screen's lifecycle. A screen whose Intent is unusable (initVariable false) closes.
 */
public abstract class AliBaseActivity extends BelvirexBaseActivity<AbstractPresenter> {

    protected BaseInteractor mBaseInteractor;

    protected abstract boolean initVariable(Intent intent);

    protected abstract BaseUserInterface initUI();

    protected abstract BaseInteractor initInteractor();

    /** The server refused the login token: back to sign-in. */
    public abstract void onTokenError();

    public abstract void refreshCloudVideoList();

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        if (!initVariable(getIntent())) {
            finish();
            return;
        }
        BaseUserInterface userInterface = initUI();
        ButterKnife.bind(userInterface, this);
        mBaseInteractor = initInteractor();
        mBaseInteractor.onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mBaseInteractor != null) {
            mBaseInteractor.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mBaseInteractor != null) {
            mBaseInteractor.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mBaseInteractor != null) {
            mBaseInteractor.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mBaseInteractor != null) {
            mBaseInteractor.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBaseInteractor != null) {
            mBaseInteractor.onDestroy();
        }
    }
}
