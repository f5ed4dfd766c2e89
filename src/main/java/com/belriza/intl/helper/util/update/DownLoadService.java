package com.belriza.intl.helper.util.update;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Url;

/**
 * down load service
 */
public interface DownLoadService {
    /**
     * down load file
     * @param fileUrl file url
     * @param range range
     * @return response body
     */
    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl,
                                   @Header("Range") String range);
    /**
     * down load image
     * @param imageUrl file url
     * @return response body
     */
    @GET
    @Headers("Cache-Control: max-age=" + 24 * 60 * 60)
    Observable<ResponseBody> downloadImage(@Url String imageUrl);
}
