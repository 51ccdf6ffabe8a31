package com.cysaria.common.cache

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Clear all DataStore values except LANGUAGE.
 */
internal suspend fun MutablePreferences.clearDataStoreEdit() {
    // The language is read before clear() wipes it; with no stored value, "en" is written back, so
    // LANGUAGE is always set after this edit.
    val language = this[RtaDataStore.LANGUAGE] ?: "en"
    clear()
    this[RtaDataStore.LANGUAGE] = language
}
