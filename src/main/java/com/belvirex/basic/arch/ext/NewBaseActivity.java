package com.belvirex.basic.arch.ext;

import android.content.Intent;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.arch.mvp.AbstractPresenter;

import butterknife.ButterKnife;

/**
 * Screen split into variables (initVariable, from the Intent), a user interface (initUI, its
 * views bound here) and an interactor (initInteractor) that the user interface is joined to.
 * All three run in onCreate, right after the layout is set.
 */
public abstract class NewBaseActivity extends BaseActivity<AbstractPresenter> {

    protected BaseUserInterface mInterface;

    protected abstract boolean initVariable(Intent intent);

    protected abstract BaseUserInterface initUI();

    protected abstract BaseInteractor initInteractor();

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        initVariable(getIntent());
        mInterface = initUI();
        ButterKnife.bind(mInterface, this);
        BaseInteractor interactor = initInteractor();
        interactor.setUp();
        mInterface.setInteractor(this, interactor);
    }
}
