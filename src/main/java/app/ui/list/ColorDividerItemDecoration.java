/*
 * Reserves a band of size pixels below every item, the last one included, and paints it in one
 * colour that is resolved from the resource once, when the decoration is made. getItemOffsets
 * opens the gap and onDraw fills it, so both must use the same size.
 */
package app.ui.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

/**
 * A line of the given height (px) and colour resource under every item of a list.
 */
public final class ColorDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int size;
    @NotNull
    private final Paint paint = new Paint();

    public ColorDividerItemDecoration(@NotNull Context context, int size, @ColorRes int color) {
        this.size = size;
        paint.setColor(ContextCompat.getColor(context, color));
    }

    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        outRect.set(0, 0, 0, size);
    }

    @Override
    public void onDraw(@NotNull Canvas c, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The band starts below the child's bottom margin because the offsets lie outside the
            // margins; for a bottom of 100, a margin of 4 and a size of 2, it covers 104 to 106.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(child.getLeft(), top, child.getRight(), top + size, paint);
        }
    }
}
