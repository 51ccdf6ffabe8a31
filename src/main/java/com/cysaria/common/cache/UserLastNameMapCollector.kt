/*
 * Emits the RtaDataStore.USER_LAST_NAME value of each Preferences snapshot downstream, or an empty
 * string when no last name is stored.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class UserLastNameMapCollector(private val collector: FlowCollector<String>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val userLastName = value[RtaDataStore.USER_LAST_NAME]
        collector.emit(userLastName ?: "")
    }
}
