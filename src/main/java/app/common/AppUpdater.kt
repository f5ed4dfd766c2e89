/*
 * Checks the server for a newer app version and, when the response asks for it, shows an update
 * dialog whose button sends the user to an installed app store, or to a download page when none
 * fits. Control runs from checkUpdate through the network result to showUpdateDialog, then
 * onUpdateClick and openAppMarket. When the network check shows no dialog, or when the dialog is
 * dismissed, nextAction runs so the caller's flow can go on. The host must forward
 * onActivityResult so that a granted install permission disables the stored button and starts the
 * download service.
 */
package app.common

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.rx.delayOnMainThread
import app.rx.handleResult
import app.ui.list.ToastHelper
import com.blankj.utilcode.util.AppUtils
import com.belriza.intl.app.App
import com.belriza.intl.model.bean.VersionBean
import com.belriza.intl.service.UpdateService
import com.belriza.intl.ui.main.UpdateDialogFragment
import java.util.HashMap

/**
 * The context must be a FragmentActivity, because the dialog is shown through its
 * supportFragmentManager.
 */
class AppUpdater(private val context: Context, private val nextAction: Runnable) {
    /**
     * Passed to UpdateService in onActivityResult, with an empty string used when it is null.
     */
    private var apkUrl: String? = null
    /**
     * Captured on click so onActivityResult can later disable it and show progress text.
     */
    private var updateButton: TextView? = null
    private var useTestData = false
    private var updateDialog: DialogFragment? = null

    private fun openAppMarket(context: Context) {
        val packageName = context.packageName
        val marketPackages = mapOf(
            "com.huawei.appmarket" to "华为应用市场",
            "com.xiaomi.market" to "小米应用商店",
            "com.tencent.android.qqdownloader" to "腾讯应用宝",
            "com.oppo.market" to "OPPO软件商店",
            "com.vivo.appstore" to "vivo应用商店",
        )
        // Only the keys are read, in insertion order, so the first installed store whose intent
        // resolves wins. For example, with both the Huawei and Xiaomi stores installed, Huawei is
        // opened.
        for ((packageName2, _) in marketPackages) {
            if (isAppInstalled(context, packageName2)) {
                val intent =
                    Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=$packageName")).apply {
                        setPackage(packageName2)
                    }
                // Skips a store that cannot handle the market URI, since startActivity would
                // otherwise throw ActivityNotFoundException.
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                    return
                }
            }
        }
        // 兜底分发地址
        context.startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://download.app.example/")))
    }

    private fun isAppInstalled(context: Context, packageName: String): Boolean {
        // Any installed package counts, even a disabled one, because only the
        // NameNotFoundException case returns false.
        return try {
            // getPackageInfo throws NameNotFoundException when the package is not installed
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    // 显示更新弹窗（统一入口）
    private fun showUpdateDialog(data: VersionBean) {
        // force decides below whether the dialog can be dismissed.
        val force = data.force()
        val dialog = UpdateDialogFragment.Builder(context)
            .setTitle("(VERSION ${data.versionName})")
            .setMessage(Html.fromHtml(data.remark))
            .setCancelable(force)
            .setButton("") { onUpdateClick(it) }
            .setDismissListener(nextAction)
            .build()
        updateDialog = dialog
        // This is set on the built fragment after the builder, so for a forced update back presses
        // and outside touches do not dismiss it.
        dialog?.isCancelable = !force
        // Throws ClassCastException if the context is not a FragmentActivity.
        updateDialog?.show((context as FragmentActivity).supportFragmentManager, "force_app_update")
    }

    /**
     * The clicked view is assumed to be a TextView; a different view type throws here.
     */
    private fun onUpdateClick(view: View) {
        updateButton = view as TextView
        openAppMarket(context)
    }

    @SuppressLint("CheckResult")
    fun checkUpdate() {
        if (useTestData) {
            val data = VersionBean().apply { Test() }
            showUpdateDialog(data)
        } else {
            val params = HashMap<String, Any>()
            params["versionCode"] = AppUtils.getAppVersionCode()
            params["type"] = 0
            App.getInstance().dataManager.checkVersion(params).delayOnMainThread().handleResult().subscribe(object : ErrorObserver<VersionBean>(null, null, false) {
                override fun onNext(t: VersionBean?) {
                    val data = t
                    // A null response continues the flow as if there were no update.
                    if (data != null) {
                        // A response that does not need showing continues the flow just as a
                        // missing one does.
                        if (data.needShow()) {
                            showUpdateDialog(data)
                        } else {
                            nextAction.run()
                        }
                    } else {
                        nextAction.run()
                    }
                }

                override fun onError(e: Throwable) {
                    // The base observer's error handling runs first, then the flow continues.
                    super.onError(e)
                    // A failed check does not block the startup flow.
                    nextAction.run()
                }
            })
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with any other request code are ignored.
        if (requestCode == 10086) {
            if (resultCode == Activity.RESULT_OK) {
                // Disabling the button stops repeat taps from starting a second download.
                updateButton?.isEnabled = false
                updateButton?.text = "正在更新..."
                UpdateService.startDownload(context, apkUrl ?: "")
            } else {
                ToastHelper.show("授权失败，请设置安装未知来源应用的权限")
            }
        }
    }
}
