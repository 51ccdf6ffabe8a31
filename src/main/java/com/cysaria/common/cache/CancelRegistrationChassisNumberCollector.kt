/*
 * Maps each preferences snapshot to the string stored under
 * RtaDataStore.CANCEL_REGISTRATION_CHASIS_NUMBER and forwards it downstream, emitting an empty
 * string when that key is unset.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class CancelRegistrationChassisNumberCollector(private val downstream: FlowCollector<String>) :
    FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val username = value[RtaDataStore.CANCEL_REGISTRATION_CHASIS_NUMBER] ?: ""
        downstream.emit(username)
    }
}
