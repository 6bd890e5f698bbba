package com.belvirex.common.bean.base;

import java.io.Serializable;

/**
 * A weekday of a picker and whether it is chosen.
 */
public class WeekBean implements Serializable {

    private String name;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
