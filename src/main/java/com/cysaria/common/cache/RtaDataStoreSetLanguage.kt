/*
 * Writes the given language string under the LANGUAGE key, overwriting any earlier value.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.writeLanguage(language: String) {
    set(RtaDataStore.LANGUAGE, language)
}
