/*
 * Maps each preferences snapshot to the stored user type. Only a missing key falls back to
 * "GUEST"; a stored empty string passes through unchanged.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class UserTypeCollector(private val downstream: FlowCollector<String>) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val username = value[RtaDataStore.USER_TYPE] ?: "GUEST"
        downstream.emit(username)
    }
}
