/*
 * Writes the given number string under TRAFFIC_FILE_NO, overwriting any earlier value.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.writeTrafficFileNo(number: String) {
    set(RtaDataStore.TRAFFIC_FILE_NO, number)
}
