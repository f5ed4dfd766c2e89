package app.listener2;

import android.view.View;

/**
 * Scroll filter for a view
 */
public interface ViewScrollFilter {

    /**
     * @param view the control view
     * @return {@code true} if the view can start scrolling, {@code false} otherwise.
     */
    boolean canScrollStart(View view);

    /**
     * @param view the control view
     * @return {@code true} if the view can scroll to the end, {@code false} otherwise.
     */
    boolean canScrollEnd(View view);
}
