package com.belvirex.basic.arch.mvp;

import com.belvirex.basic.arch.BaseActivity;

/**
 * A BaseActivity without a presenter of its own: lays out getLayoutId() and binds its
 * ButterKnife views.
 */
public abstract class MVPBaseActivity extends BaseActivity<AbstractPresenter> {
}
