package app.exception;

import org.jetbrains.annotations.Nullable;

/**
 * A response the server answered with a failure code; carries the server's message and code.
 */
public final class ApiException extends Exception {
    /**
     * The code is text and may be null; it is kept apart from the message so callers can branch on
     * it.
     */
    @Nullable
    private final String code;

    public ApiException(@Nullable String message, @Nullable String code) {
        super(message);
        this.code = code;
    }

    @Nullable
    public String getCode() {
        return code;
    }
}
