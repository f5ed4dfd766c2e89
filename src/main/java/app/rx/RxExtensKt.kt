/*
 * Adds Flowable extensions for threading and for unwrapping server responses. handleResult and
 * handleResultList each compose a transformer that flatMaps every response into either a one-item
 * Flowable carrying its data or an error Flowable holding an ApiException built from the
 * response's message and code.
 */
@file:JvmName("RxExtensKt")

package app.rx

import app.exception.ApiException
import com.belriza.intl.model.http.response.Data
import com.belriza.intl.model.http.response.HttpResponse
import com.belriza.intl.model.http.response.HttpResponseList
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit

/**
 * Rx操作符的扩展
 * 1.[handleResult]:统一处理[HttpResponse]
 *
 */
@JvmOverloads
fun <T> Flowable<T>.delayOnMainThread(delayTime: Long = 0): Flowable<T> {
    // Items the downstream has not requested are dropped instead of queued. Work subscribes on the
    // IO scheduler, each item is shifted by delayTime milliseconds (0 by default), and results
    // arrive on the main thread.
    return this.onBackpressureDrop()
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .delay(delayTime, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
}


/**
 * [handleHttpResponse]
 * 通过flatMap对[HttpResponse]进行解包.
 * 1.如果[httpResponse]的[isSuccess]为true,发射其中的data,
 * data为null时发射空字符串.
 * 2.如果[httpResponse]的[isSuccess]为false,就发射错误.
 *
 */
fun <T> Flowable<HttpResponse<T>>.handleResult(): Flowable<T> {
    //处理HttpResponse类型的数据
    val transformer = FlowableTransformer<HttpResponse<T>, T> { handleHttpResponse(it) }
    return this.compose(transformer)
}


@Suppress("UNCHECKED_CAST")
private fun <T> handleHttpResponse(httpResponseFlowable: Flowable<HttpResponse<T>>): Publisher<T> {
    // The unchecked cast restores T, since createResultFlowable works with erased element types.
    return httpResponseFlowable.flatMap { httpResponse ->
        createResultFlowable(httpResponse) as Publisher<T>
    }
}

/**
 * if判断分别创建成功Flowable或者失败的Flowable
 */
private fun createResultFlowable(httpResponse: HttpResponse<*>): Publisher<out Any> {
    // A successful response yields a Flowable that emits its data once and completes. Any other
    // response yields only an error.
    return if (httpResponse.isSuccess()) {
        //使用create方法创建发射data的Flowable
        Flowable.create<Any>({ emitData(httpResponse, it) }, BackpressureStrategy.BUFFER)
    } else {
        // Inside flatMap this error terminates the whole outer stream, so later responses are not
        // handled.
        Flowable.error<Any>(ApiException(httpResponse.message, httpResponse.code))
    }
}

/**
 * 从[httpResponse]里获取data数据,发射到下游
 */
private fun emitData(httpResponse: HttpResponse<*>, emitter: FlowableEmitter<in Any>) {
    try {
        val data = httpResponse.data
        // Null data becomes an empty string, so a success without a payload still emits one item.
        emitter.onNext(data ?: "")
        emitter.onComplete()
    } catch (e: Exception) {
        emitter.onError(e)
    }
}

/**
 * 对[HttpResponseList]统一处理,返回[Data]
 */
fun <T> Flowable<HttpResponseList<T>>.handleResultList(): Flowable<Data<T>> {
    //处理HttpResponseList类型的数据
    val transformer = FlowableTransformer<HttpResponseList<T>, Data<T>> { handleListResponse(it) }
    return this.compose(transformer)
}


@Suppress("UNCHECKED_CAST")
private fun <T> handleListResponse(httpResponseFlowable: Flowable<HttpResponseList<T>>): Publisher<Data<T>> {
    return httpResponseFlowable.flatMap {
        createListFlowable(it) as Publisher<Data<T>>
    }
}

/**
 * if判断分别创建成功Flowable或者失败的Flowable
 */
private fun createListFlowable(httpResponse: HttpResponseList<*>): Publisher<out Any> {
    return if (httpResponse.isSuccess()) {
        //使用create方法创建发射data的Flowable
        Flowable.create<Any>({ emitListData(httpResponse, it) }, BackpressureStrategy.BUFFER)
    } else {
        Flowable.error<Any>(ApiException(httpResponse.message, httpResponse.code))
    }
}

/**
 * 从[httpResponse]里获取data数据,发射到下游
 */
private fun emitListData(httpResponse: HttpResponseList<*>, emitter: FlowableEmitter<in Any>) {
    try {
        // Null data is not replaced here. The !! throws, and the catch passes that
        // NullPointerException to onError.
        val data = httpResponse.data!!
        emitter.onNext(data)
        emitter.onComplete()
    } catch (e: Exception) {
        emitter.onError(e)
    }
}
