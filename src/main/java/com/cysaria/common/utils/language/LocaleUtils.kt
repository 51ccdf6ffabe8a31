/*
 * Reads the JVM default and device system locales and applies a language to a context's resources.
 * forceLocale sets the JVM default locale, rewrites the resource configuration of a wrapper's base
 * context and of the context itself, then returns a context created from that updated
 * configuration.
 */
package com.cysaria.common.utils.language

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import java.util.Locale

object LocaleUtils {

    private const val LANGUAGE_CODE_ARABIC = "ar"

    fun isArabicLanguage(): Boolean {
        // Compares against the JVM default locale ignoring case, so it reflects the most recent
        // forceLocale call.
        return LANGUAGE_CODE_ARABIC.equals(getCurrentLanguageCode(), true)
    }

    fun getCurrentLanguageCode(): String {
        // Lowercases with Locale.ENGLISH so the result does not depend on the current locale's
        // casing rules.
        return Locale.getDefault().language.lowercase(Locale.ENGLISH)
    }

    /**
     * Reads the device-wide configuration rather than the app's overridden one; on API 24 and
     * above the first entry of the locale list is used.
     */
    val systemLocale: Locale
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Resources.getSystem().configuration.locales[0]
        } else {
            Resources.getSystem().configuration.locale
        }

    /**
     * Forces a particular language with no regard to system language settings
     *
     * @param context      current context (activity or application)
     * @param languageCode valid ISO code for the language to set
     * @return context
     */
    fun forceLocale(context: Context, languageCode: String): Context {
        val locale = Locale(languageCode)
        return forceLocale(context, locale)
    }

    private fun forceLocale(context: Context, locale: Locale): Context {
        Locale.setDefault(locale)

        // The base context's resources are updated as well, without creating a new context for
        // them.
        if (context is ContextWrapper) {
            updateResourceWithLocale(context.baseContext.resources, locale)
        }

        // The context is passed here, so the returned value comes from createConfigurationContext.
        return updateResourceWithLocale(context.resources, locale, context)!!
    }

    private fun updateResourceWithLocale(
        resources: Resources,
        locale: Locale,
        context: Context? = null
    ): Context? {
        val configuration = resources.configuration
        updateConfigurationWithLocale(configuration, locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return context?.createConfigurationContext(configuration)
    }

    fun updateConfigurationWithLocale(configuration: Configuration, languageCode: String) =
        updateConfigurationWithLocale(configuration, Locale(languageCode))

    private fun updateConfigurationWithLocale(configuration: Configuration, locale: Locale) =
        configuration.setLocale(locale)

}
