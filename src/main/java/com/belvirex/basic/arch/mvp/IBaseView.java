package com.belvirex.basic.arch.mvp;

/**
 * Marker for the view side of an MVP pair; each screen's view interface extends it.
 */
public interface IBaseView {
}
