/*
 * Writes the given phone number under PHONE_NUMBER, overwriting any earlier value.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.writePhoneNumber(number: String) {
    set(RtaDataStore.PHONE_NUMBER, number)
}
