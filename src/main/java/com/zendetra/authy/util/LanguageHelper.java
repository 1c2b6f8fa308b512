/*
 * Maps the default locale's language code to one of the supported languages, with English as the
 * fallback.
 */
package com.zendetra.authy.util;

import java.util.Locale;

public class LanguageHelper {

    public enum Lang {
        pt, es, en
    };

    public static Lang getLanguage() {
        String lang = Locale.getDefault().getLanguage();

        try {
            // valueOf is case-sensitive and accepts only pt, es or en; any other code, such as
            // "fr", throws and returns en.
            return Lang.valueOf(lang);
        } catch (Exception e) {
            return Lang.en;
        }
    }

}
