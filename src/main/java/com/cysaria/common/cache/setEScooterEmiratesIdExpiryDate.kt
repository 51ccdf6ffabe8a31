/*
 * Writes the given string under RtaDataStore.EScooter_Emirates_Expiry_date, replacing any earlier
 * value there.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setEScooterEmiratesIdExpiryDate(
    id: String,
) {
    this[RtaDataStore.EScooter_Emirates_Expiry_date] = id
}
