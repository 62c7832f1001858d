/*
 * Lets rows of a RecyclerView be swiped away to either side but never dragged. Subclasses act on
 * the swipe in onSwiped. The status given at construction is fixed for the callback's lifetime and
 * decides whether any row can be swiped.
 */
package com.orange.payroll.Utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swiping a row to either side hands it to onSwiped, on the pending ("P") list only.
 */
public abstract class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {
    private final String status;

    public SwipeToDeleteCallback(Context context, String status) {
        // Drag directions 0 means no dragging; swiping goes both left and right.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.status = status;
    }

    @Override
    public int getSwipeDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Any other status, null included, returns 0, which turns swiping off for every row.
        return "P".equals(status) ? super.getSwipeDirs(recyclerView, viewHolder) : 0;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Reordering is refused.
        return false;
    }
}
