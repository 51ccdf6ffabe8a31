/*
 * Turns each preferences snapshot into the stored user name and forwards it, emitting an empty
 * string when RtaDataStore.USERNAME has no value.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class UserNameCollector(private val downstream: FlowCollector<String>) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val username = value[RtaDataStore.USERNAME] ?: ""
        downstream.emit(username)
    }
}
