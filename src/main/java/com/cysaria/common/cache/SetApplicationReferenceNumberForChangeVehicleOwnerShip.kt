/*
 * Stores the reference number of a change-of-vehicle-ownership application in preferences,
 * replacing any earlier value for that key.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.MutablePreferences

@Suppress("NOTHING_TO_INLINE")
private suspend inline fun setApplicationReferenceNumberForChangeVehicleOwnerShip(
  preferences: MutablePreferences,
  id: String
) {
  preferences[RtaDataStore.ApplicationReferenceNumberForChangeVehicleOwnerShip] = id
}
