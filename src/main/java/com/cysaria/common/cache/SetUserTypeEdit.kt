/*
 * Writes the given user type string to the USER_TYPE key of a DataStore MutablePreferences edit.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.MutablePreferences

internal class SetUserTypeEdit(private val userType: String) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[RtaDataStore.USER_TYPE] = userType
    }
}
