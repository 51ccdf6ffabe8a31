/*
 * Records the e-scooter application's active phase as a string in preferences, overwriting the
 * previously stored phase.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.MutablePreferences

@Suppress("NOTHING_TO_INLINE")
private suspend inline fun setEScooterApplicationActivePhase(
  preferences: MutablePreferences,
  phase: String
) {
  preferences[RtaDataStore.EScooter_Active_Phase] = phase
}
