package com.belvirex.basic.arch.mvvm;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Data-binding fragment with a page view model and a toolbar view model, both made in onCreate;
 * the fragment is the page view model's navigator. onLazyInitView runs once, the first time the
 * fragment is shown (resumed).
 */
public abstract class BaseFragment<VM, TVM> extends Fragment {

    protected VM mViewModel;
    protected TVM mToolbarViewModel;

    private boolean mLazyInitDone = false;
    private Bundle mSavedInstanceState;

    protected abstract VM createViewModel();

    protected abstract TVM createToolbarViewModel();

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        mViewModel = createViewModel();
        mToolbarViewModel = createToolbarViewModel();
        if (mViewModel instanceof BaseViewModel) {
            ((BaseViewModel<Object>) mViewModel).setNavigator(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mLazyInitDone) {
            mLazyInitDone = true;
            onLazyInitView(mSavedInstanceState);
        }
    }

    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    public void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
