/*
 * Base fragment that inflates setLayout(), binds ButterKnife fields to that view, then calls
 * onBindView. It unbinds when the view is destroyed, so each new view gets a fresh binding.
 */
package com.belvirex.basic.arch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment that inflates setLayout(), binds its ButterKnife views and hands the view to
 * onBindView.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder mUnbinder;

    public abstract int setLayout();

    public abstract void onBindView(Bundle savedInstanceState, View view);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(setLayout(), container, false);
        // Bound before onBindView so subclasses can use their fields there.
        mUnbinder = ButterKnife.bind(this, view);
        onBindView(savedInstanceState, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, for example on the back stack, so the fields are
        // released here and rebound in the next onCreateView.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
