/*
 * Writes the given string under RtaDataStore.EScooter_GUEST_USER_TYPE, overwriting any earlier
 * value.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setEScooterGuestUserType(
    id: String,
) {
    this[RtaDataStore.EScooter_GUEST_USER_TYPE] = id
}
