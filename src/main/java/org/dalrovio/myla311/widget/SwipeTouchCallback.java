package org.dalrovio.myla311.widget;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.g_2;

import org.dalrovio.myla311.ui.adapter.ContainerHeaderViewHolder;
import org.dalrovio.myla311.ui.adapter.ContainerItemViewHolder;
import org.dalrovio.myla311.ui.adapter.NoOpViewHolder;

// Touch callback that skips header and no-op rows and only moves the views of container item rows.
public class SwipeTouchCallback extends g_2.i_2 {
    /**
     * Must not be null: every swipe on a container item row calls it.
     */
    private SwipeListener listener;

    public SwipeTouchCallback(int dragDirs, int swipeDirs, SwipeListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }

    @Override
    public boolean z(RecyclerView recyclerView, RecyclerView.c0 viewHolder, RecyclerView.c0 target) {
        return true;
    }

    @Override
    public void B(RecyclerView.c0 viewHolder, int actionState) {
        // A null holder (selection cleared) is ignored. Any row type other than the two skipped
        // ones must be a ContainerItemViewHolder, or the cast throws.
        if (viewHolder != null) {
            if (viewHolder instanceof NoOpViewHolder) {
                return;
            }
            if (viewHolder instanceof ContainerHeaderViewHolder) {
                return;
            }
            // On selection the delete view behind the row is used, while drawing and clearing use
            // viewListItem, so only the foreground slides and the background stays put.
            View itemView = ((ContainerItemViewHolder) viewHolder).viewSwipeDelete;
            g_2.f_2.i().b(itemView);
        }
    }

    @Override
    public void C(RecyclerView.c0 viewHolder, int direction) {
        if (viewHolder instanceof ContainerHeaderViewHolder) {
            return;
        }
        if (viewHolder instanceof NoOpViewHolder) {
            return;
        }
        // The adapter position is read at swipe time and passed along, so the listener does not
        // have to look it up again.
        listener.onSwiped(viewHolder, direction, viewHolder.j());
    }

    @Override
    public void c(RecyclerView recyclerView, RecyclerView.c0 viewHolder) {
        if (viewHolder instanceof NoOpViewHolder) {
            return;
        }
        if (viewHolder instanceof ContainerHeaderViewHolder) {
            return;
        }
        View itemView = ((ContainerItemViewHolder) viewHolder).viewListItem;
        g_2.f_2.i().a(itemView);
    }

    @Override
    public int d(int flags, int layoutDirection) {
        return super.d(flags, layoutDirection);
    }

    @Override
    public void v(Canvas c, RecyclerView recyclerView, RecyclerView.c0 viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (viewHolder instanceof NoOpViewHolder) {
            return;
        }
        if (viewHolder instanceof ContainerHeaderViewHolder) {
            return;
        }

        View itemView = ((ContainerItemViewHolder) viewHolder).viewListItem;
        // The default drawing is given the foreground view, not the whole row, so the delete
        // background stays fixed while the row moves over it.
        g_2.f_2.i().d(c, recyclerView, itemView, dX, dY, actionState, isCurrentlyActive);

    }

    @Override
    public void w(Canvas c, RecyclerView recyclerView, RecyclerView.c0 viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (viewHolder instanceof NoOpViewHolder) {
            return;
        }
        if (viewHolder instanceof ContainerHeaderViewHolder) {
            return;
        }
        View itemView = ((ContainerItemViewHolder) viewHolder).viewListItem;
        g_2.f_2.i().c(c, recyclerView, itemView, dX, dY, actionState, isCurrentlyActive);
    }

    public interface SwipeListener {
        void onSwiped(RecyclerView.c0 viewHolder, int direction, int position);
    }
}
