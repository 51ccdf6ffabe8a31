/*
 * Reads a stored language choice and builds a Context whose resources use that language.
 * getPersistedLocale blocks the calling thread until the store gives its first language value,
 * falling back to the given default. setLocale picks a path by API level. From API 24 up it calls
 * updateResources, which sets the JVM default locale and returns a configuration context. Below 24
 * it calls baseSetLocale, which updates the existing resources in place and returns the same
 * context.
 */
package com.cysaria.common.utils.language

import android.content.Context
import android.os.Build
import android.os.LocaleList
import android.util.Log
import com.cysaria.common.cache.RtaDataStore
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.firstOrNull

abstract class BaseLocaleHelper(internal val context: Context) : LocaleHelperKt {

    companion object {
        var applicationScope: CoroutineScope = MainScope()
    }

      // Persisted language preference
      private val store = RtaDataStore(context)

      /**
       * Returns defaultLocale when the store's flow has no value or its first value is null; for
       * example, with nothing stored and a default of "en", the result is "en".
       */
      internal fun getPersistedLocale(defaultLocale: String): String {
          // Check if actually we stored a language otherwise just return default
          var currentLocale = defaultLocale
          runBlocking {
              store.getLanguage().firstOrNull()?.let {
                  currentLocale = it
              }
          }
          Log.e("getPersistedLocale", currentLocale)
          return currentLocale
      }


      fun updateResources(context: Context, language: String): Context {
          // Create a new Locale object for the given language
          val locale = Locale(language)
          Locale.setDefault(locale)

          val configuration = context.resources.configuration
          // Override the configuration's locale with the requested one
          configuration.setLocale(locale)
          // Resources loaded through this context use the configuration above
          return context.createConfigurationContext(configuration)
      }

      private fun baseSetLocale(context: Context, localeToSwitchTo: Locale): Context {
          val resources = context.resources
          val configuration = resources.configuration
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // : Minimum 24
              configuration.setLocale(localeToSwitchTo)
              val localeList = LocaleList(localeToSwitchTo)
              LocaleList.setDefault(localeList)
              configuration.setLocales(localeList)

              return context.createConfigurationContext(configuration)
          } else {
              configuration.setLocale(localeToSwitchTo)
              resources.updateConfiguration(configuration, resources.displayMetrics)
              return context
          }
      }


      /**
       * Callers should use the returned Context, which on API 24 and above is a new configuration
       * context rather than the one passed in.
       */
      internal fun setLocale(context: Context, newLocale: String): Context {
          return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
              updateResources(context, newLocale)
          } else
            baseSetLocale(context, Locale(newLocale))
      }

}
