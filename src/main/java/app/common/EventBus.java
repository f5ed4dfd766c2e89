package app.common;

import app.subject.EventSubject;
import app.subject.PublishEventSubject;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

/**
 * Process-wide bus: each post reaches every current subscriber of a matching type.
 */
public final class EventBus {
  public static final EventBus INSTANCE = new EventBus();
  @NotNull
  private static EventSubject<Object> bus;

  private EventBus() {
  }

  @NotNull
  public final EventBus getInstance() {
    // Returns the very same INSTANCE, held through the holder.
    return EventBus.BusHolder.INSTANCE.getBus();
  }

  public final void post(@NotNull Object o) {
    bus.onNext(o);
  }

  @NotNull
  public final <T> Observable<T> observeEvents(@NotNull Class<T> eventType) {
    // Only events that are instances of eventType pass through; all others are skipped.
    Observable<T> events = bus.ofType(eventType);
    return events;
  }

  static {
    // Serialized, so posts from several threads are delivered one at a time.
    EventSubject<Object> subject = PublishEventSubject.<Object>create().toSerialized();
    bus = subject;
  }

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
