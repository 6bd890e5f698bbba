package com.belvirex.lib_common_ui.bean;

import java.io.Serializable;

/**
 * One choice of a bottom list popup: its text and whether it is the chosen one.
 */
public class BottomListBean implements Serializable {

    private String name;
    private boolean select;

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
