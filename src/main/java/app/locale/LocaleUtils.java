/*
 * Stores the user's chosen language under the "KEY_LOCALE" preference and pushes it into the app's
 * resource configuration. setLocaleByIndex resolves a Locale from LocaleTransform, then setLocale
 * and saveLocale write it as "language$country" and call updateLocaleIfChanged, which changes the
 * configuration only when language or country differ. When neither index is usable, the preference
 * holds "VALUE_FOLLOW_SYSTEM" and resetToSystemLocale applies Locale.getDefault().
 */
package app.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.luck.picture.lib.language.LocaleTransform;
import com.luck.picture.lib.utils.SpUtils;

import java.util.Locale;

public class LocaleUtils {
    private static void setLocale(@NonNull Context context, @NonNull Locale locale) {
        saveLocale(context, locale, false);
    }


    /**
     * Locale("en", "US") is stored as "en$US". With followSystem true the marker is stored
     * instead, yet the given locale is still applied afterwards. setLocale always passes false.
     */
    private static void saveLocale(@NonNull Context context, @NonNull Locale locale, boolean followSystem) {
        String savedLocale = "";
        if (!followSystem) {
            savedLocale = locale.getLanguage() + "$" + locale.getCountry();
        } else {
            savedLocale = "VALUE_FOLLOW_SYSTEM";
        }
        SpUtils.putString(context, "KEY_LOCALE", savedLocale);
        updateLocaleIfChanged(context, locale);
    }


    /**
     * Two nulls count as equal through the reference check, and one null never does. Strings
     * compare with equals, and other CharSequences compare char by char once their lengths match.
     */
    private static boolean equalsCharSequence(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        if (a != null && b != null) {
            int length = a.length();
            if (length == b.length()) {
                if (a instanceof String && b instanceof String) {
                    return a.equals(b);
                } else {
                    for (int i = 0; i < length; ++i) {
                        if (a.charAt(i) != b.charAt(i)) {
                            return false;
                        }
                    }
                }
                return true;
            }
        }

        return false;
    }

    /**
     * selection wins over selected, so selection -1 with selected 2 resolves index 2. When both
     * are negative the app follows the system locale.
     */
    public static void setLocaleByIndex(Context context, int selection, int selected) {
        Locale locale = null;
        if (selection >= 0) {
            locale = LocaleTransform.getLanguage(selection);
        } else if (selected >= 0) {
            locale = LocaleTransform.getLanguage(selected);
        } else {
            // No language chosen: fall back to the system locale
            SpUtils.putString(context, "KEY_LOCALE", "VALUE_FOLLOW_SYSTEM");
            resetToSystemLocale(context);
            return;
        }

        setLocale(context, locale);
    }


    /**
     * The shared Configuration is edited in place, and updateConfiguration is the call that
     * applies it to these Resources.
     */
    private static void resetToSystemLocale(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        Locale systemLocale = Locale.getDefault();
        configuration.setLocale(systemLocale);
        context.createConfigurationContext(configuration);
        resources.updateConfiguration(configuration, metrics);
    }


    private static void updateLocaleIfChanged(@NonNull Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale savedLocale = configuration.locale;
        // Skips the update when nothing changed: a request for "en$US" over a current "en$GB"
        // updates, while "en$US" over "en$US" does not.
        if (!equalsCharSequence(savedLocale.getLanguage(), locale.getLanguage())
                || !equalsCharSequence(savedLocale.getCountry(), locale.getCountry())) {
            DisplayMetrics py = resources.getDisplayMetrics();
            configuration.setLocale(locale);
            // apply context
            context.createConfigurationContext(configuration);
            resources.updateConfiguration(configuration, py);
        }
    }

}
