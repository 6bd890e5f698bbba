package com.belvirex.biz.main_page;

/**
 * An adapter whose rows can be dragged to a new place.
 */
public interface ItemTouchHelperAdapter {
    boolean onItemMove(int fromPosition, int toPosition);
}
