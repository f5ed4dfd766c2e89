/*
 * Lets Kotlin code call the helpers as extensions, such as view.click { } or
 * "9".prefixDollarSpan(); each function only forwards its arguments and returns the helper's
 * result.
 */
package app.rx

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.widget.ImageView

/**
 * Kotlin 调用的扩展函数形式：委托给本包里 ClickDelayKt、ImageLoadUtilsKt、SpanUtilsKt 的同名静态方法，
 * 默认参数与它们的 $default 方法相同。
 */

fun View.click(isLogin: Boolean = true, clickAction: () -> Unit) =
    ClickDelayKt.setClickDelay(this, isLogin, clickAction)

/**
 * The same as click, but the view is passed as a plain argument.
 */
fun setClickDelay(view: View, isLogin: Boolean = true, clickAction: () -> Unit) =
    ClickDelayKt.setClickDelay(view, isLogin, clickAction)

fun ImageView.loadImage(context: Context, url: String?) = ImageLoadUtilsKt.loadImage(this, context, url)

/**
 * bundle may be left out here and is then null; the for-result form below has no such default.
 */
fun Activity.startActivityWithExtras(cls: Class<*>, bundle: Bundle? = null) =
    ImageLoadUtilsKt.startActivityWithExtras(this, cls, bundle)

fun Activity.startActivityForResultWithExtras(requestCode: Int, cls: Class<*>, bundle: Bundle?) =
    ImageLoadUtilsKt.startActivityForResultWithExtras(this, requestCode, cls, bundle)

fun Context.openProductDetailById(id: String, sourceType: Int) =
    ImageLoadUtilsKt.openProductDetailById(this, id, sourceType)

fun Activity.reportEvent(eventName: String?) = ImageLoadUtilsKt.reportEvent(this, eventName)

/**
 * With no size given, 24 is passed.
 */
fun String.prefixDollarSpan(textSize: Int = 24): SpannableString = SpanUtilsKt.prefixDollarSpan(this, textSize)
