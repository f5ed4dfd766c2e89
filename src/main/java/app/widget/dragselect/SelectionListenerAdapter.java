/*
 * Applies drag ranges to a SelectionAdapter by toggling items relative to the selection that
 * existed when the drag began. onDragSelectionStart takes a snapshot of that selection and flips
 * the start item. selectRange then gives each item entering the span the opposite of its snapshot
 * state, and gives each item leaving it its snapshot state back. onDragSelectionEnd drops the
 * snapshot.
 */
package app.widget.dragselect;

import java.util.HashSet;
import java.util.Set;

public class SelectionListenerAdapter implements DragSelectTouchListener.SelectionEventListener {
    private final SelectionAdapter adapter;
    private SelectionCallback listener;
    private HashSet<Integer> preSelection;

    public SelectionListenerAdapter(SelectionAdapter callback) {
        super();
        this.adapter = callback;
        this.listener = null;
    }

    private void applySelection(int first, int end, boolean selected) {
        adapter.setRangeSelected(first, end, selected, false);
    }

    @Override
    public void onDragSelectionEnd(int end) {
        preSelection = null;
        if (listener != null) {
            listener.onSelectionEnd(end);
        }
    }

    @Override
    public void onDragSelectionStart(int start) {
        preSelection = new HashSet<>();
        Set<Integer> selection = adapter.getSelection();
        if (selection != null) {
            preSelection.addAll(selection);
        }
        boolean selected = preSelection.contains(start);
        // With a snapshot of {2}, starting at 2 unselects that item, while starting at 3 selects
        // it.
        adapter.setRangeSelected(start, start, !preSelection.contains(start), true);
        if (listener != null) {
            listener.onSelectionStart(start, selected);
        }
    }

    @Override
    public void selectRange(int first, int end, boolean selected) {
        // preSelection exists only between a start and the end that follows it, so calls must come
        // in that order.
        for (int i = first; i <= end; i++) {
            boolean isSelected = preSelection.contains(i);
            boolean select;
            if (selected) {
                select = !isSelected;
            } else {
                select = isSelected;
            }
            applySelection(i, i, select);
        }
    }

    public interface SelectionCallback {

        void onSelectionStart(int start, boolean startSelected);

        void onSelectionEnd(int end);
    }

    public interface SelectionAdapter {

        void setRangeSelected(int first, int end, boolean selected, boolean dragSelect);

        Set<Integer> getSelection();
    }
}
