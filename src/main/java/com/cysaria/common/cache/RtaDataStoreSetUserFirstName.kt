/*
 * Writes the given name string under USER_FIRST_NAME, overwriting any earlier value.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.writeUserFirstName(name: String) {
    set(RtaDataStore.USER_FIRST_NAME, name)
}
