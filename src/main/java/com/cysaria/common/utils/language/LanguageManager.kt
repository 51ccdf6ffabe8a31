package com.cysaria.common.utils.language

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.cysaria.common.cache.RtaDataStore
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking

class LanguageManager @Inject constructor(
    private val dataStore: Lazy<RtaDataStore>,
) {
    /**
     * Forces the stored app language (or the system default when none is stored) on both the application context
     * and the given context, and syncs it with the AppCompat application locales
     */
    fun updateAndSyncLanguageAcrossApp(context: Context) {
        // Reads the stored language synchronously; an empty or missing value falls back to the
        // system language when supported, otherwise "en".
        val language: String = getAppLanguageDirectly()
        // The application context is updated too so resources fetched through it outside this
        // context match the chosen language.
        forceDefaultLocale(context.applicationContext, language)
        forceDefaultLocale(context, language)

        // Keeps AppCompat's per-app locale in step with the forced locale, so recreated activities
        // pick up the same language.
        AppCompatDelegate.setApplicationLocales(
            LocaleListCompat.forLanguageTags(language)
        )
    }

    /**
     * Creates a new context with the given language (by default the app language) for the given context
     */
    fun forceDefaultLocale(
        context: Context,
        language: String = getAppLanguageDirectly()
    ) = LocaleUtils.forceLocale(context, language)

    /**
     * Sets the app language as the locale of the given configuration
     */
    fun forceDefaultLocale(configuration: Configuration) =
        LocaleUtils.updateConfigurationWithLocale(configuration, getAppLanguageDirectly())

    suspend fun setAppLanguage(language: String) {
        dataStore.get().setLanguage(language)
    }

    /**
     * Blocks the calling thread until the data store emits its first value; callers on the main
     * thread wait for that read.
     */
    private fun getAppLanguageDirectly(): String = runBlocking {
        dataStore.get().getLanguage().firstOrNull().let { value ->
            if (value.isNullOrEmpty())
                getDefaultLanguage()
            else value
        }
    }

    fun getAppLanguageFlow(): Flow<String> = dataStore.get().getLanguage()

    private fun getDefaultLanguage(): String {
        // Lowercased so it compares equal to the lowercase codes in Languages.
        val systemLanguage = LocaleUtils.systemLocale.language.lowercase()

        // Any system language other than those listed, such as "fr", yields the default "en".
        if (Languages.values().none { it.code == systemLanguage }) {
            return Languages.LANGUAGE_CODE_DEFAULT
        }
        return systemLanguage
    }

}
