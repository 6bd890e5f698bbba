/*
 * Lets a RecyclerView's rows be reordered by long-press drag, up or down only, with swiping turned
 * off. Each step of a drag is forwarded to GroupsUpdataRecyclerAdapter.onItemMove as a from and to
 * adapter position.
 */
package com.belvirex.biz.main_page;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private GroupsUpdataRecyclerAdapter adapter;

    public SimpleItemTouchHelperCallback(GroupsUpdataRecyclerAdapter adapter){
        this.adapter = adapter;
    }
    //设置拖动方向.
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // A swipe flag of 0, together with isItemViewSwipeEnabled returning false, means rows can
        // never be swiped away.
        final int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    //被拖动的时候调用

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Called each time the dragged row passes over another, with both current adapter
        // positions. Returning true reports the move as accepted to ItemTouchHelper.
        adapter.onItemMove(viewHolder.getAdapterPosition(),target.getAdapterPosition());
        return true;
    }

    //滑动的时候调用
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

    }
    //重写isLongPressDragEnabled和isItemViewSwipeEnabled可以用来设置是否支持拖拽和滑动的。
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
    //判断此时是否准备好拖拽
    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }
}
