/*
 * Emits the stored unified ID from each Preferences snapshot as Long?, and emits null when the key
 * is absent because no default is applied.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class RtaDataStoreEScooterVisitorRtaUnifiedIdCollector(private val collector: FlowCollector<Long?>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val state = value[RtaDataStore.EScooter_RTA_UNIFIED_ID]
        collector.emit(state)
    }
}
