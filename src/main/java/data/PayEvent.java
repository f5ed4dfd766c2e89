package data;

import com.belriza.intl.model.bean.EventEnum;

import org.jetbrains.annotations.Nullable;

/**
 * Payload posted on app.common.EventBus: which event happened and, for some events, its data
 * (e.g. the PayPal result).
 */
public final class PayEvent {
    /**
     * Null until setEvent is called.
     */
    @Nullable
    private EventEnum event;
    /**
     * Its type depends on the event, so listeners cast it for the events that carry data.
     */
    @Nullable
    private Object data;

    @Nullable
    public EventEnum getEvent() {
        return event;
    }

    public void setEvent(@Nullable EventEnum event) {
        this.event = event;
    }

    /**
     * The event tag that listeners switch on; the same value as getEvent().
     */
    @Nullable
    public EventEnum getType() {
        // Reads the same field, so setEvent changes both getters.
        return event;
    }

    @Nullable
    public Object getData() {
        return data;
    }

    public void setData(@Nullable Object data) {
        this.data = data;
    }
}
