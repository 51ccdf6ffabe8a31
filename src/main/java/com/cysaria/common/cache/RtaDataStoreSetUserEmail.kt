/*
 * Writes the given email string under USER_EMAIL, overwriting any earlier value.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.writeUserEmail(email: String) {
    set(RtaDataStore.USER_EMAIL, email)
}
