/*
 * Stores the e-scooter application reference number in preferences; a later call with another
 * number replaces it.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.MutablePreferences

@Suppress("NOTHING_TO_INLINE")
private suspend inline fun setEScooterApplicationReferenceno(
  preferences: MutablePreferences,
  referenceNo: String
) {
  preferences[RtaDataStore.EScooter_Application_Reference_no] = referenceNo
}
