/*
 * Saves the given id under the e-scooter Emirates ID key, replacing any id stored before.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.MutablePreferences

@Suppress("NOTHING_TO_INLINE")
private suspend inline fun setEScooterEmiratesId(
  preferences: MutablePreferences,
  id: String
) {
  preferences[RtaDataStore.EScooter_Emirates_Id] = id
}
