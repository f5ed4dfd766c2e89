/*
 * Contract for a resource that can be released and queried for that state.
 */
package disposables;

public interface Disposable {

    void dispose();

    boolean isDisposed();
}
