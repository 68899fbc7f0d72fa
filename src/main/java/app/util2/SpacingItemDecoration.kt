package app.util2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A custom RecyclerView ItemDecoration used to add consistent spacing
 * between items in a `RecyclerView`.
 **/
class SpacingItemDecoration(private val spacing: Int = 0) : RecyclerView.ItemDecoration() {

    /**
     * Called automatically by the RecyclerView for every item.
     *
     * This function adds bottom spacing for each item,
     * except the last item in the list, to avoid extra empty space at the bottom.
     *
     * @param outRect Rectangle object representing the offset for this item.
     * @param view The view of the item being decorated.
     * @param parent The RecyclerView that this decoration is applied to.
     * @param state Current state of the RecyclerView.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view) // Get position of current item
        val adapter = parent.adapter

        // Apply spacing only to items that are NOT the last item
        if (adapter == null || position != adapter.itemCount - 1) {
            // The offset is recomputed on each layout pass, so the spacing holds as items are
            // added or removed.
            outRect.bottom = spacing.dpToPx() // Set the bottom margin
        }
    }
}
