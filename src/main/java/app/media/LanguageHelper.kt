/*
 * Keeps the chosen language code in a private preferences file. saveLanguage writes it, and
 * loadLanguage reads it back. applyLanguage turns the code into a Locale: it makes that the
 * process default, which getLocaleTag reads, and returns a Context whose resources use it.
 */
package app.media

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * 应用内语言："en" 或 "zh"。保存在 SharedPreferences 里，Activity 在 attachBaseContext 时应用它。
 */
object LanguageHelper {
    private const val PREF_NAME = "app_language"
    private const val KEY_LANGUAGE = "language"

    /**
     * 保存的语言，没保存过时为 null。
     */
    @JvmStatic
    fun loadLanguage(context: Context): String? {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(KEY_LANGUAGE, null)
    }

    /**
     * 只保存，不刷新界面；调用处随后重建 Activity。
     */
    @JvmStatic
    fun saveLanguage(context: Context, language: String) {
        // apply() writes asynchronously: the value is readable at once but may reach disk later.
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putString(KEY_LANGUAGE, language).apply()
    }

    /**
     * 设为默认 Locale，并返回按该语言配置的 Context。
     */
    @JvmStatic
    fun applyLanguage(context: Context, language: String): Context {
        // Only a language code is used, so "zh" yields no region and getLocaleTag then returns
        // "zh".
        val locale = Locale(language)
        Locale.setDefault(locale)
        // The configuration is copied so the incoming context's own configuration is left
        // unchanged.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }

    /**
     * 当前应用的语言标签，如 "en"、"zh"，用于请求头。
     */
    @JvmStatic
    fun getLocaleTag(): String = Locale.getDefault().toLanguageTag()
}
