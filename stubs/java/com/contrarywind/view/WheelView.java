// Stand-in for Android-PickerView's WheelView (com.contrarywind:wheelview, not served here): a
// vertical wheel of text items that the user drags or flings; it snaps to the nearest item and
// reports it. The timer steps and the message handler are the project's copies in app/wheel.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.wheel.WheelFlingTask;
import app.wheel.WheelHandler;
import app.wheel.WheelScrollTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class WheelView extends View {
    /** What ended a scroll: a fling or a drag; either way the wheel then snaps to an item. */
    public enum ACTION { FLING, DAGGLE }

    /** Told the index of the item the wheel settled on. */
    public interface OnItemSelectedListener {
        /**
         * The library declares this listener as its own interface in com.contrarywind.listener
         * rather than nesting it in WheelView.
         */
        void onItemSelected(int index);
    }

    /**
     * Fixed at five rows; the library's wheel lets callers change the count through
     * setItemsVisibleCount.
     */
    private static final int VISIBLE_ITEMS = 5;

    /** Runs the timer steps of every wheel, on one background thread that doesn't keep the app alive. */
    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "WheelView");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler handler = new WheelHandler(this);
    private final GestureDetector flingDetector;
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final float itemHeight;
    private volatile ScheduledFuture<?> future;
    private List<String> items = new ArrayList<>();
    private String label = "";
    private boolean cyclic;
    private int initPosition;
    private volatile float totalScrollY;
    private float lastY;
    private OnItemSelectedListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The text size is fixed at 18sp; the library's wheel has setTextSize to change it.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        centerPaint.setTextSize(textSize);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(Color.BLACK);
        outerPaint.setTextSize(textSize);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setColor(Color.GRAY);
        dividerPaint.setColor(Color.LTGRAY);
        itemHeight = textSize * 2.4f;
        flingDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                cancelFuture();
                future = EXECUTOR.scheduleWithFixedDelay(new WheelFlingTask(WheelView.this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
                return true;
            }
        });
    }

    /**
     * Takes a plain list of strings; the library's wheel gets its items from a WheelAdapter passed
     * to setAdapter.
     */
    public void setItems(List<String> items) {
        this.items = new ArrayList<>(items);
        setCurrentItem(Math.min(initPosition, Math.max(0, items.size() - 1)));
    }

    public void setCurrentItem(int index) {
        cancelFuture();
        initPosition = index;
        totalScrollY = 0;
        invalidate();
    }

    /** The item at the centre line. */
    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        int index = initPosition + Math.round(totalScrollY / itemHeight);
        return cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
    }

    public void setTextColorCenter(int color) {
        centerPaint.setColor(color);
    }

    public void setTextColorOut(int color) {
        outerPaint.setColor(color);
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    /** The wheel's own handler, which the timer steps post their messages to. */
    @Override
    public Handler getHandler() {
        return handler;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public int getItemsCount() {
        return items.size();
    }

    public boolean isLoop() {
        return cyclic;
    }

    public void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            future.cancel(false);
            future = null;
        }
    }

    /** Eases the wheel onto the nearest item; the scroll step reports it when it gets there. */
    public void smoothScroll(ACTION action) {
        cancelFuture();
        float offset = ((totalScrollY % itemHeight) + itemHeight) % itemHeight;
        int distance = (int) (offset > itemHeight / 2 ? itemHeight - offset : -offset);
        future = EXECUTOR.scheduleWithFixedDelay(new WheelScrollTask(this, distance), 0, 10, TimeUnit.MILLISECONDS);
    }

    public void onItemSelected() {
        if (listener != null) {
            listener.onItemSelected(getCurrentItem());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    /**
     * Draws the items flat at even spacing; the library's wheel draws them bent, as on a turning
     * drum.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, dividerPaint);
        if (count == 0) {
            return;
        }
        int base = (int) Math.floor(totalScrollY / itemHeight);
        float fraction = totalScrollY - base * itemHeight;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = initPosition + base + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight - fraction;
            boolean atCenter = Math.abs(y - centerY) < itemHeight / 2;
            Paint paint = atCenter ? centerPaint : outerPaint;
            String text = atCenter ? items.get(index) + label : items.get(index);
            canvas.drawText(text, getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flung = flingDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                lastY = event.getRawY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - event.getRawY();
                lastY = event.getRawY();
                totalScrollY += dy;
                if (!cyclic) {
                    float top = -initPosition * itemHeight;
                    float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
                    totalScrollY = Math.max(top, Math.min(bottom, totalScrollY));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!flung) {
                    smoothScroll(ACTION.DAGGLE);
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelFuture();
        super.onDetachedFromWindow();
    }
}
