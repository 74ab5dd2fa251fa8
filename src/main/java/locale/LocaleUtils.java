/*
 * Uses the language-only Locale constructor, so the result carries no country or script.
 */
package locale;

import java.util.Locale;

/**
 * Turns a stored language code ("en", "ar" ...) into the Locale the screens apply to their
 * resources.
 */
public final class LocaleUtils {
    public static Locale forLanguage(String code) {
        return new Locale(code);
    }
}
