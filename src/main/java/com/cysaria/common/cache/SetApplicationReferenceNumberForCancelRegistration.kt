/*
 * Writes the cancel-registration application reference number into preferences, replacing whatever
 * that key held before.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.MutablePreferences

@Suppress("NOTHING_TO_INLINE")
private suspend inline fun setApplicationReferenceNumberForCancelRegistration(
  preferences: MutablePreferences,
  id: String
) {
  preferences[RtaDataStore.CANCEL_REGISTRATION_APPLICATION_NUMBER] = id
}
