/*
 * show lives on the companion, so Java calls it as ToastHelper.Companion.show(msg).
 */
package app.ui.list

import android.widget.Toast
import com.blankj.utilcode.util.Utils

/**
 * 用应用的 Context 弹出短时长的 Toast，调用处无需持有 Context。
 */
class ToastHelper {
    companion object {
        fun show(msg: String) {
            Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show()
        }
    }
}
