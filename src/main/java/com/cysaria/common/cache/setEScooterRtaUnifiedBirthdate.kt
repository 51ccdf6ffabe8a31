/*
 * Writes the given string under RtaDataStore.EScooter_RTA_UNIFIED_BIRTHDATE, overwriting any
 * earlier value stored there.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setEScooterRtaUnifiedBirthdate(
    id: String,
) {
    this[RtaDataStore.EScooter_RTA_UNIFIED_BIRTHDATE] = id
}
