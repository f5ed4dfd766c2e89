/*
 * Keeps the attached view and a lazily created set of Rx subscriptions for a presenter. attachView
 * and detachView bracket the view's lifetime, and detaching also disposes every added
 * subscription. showLoading wraps a Flowable so the current view shows a loading dialog on
 * subscribe and dismisses it when the stream ends.
 */
package app.mvp;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<T extends MvpView> implements Presenter<T> {
   @Nullable
   private T view;
   @Nullable
   private CompositeDisposable subscriptions;

   // Fills in the default arguments of showLoading for callers that omit them (bits of mask mark omitted ones).
   public static Flowable showLoading$default(BasePresenter presenter, Flowable flowable, String message, Boolean cancel, boolean touchOutside, int mask, Object marker) {
      if (marker != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showLoading");
      }
      // Each set mask bit picks a default: bit 1 nulls the message, bit 2 sets cancel to TRUE, and
      // bit 4 sets touchOutside to true. For example, mask 6 keeps the message but forces both
      // flags on.
      return presenter.showLoading(flowable, (mask & 1) != 0 ? null : message, (mask & 2) != 0 ? Boolean.TRUE : cancel, (mask & 4) != 0 ? true : touchOutside);
   }

   @Override
   public void detachView() {
      this.view = null;
      this.clearSubscriptions();
   }

   @Override
   public void attachView(@NotNull T view) {
      this.view = view;
   }

   protected final void addSubscription(@NotNull Disposable subscription) {
      if (this.subscriptions == null) {
         this.subscriptions = new CompositeDisposable();
      }

      CompositeDisposable composite = this.subscriptions;
      composite.add(subscription);
   }

   @Nullable
   protected final T getView() {
      return this.view;
   }

   @NotNull
   public final <T> Flowable<T> showLoading(@NotNull Flowable<T> flowable, @Nullable String message, @Nullable Boolean cancel, boolean touchOutside) {
      Flowable<T> result = flowable.doOnSubscribe(subscription -> {
         // The view is read when the event fires, so after detachView no loading UI is touched.
         MvpView currentView = this.view;
         if (currentView != null) {
            currentView.showLoading(message, cancel, touchOutside);
         }
      }).doFinally(() -> {
         MvpView currentView = this.view;
         if (currentView != null) {
            currentView.dismissLoading();
         }
      });
      return result;
   }

   protected final void clearSubscriptions() {
      CompositeDisposable composite = this.subscriptions;
      if (composite != null) {
         // The composite is kept after dispose, so CompositeDisposable disposes anything added
         // later at once.
         composite.dispose();
      }

   }
}
