/*
 * A selectable entry of a bottom list: a name, an optional icon resource (0 when a constructor
 * without img is used) and an event id, with a selection flag that starts false unless the
 * three-argument constructor with select sets it.
 */
package com.belvirex.qiaoanzhilian.ali.data.bean;

import com.belvirex.lib_common_ui.bean.BottomListBean;

/**
 * One entry of the event-type filter of SD-card playback: its name, icon and event id.
 */
public class RingTypeBean extends BottomListBean {
    private final String name;
    private final int img;
    private final int id;
    /**
     * The only mutable field; the list toggles it through setSelect.
     */
    private boolean select;

    public RingTypeBean(String name, int img, int id) {
        this(name, img, id, false);
    }

    public RingTypeBean(String name, int id) {
        this(name, 0, id, false);
    }

    public RingTypeBean(String name, int id, boolean select) {
        this(name, 0, id, select);
    }

    private RingTypeBean(String name, int img, int id, boolean select) {
        this.name = name;
        this.img = img;
        this.id = id;
        this.select = select;
    }

    @Override
    public String getName() {
        return name;
    }

    public int getImg() {
        return img;
    }

    public int getId() {
        return id;
    }

    @Override
    public boolean isSelect() {
        return select;
    }

    @Override
    public void setSelect(boolean select) {
        this.select = select;
    }
}
