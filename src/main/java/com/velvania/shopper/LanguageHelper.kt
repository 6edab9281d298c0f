package com.velvania.shopper

import java.util.Locale

object LanguageHelper {

    /**
     * The language's own name for itself: "tr" gives "Türkçe", "en" "English".
     */
    fun getDisplayName(language: String): String {
        val locale = Locale(language)
        return locale.getDisplayLanguage(locale)
    }
}
