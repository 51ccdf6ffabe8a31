/*
 * Saves the given current-date string in preferences as is, with no parsing or format check here.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.MutablePreferences

@Suppress("NOTHING_TO_INLINE")
private suspend inline fun setCurrentDate(
    preferences: MutablePreferences,
    currentDate: String
) {
  preferences[RtaDataStore.KEY_CURRENT_DATE] = currentDate
}
