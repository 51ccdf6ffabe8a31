/*
 * Writes the JSON text under USER_PROFILE exactly as given, with no parsing or checking here.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.writeUserProfile(userDataJson: String) {
    set(RtaDataStore.USER_PROFILE, userDataJson)
}
