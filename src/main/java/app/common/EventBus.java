/*
 * Provides an app-wide publish/subscribe channel built on one RxJava processor that is shared by
 * everything. post pushes any object into it, and observeEvents returns a Flowable that lets
 * through only objects of the requested class. A PublishProcessor delivers only to subscribers
 * present at the moment of posting, so events posted before subscribing are not replayed.
 */
package app.common;

import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

import io.reactivex.Flowable;

import org.jetbrains.annotations.NotNull;

public final class EventBus {
  public static final EventBus INSTANCE = new EventBus();
  @NotNull
  private static FlowableProcessor<Object> bus;

  private EventBus() {
  }

  @NotNull
  public final EventBus getInstance() {
    return EventBus.BusHolder.INSTANCE.getBus();
  }

  public final void post(@NotNull Object o) {
    bus.onNext(o);
  }

  @NotNull
  public final <T> Flowable<T> observeEvents(@NotNull Class<T> eventType) {
    Flowable<T> events = bus.ofType(eventType);
    return events;
  }

  static {
    // toSerialized lets post be called from several threads at once without breaking the
    // processor's onNext contract.
    FlowableProcessor<Object> subject = PublishProcessor.<Object>create().toSerialized();
    bus = subject;
  }

  /**
   * Holds a second reference to the same EventBus.INSTANCE, so getInstance and INSTANCE return one
   * and the same object.
   */
  private static final class BusHolder {
    @NotNull
    public static final BusHolder INSTANCE = new BusHolder();
    @NotNull
    private static final EventBus eventBus;

    @NotNull
    public final EventBus getBus() {
      return eventBus;
    }

    static {
      eventBus = EventBus.INSTANCE;
    }
  }
}
