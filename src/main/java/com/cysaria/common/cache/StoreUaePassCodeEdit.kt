/*
 * Writes the value passed as name to the STORE_UAE_PASS_CODE key of a MutablePreferences edit.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.MutablePreferences

internal class StoreUaePassCodeEdit(private val name: String) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[RtaDataStore.STORE_UAE_PASS_CODE] = name
    }
}
