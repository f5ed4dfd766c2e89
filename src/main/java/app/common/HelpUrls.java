/*
 * Picks help-page URLs from the language stored for the context. Only the exact code "zh" selects
 * the Chinese pages. Any other value, null included, selects the English ones, except for the
 * privacy page.
 */
package app.common;

import android.content.Context;

import app.media.LanguageHelper;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class HelpUrls {

    public static final HelpUrls INSTANCE = new HelpUrls();

    private static final String zhUserUrl = "https://help.example/zh-cn/user.html";
    private static final String enUserUrl = "https://help.example/en-us/user.html";
    private static final String zhPrivacyUrl = "https://help.example/zh-cn/privacy.html";
    private static final String zhAboutUrl = "https://help.example/zh-cn/about.html";
    private static final String enAboutUrl = "https://help.example/en-us/about.html";

    private HelpUrls() {
    }


    /**
     * Objects.equals is null-safe, so a missing language gives false here and leads to the English
     * about page.
     */
    @NotNull
    public final String getAboutUrl(@NotNull Context context) {
        return Objects.equals(LanguageHelper.loadLanguage(context), "zh") ? zhAboutUrl : enAboutUrl;
    }

    @NotNull
    public final String getPrivacyUrl(@NotNull Context context) {
        // every language gets the same privacy page
        if (Objects.equals(LanguageHelper.loadLanguage(context), "zh")) {
        }

        return zhPrivacyUrl;
    }

    @NotNull
    public final String getUserUrl(@NotNull Context context) {
        return Objects.equals(LanguageHelper.loadLanguage(context), "zh") ? zhUserUrl : enUserUrl;
    }
}
