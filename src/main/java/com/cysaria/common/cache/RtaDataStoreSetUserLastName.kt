/*
 * Writes the given name string under USER_LAST_NAME, overwriting any earlier value.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.writeUserLastName(name: String) {
    set(RtaDataStore.USER_LAST_NAME, name)
}
