/*
 * Emits the RtaDataStore.USER_FIRST_NAME value of each Preferences snapshot, and falls back to an
 * empty string when the key is missing.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class UserFirstNameMapCollector(private val collector: FlowCollector<String>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val userFirstName = value[RtaDataStore.USER_FIRST_NAME]
        collector.emit(userFirstName ?: "")
    }
}
