/*
 * Holds the drag and swipe directions given to the constructor and passes completed swipes to a
 * SwipeListener along with the adapter position. Header and no-op rows are skipped in every hook.
 * Any other holder is cast to ContainerItemViewHolder, so other row types would throw
 * ClassCastException. The default UI util is applied to the row's inner viewListItem rather than
 * the whole itemView, so the swipe moves only that inner view.
 */
package org.dalrovio.myla311.widget;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import org.dalrovio.myla311.ui.adapter.ContainerHeaderViewHolder;
import org.dalrovio.myla311.ui.adapter.ContainerItemViewHolder;
import org.dalrovio.myla311.ui.adapter.NoOpViewHolder;

// Touch callback that skips header and no-op rows and only moves the views of container item rows.
public class SwipeTouchCallback extends ItemTouchHelper.SimpleCallback {
    private SwipeListener listener;

    public SwipeTouchCallback(int dragDirs, int swipeDirs, SwipeListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Always accepts a move, but no reordering is done here.
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // ItemTouchHelper passes null when the gesture ends, so nothing happens then.
        if (viewHolder != null) {
            if (viewHolder instanceof NoOpViewHolder) {
                return;
            }
            if (viewHolder instanceof ContainerHeaderViewHolder) {
                return;
            }
            // On selection the default util is given viewSwipeDelete, while drawing and clearing
            // act on viewListItem.
            View itemView = ((ContainerItemViewHolder) viewHolder).viewSwipeDelete;
            ItemTouchHelper.Callback.getDefaultUIUtil().onSelected(itemView);
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (viewHolder instanceof ContainerHeaderViewHolder) {
            return;
        }
        if (viewHolder instanceof NoOpViewHolder) {
            return;
        }
        // The position comes from getAdapterPosition at swipe time and can be
        // RecyclerView.NO_POSITION if the row is no longer in the adapter.
        listener.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof NoOpViewHolder) {
            return;
        }
        if (viewHolder instanceof ContainerHeaderViewHolder) {
            return;
        }
        View itemView = ((ContainerItemViewHolder) viewHolder).viewListItem;
        // Resets the translation of viewListItem after the gesture or its animation ends.
        ItemTouchHelper.Callback.getDefaultUIUtil().clearView(itemView);
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (viewHolder instanceof NoOpViewHolder) {
            return;
        }
        if (viewHolder instanceof ContainerHeaderViewHolder) {
            return;
        }

        View itemView = ((ContainerItemViewHolder) viewHolder).viewListItem;
        ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(c, recyclerView, itemView, dX, dY, actionState, isCurrentlyActive);

    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (viewHolder instanceof NoOpViewHolder) {
            return;
        }
        if (viewHolder instanceof ContainerHeaderViewHolder) {
            return;
        }
        View itemView = ((ContainerItemViewHolder) viewHolder).viewListItem;
        ItemTouchHelper.Callback.getDefaultUIUtil().onDrawOver(c, recyclerView, itemView, dX, dY, actionState, isCurrentlyActive);
    }

    public interface SwipeListener {
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }
}
