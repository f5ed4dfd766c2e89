package app.callback;

import java.util.ArrayList;

/**
 * Base list holder; subclasses must override setList before it is used.
 */
public class StubList<T> {

    public void setList(ArrayList<T> list, boolean isRefresh) {
        // throws a NullPointerException unless overridden
        throw null;
    }
}
