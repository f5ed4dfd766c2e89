package app.ui.list;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

/**
 * Even gaps of space px around the cells of a product grid; the first headerCount items (the
 * list's header views) get none.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int headerCount;

    public SpacingItemDecoration(int space) {
        this(space, 0);
    }

    public SpacingItemDecoration(int space, int headerCount) {
        this.space = space;
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION, such as an item being removed, falls through and gets the normal gap.
        if (position != RecyclerView.NO_POSITION && position < headerCount) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Half on each side, so two neighbours add up to space. For example, space 10 gives 10
        // between cells but only 5 at the list edges, and an odd 9 gives 4 per side.
        int half = space / 2;
        outRect.set(half, half, half, half);
    }
}
