/*
 * Turns a finger drag across a RecyclerView into range selection events. After startSelection
 * enables it with an anchor position, onInterceptTouchEvent claims the gesture and computes the
 * edge zones. onTouchEvent then maps each move to the adapter position under the finger, and
 * updateSelection reports only the positions that entered or left the anchor-to-finger span. A
 * finger in or beyond an edge zone starts a self-reposting runnable that scrolls and reselects
 * each frame. Lifting or cancelling calls resetState, which disables the listener and clears all
 * positions.
 */
package app.widget.dragselect;

import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public class DragSelectTouchListener implements RecyclerView.OnItemTouchListener {
    /**
     * Runs once per animation frame while the scroller still reports motion. The step comes from
     * scrollDelta, not from the scroller, which only acts as a timer that stopAutoScroll can
     * abort.
     */
    private final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (scroller != null && scroller.computeScrollOffset()) {
                scrollRecyclerView(scrollDelta);
                ViewCompat.postOnAnimation(recyclerView, autoScrollRunnable);
            }
        }
    };
    /**
     * Upper bound, in pixels per frame, for auto-scroll; scrollRecyclerView clamps to ±16, and
     * handleTouchMove scales the speed within that bound.
     */
    private final int maxScrollSpeed = 16;
    private final int autoScrollZone;
    private int topOffset = 0;
    private int bottomOffset = 0;
    private boolean topScrollEnabled = true;
    private boolean bottomScrollEnabled = true;
    private RangeSelectionListener listener;
    private int adapterOffset;
    private int topStart;
    private int topEnd;
    private int bottomStart;
    private int bottomEnd;
    private boolean enabled;
    /**
     * startPosition is the drag anchor and currentPosition the item last under the finger.
     * selectedMin and selectedMax hold the span already reported. All four are NO_POSITION when
     * idle.
     */
    private int startPosition;
    private int currentPosition;
    private int selectedMin;
    private int selectedMax;
    private boolean scrollingUp;
    private boolean scrollingDown;
    private RecyclerView recyclerView;
    /**
     * Last touch point inside an edge zone, or Float.MIN_VALUE in both fields when there is none,
     * so the scroll runnable knows whether to reselect.
     */
    private float lastX, lastY;
    private OverScroller scroller;
    private int scrollDelta;

    public DragSelectTouchListener() {
        Resources resources = Resources.getSystem();
        // The edge zone is 56 density-independent pixels converted with the system display
        // density; for example, density 2.625 gives 147 px.
        autoScrollZone = (int) (56 * resources.getDisplayMetrics().density);
        resetState();
    }

    private void selectItemAt(RecyclerView recyclerView, float x, float y) {
        View child = recyclerView.findChildViewUnder(x, y);
        if (child != null) {
            int adapterPosition = recyclerView.getChildAdapterPosition(child);
            // adapterOffset shifts positions so the listener works in offset-free indices; for
            // example, offset 1 turns adapter position 5 into 4.
            adapterPosition -= adapterOffset;
            if (adapterPosition != RecyclerView.NO_POSITION) {
                if (currentPosition != adapterPosition) {
                    currentPosition = adapterPosition;
                    updateSelection();
                }
            }
        }
    }

    private void selectItemAtTouch(RecyclerView recyclerView, MotionEvent mv) {
        selectItemAt(recyclerView, mv.getX(), mv.getY());
    }

    private void ensureScroller(Context context) {
        if (scroller == null) {
            scroller = new OverScroller(context, new LinearInterpolator());
        }
    }

    private void updateSelection() {
        if (listener == null) {
            return;
        }
        // Runs only when both the anchor and the current position are set, and it reports
        // differences against the last reported span rather than the whole range.
        if (startPosition != RecyclerView.NO_POSITION && currentPosition != RecyclerView.NO_POSITION) {
            int min = Math.min(startPosition, currentPosition);
            int max = Math.max(startPosition, currentPosition);
            if (min >= 0) {
                if (selectedMin == RecyclerView.NO_POSITION || selectedMax == RecyclerView.NO_POSITION) {
                    if ((max - min) == 1) {
                        listener.selectRange(min, min, true);
                    } else {
                        listener.selectRange(min, max, true);
                    }
                } else {
                    // Each end is compared separately: going from 3..7 to 5..9 deselects 3..4 and
                    // selects 8..9, and going from 5..9 back to 5..6 deselects 7..9.
                    if (min > selectedMin) {
                        listener.selectRange(selectedMin, min - 1, false);
                    } else if (min < selectedMin) {
                        listener.selectRange(min, selectedMin - 1, true);
                    }
                    if (max > selectedMax) {
                        listener.selectRange(selectedMax + 1, max, true);
                    } else if (max < selectedMax) {
                        listener.selectRange(max + 1, selectedMax, false);
                    }
                }
                // 记录上一次选中的位置
                selectedMin = min;
                selectedMax = max;
            }
        }
    }

    private void handleTouchMove(MotionEvent event) {
        int touchY = (int) event.getY();
        if (touchY >= topStart && touchY <= topEnd) {
            lastX = event.getX();
            lastY = event.getY();
            // Speed grows toward the outer edge: with a zone of 0..100 and touchY 25, 16*75/100
            // gives 12, which is negated to -12 to scroll upward.
            scrollDelta = (int) (maxScrollSpeed * (topEnd - topStart - (touchY - topStart)) / (float) (topEnd - topStart)) * -1;
            if (scrollingUp) {
                return;
            }
            scrollingUp = true;
        } else if (topScrollEnabled && touchY < topStart) {
            lastX = event.getX();
            lastY = event.getY();
            scrollDelta = maxScrollSpeed * -1;
            if (scrollingUp) {
                return;
            }
            scrollingUp = true;
        } else if (touchY >= bottomStart && touchY <= bottomEnd) {
            lastX = event.getX();
            lastY = event.getY();
            // ratio is 0 at bottomStart and 1 at bottomEnd; for example, a zone of 900..1000 and
            // touchY 950 give a delta of 8.
            final float ratio = (touchY - bottomStart) / (float) (bottomEnd - bottomStart);
            scrollDelta = (int) (maxScrollSpeed * ratio);
            if (scrollingDown) {
                return;
            }
            scrollingDown = true;
        } else if (bottomScrollEnabled && touchY > bottomEnd) {
            lastX = event.getX();
            lastY = event.getY();
            scrollDelta = maxScrollSpeed;
            if (scrollingUp) {
                return;
            }
            scrollingUp = true;
        } else {
            // Outside both zones, scrolling stops and the saved point is cleared, so a frame that
            // is still pending does not reselect.
            scrollingDown = false;
            scrollingUp = false;
            lastX = Float.MIN_VALUE;
            lastY = Float.MIN_VALUE;
            stopAutoScroll();
            return;
        }
        startAutoScroll();
    }

    private void resetState() {
        setEnabled(false);
        // This runs on every reset, including each DOWN and each event while disabled, so
        // onDragSelectionEnd can fire more than once and can carry NO_POSITION.
        if (listener != null && listener instanceof SelectionEventListener) {
            ((SelectionEventListener) listener).onDragSelectionEnd(currentPosition);
        }
        startPosition = currentPosition = selectedMin = selectedMax = RecyclerView.NO_POSITION;
        scrollingUp = scrollingDown = false;
        lastX = lastY = Float.MIN_VALUE;
        stopAutoScroll();
    }

    private void scrollRecyclerView(int diff) {
        // Clamps the step to ±maxScrollSpeed, so 30 becomes 16 and -30 becomes -16.
        diff = diff > 0 ? Math.min(diff, maxScrollSpeed) : Math.max(diff, -maxScrollSpeed);
        recyclerView.scrollBy(0, diff);
        // Reselecting after the scroll lets the selection follow items that slide under a finger
        // holding still.
        if (lastX != Float.MIN_VALUE && lastY != Float.MIN_VALUE) {
            selectItemAt(recyclerView, lastX, lastY);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (enabled) {
            RecyclerView.Adapter<?> adapter = rv.getAdapter();
            if (adapter != null && adapter.getItemCount() != 0) {
                int action = e.getAction();
                // A new DOWN resets state, and resetState also disables the listener.
                // startSelection therefore has to be called after the gesture's DOWN; otherwise
                // onTouchEvent sees enabled as false and resets again.
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
                    resetState();
                }
                recyclerView = rv;
                int height = recyclerView.getHeight();
                // Zones are recomputed on each intercepted event from the current height; for
                // example, height 1000, zone 100 and zero offsets give a top zone of 0..100 and a
                // bottom zone of 900..1000.
                topStart = topOffset;
                topEnd = topOffset + autoScrollZone;
                bottomStart = height + bottomOffset - autoScrollZone;
                bottomEnd = height + bottomOffset;
                // 这个 return true 比较重要，表示自己消费该事件
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (enabled) {
            switch (e.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_POINTER_UP:
                    resetState();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // While auto-scrolling, selection is left to the scroll runnable, which uses
                    // the saved point.
                    if (!(scrollingUp || scrollingDown)) {
                        selectItemAtTouch(rv, e);
                    }
                    handleTouchMove(e);
                    break;
            }
        } else {
            resetState();
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public DragSelectTouchListener setAdapterOffset(int offset) {
        this.adapterOffset = offset;
        return this;
    }

    public void startAutoScroll() {
        if (recyclerView == null) {
            return;
        }
        ensureScroller(recyclerView.getContext());
        // Starting only when the scroller is finished keeps repeated move events from restarting
        // it. The 100000 ms duration keeps it running for a long time unless stopAutoScroll aborts
        // it.
        if (scroller.isFinished()) {
            recyclerView.removeCallbacks(autoScrollRunnable);
            scroller.startScroll(0, scroller.getCurrY(), 0, 5000, 100000);
            ViewCompat.postOnAnimation(recyclerView, autoScrollRunnable);
        }
    }

    public void startSelection(int startPosition) {
        setEnabled(true);
        // All four positions start at the anchor, so updateSelection begins from a one-item span
        // and reports changes against it.
        this.startPosition = currentPosition = selectedMin = selectedMax = startPosition;
        if (listener != null && listener instanceof SelectionEventListener) {
            ((SelectionEventListener) listener).onDragSelectionStart(startPosition);
        }
    }

    /**
     * 停止自动滚动
     */
    public void stopAutoScroll() {
        try {
            if (scroller != null && !scroller.isFinished()) {
                recyclerView.removeCallbacks(autoScrollRunnable);
                scroller.abortAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DragSelectTouchListener setListener(RangeSelectionListener listener) {
        this.listener = listener;
        return this;
    }

    public interface RangeSelectionListener {
        /**
         * 指定范围选中或取消选中
         *
         * @param first    起始位置
         * @param end      结束位置
         * @param selected true-选中 false-取消
         */
        void selectRange(int first, int end, boolean selected);
    }

    public interface SelectionEventListener extends RangeSelectionListener {
        void onDragSelectionStart(int start);

        void onDragSelectionEnd(int end);
    }
}
