package com.belvirex.basic.arch.mvp;

/**
 * Presenter of a view of type V. Each presenter keeps the view it is given in its own field.
 */
public abstract class BasePresenter<V> extends AbstractPresenter {
}
