/*
 * Declares one generic hook that receives a result value.
 */
package app.callback;

public interface SuccessCallback<T> {

    void onSuccess(T data);
}
