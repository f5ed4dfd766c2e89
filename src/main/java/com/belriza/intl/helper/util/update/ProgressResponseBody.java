/*
 * ResponseBody decorator that passes content type and length through from the wrapped body. It
 * wraps the body's source so that each read reports the running byte total to the listener. The
 * wrapping happens lazily on the first call to source().
 */
package com.belriza.intl.helper.util.update;

import download.DownloadListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * progress response body
 *
 */
public class ProgressResponseBody extends ResponseBody {
    private ResponseBody wrappedBody;
    private BufferedSource bufferedSource;
    private DownloadListener progressListener;

    /**
     * @param responseBody 被装饰的响应体
     * @param progressListener 外部进度监听器
     */
    public ProgressResponseBody(ResponseBody responseBody,
                                DownloadListener progressListener) {
        this.wrappedBody = responseBody;
        this.progressListener = progressListener;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            // Running total for this one source. It lives as long as the wrapper, so it counts
            // every byte read through the body.
            long bytesRead = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesReadCurrent = super.read(sink, byteCount);
                // The end-of-stream value -1 adds nothing. For example, with a length of 2048,
                // reads of 1024, 1024 and then -1 report (1024, 2048, false), then (2048, 2048,
                // false), then (2048, 2048, true).
                bytesRead += (bytesReadCurrent != -1) ? bytesReadCurrent : 0;

                if (progressListener != null) {
                    progressListener.onProgress(bytesRead, wrappedBody.contentLength(),
                            bytesReadCurrent == -1);
                }
                return bytesReadCurrent;
            }
        };
    }

    @Override
    public MediaType contentType() {
        return wrappedBody.contentType();
    }

    @Override
    public long contentLength() {
        return wrappedBody.contentLength();
    }


    @Override
    public BufferedSource source() {
        // Built once and cached, so repeated source() calls share one buffer and one byte counter
        // rather than wrapping the source again.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(wrappedBody.source()));
        }
        return bufferedSource;
    }
}
