/*
 * Saves the driver info string in preferences unchanged, overwriting any earlier driver info
 * entry.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.MutablePreferences

@Suppress("NOTHING_TO_INLINE")
private suspend inline fun setDriverInfoData(
  preferences: MutablePreferences,
  data: String
) {
  preferences[RtaDataStore.DRIVER_INFO_DATA] = data
}
