package com.belvirex.basic.arch.mvvm;

/**
 * A page's view model; the page's clicks (wired by its binding) go to its navigator, the fragment
 * that shows the page (handed on by BaseFragment).
 */
public abstract class BaseViewModel<N> {

    private N mNavigator;

    public void setNavigator(N navigator) {
        mNavigator = navigator;
    }

    public N getNavigator() {
        return mNavigator;
    }
}
