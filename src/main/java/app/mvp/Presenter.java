/*
 * Lets a view be attached to and detached from a presenter.
 */
package app.mvp;

import org.jetbrains.annotations.NotNull;

public interface Presenter<T extends MvpView> {
   void attachView(@NotNull T view);

   void detachView();
}
