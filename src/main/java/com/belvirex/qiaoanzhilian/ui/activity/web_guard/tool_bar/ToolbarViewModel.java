package com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar;

import androidx.databinding.ObservableInt;

/** The title bar of a data-binding page: its title text. */
public class ToolbarViewModel {

    public final ObservableInt titleRes = new ObservableInt();

    public void setTitle(int resId) {
        titleRes.set(resId);
    }
}
