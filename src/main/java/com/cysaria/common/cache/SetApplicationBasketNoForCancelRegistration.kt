/*
 * Writes the cancel-registration application basket number into preferences, overwriting any
 * previous value under that key.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.MutablePreferences

@Suppress("NOTHING_TO_INLINE")
private suspend inline fun setApplicationBasketNoForCancelRegistration(
  preferences: MutablePreferences,
  id: String
) {
  preferences[RtaDataStore.CANCEL_REGISTRATION_APPLICATION_BASKET_NO] = id
}
