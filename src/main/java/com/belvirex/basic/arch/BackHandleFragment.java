package com.belvirex.basic.arch;

/**
 * A BaseFragment that gets the Back key first: the hosting screen asks onBackPressed and leaves
 * the key alone when it returns true.
 */
public abstract class BackHandleFragment extends BaseFragment {

    /**
     * @return true when the fragment handled Back itself
     */
    public abstract boolean onBackPressed();
}
