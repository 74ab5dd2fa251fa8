/*
 * Logs message followed by code under tag, then builds the Locale from localeCode, which need not
 * match the logged code.
 */
package locale;

import android.util.Log;

import java.util.Locale;

/**
 * Logs the language being applied and gives its Locale, as the screens do before updating their
 * base resources.
 */
public final class LocaleHelper {
    public static Locale createLocale(String message, String code, String tag, String localeCode) {
        Log.d(tag, message + code);
        return LocaleUtils.forLanguage(localeCode);
    }
}
