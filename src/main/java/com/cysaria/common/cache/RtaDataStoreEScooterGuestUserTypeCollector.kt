/*
 * Emits the guest user type string for each Preferences snapshot, or an empty string when the key
 * is missing, so downstream never sees null.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class RtaDataStoreEScooterGuestUserTypeCollector(private val collector: FlowCollector<String>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val state = value[RtaDataStore.EScooter_GUEST_USER_TYPE] ?: ""
        collector.emit(state)
    }
}
