/*
 * Contract for setting and reading the app language and for supplying a locale-aware Context on
 * attach.
 */
package com.cysaria.common.utils.language

import android.content.Context

interface LocaleHelperKt {
    fun setCurrentLocale(language: String): Context?
    fun getCurrentLocale(): String?
    fun onAttach(defaultLanguage: String? = null): Context
}
