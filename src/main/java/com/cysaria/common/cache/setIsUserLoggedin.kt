/*
 * Writes the login flag under RtaDataStore.Is_USER_LOGGEDIN, replacing any earlier value.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setIsUserLoggedin(
    isLoggedin: Boolean,
) {
    this[RtaDataStore.Is_USER_LOGGEDIN] = isLoggedin
}
