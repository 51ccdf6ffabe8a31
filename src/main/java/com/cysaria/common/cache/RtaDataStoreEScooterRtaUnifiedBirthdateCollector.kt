/*
 * Emits the stored birthdate string for every Preferences snapshot, even when it is unchanged, and
 * emits an empty string when the key is absent.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class RtaDataStoreEScooterRtaUnifiedBirthdateCollector(private val collector: FlowCollector<String>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val state = value[RtaDataStore.EScooter_RTA_UNIFIED_BIRTHDATE] ?: ""
        collector.emit(state)
    }
}
