/*
 * Injection helper that stores a given presenter directly into an MVP activity's presenter field.
 */
package app.mvp;

public final class PresenterInjector<V extends MvpView, T extends Presenter<? super V>> {
   public static <V extends MvpView, T extends Presenter<? super V>> void injectPresenter(BaseMvpActivity<V, T> activity, T presenter) {
      activity.presenter = presenter;
   }
}
