/*
 * Emits the RtaDataStore.USER_EMAIL value from each Preferences snapshot downstream, or an empty
 * string when no email is stored.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class UserEmailMapCollector(private val collector: FlowCollector<String>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val userEmail = value[RtaDataStore.USER_EMAIL]
        collector.emit(userEmail ?: "")
    }
}
