/*
 * IOException for failed HTTP requests whose constructors all chain to the three-argument one,
 * which passes message and cause to IOException. A code of 404 yields a message ending in "status
 * code: 404".
 */
package image.transform;

import androidx.annotation.Nullable;

import java.io.IOException;

@SuppressWarnings("serial")
public final class HttpException extends IOException {

    public HttpException(int responseCode) {
        this("Http request failed with status code: " + responseCode, responseCode);
    }

    public HttpException(String message) {
        this(message, /*statusCode=*/ -1);
    }

    public HttpException(String message, int statusCode) {
        this(message, statusCode, /*cause=*/ null);
    }

    public HttpException(String message, int statusCode, @Nullable Throwable cause) {
        super(message, cause);
    }
}
