/*
 * Hides the soft keyboard through the system input method service. keyboardVisible is only stored
 * here; callers set and read it.
 */
package app.media

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * 软键盘工具。
 */
object KeyboardUtils {

    /**
     * 最近一次记录的软键盘是否弹出。
     */
    var keyboardVisible: Boolean = false

    /**
     * 用 [view] 所在窗口的 token 收起软键盘。
     */
    fun hideKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
