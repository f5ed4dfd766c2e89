/*
 * Declares one generic hook that receives a single value.
 */
package app.callback;

public interface ValueConsumer<T> {

    void onValue(T value);
}
