package com.belvirex.basic.arch.mvp;

/**
 * Root type of the presenters a BaseActivity is typed with (BaseActivity&lt;P extends AbstractPresenter&gt;).
 */
public abstract class AbstractPresenter {
}
