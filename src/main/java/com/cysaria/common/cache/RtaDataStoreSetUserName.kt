/*
 * Writes the given username string under USERNAME, overwriting any earlier value.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.writeUserName(username: String) {
    set(RtaDataStore.USERNAME, username)
}
