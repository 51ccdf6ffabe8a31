package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow of the application reference number for change vehicle ownership;
 * emits empty string when missing.
 */
class RtaDataStoreApplicationReferenceNumberForChangeVehicleOwnerShipFlow(
    private val flow: Flow<Preferences>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Each Preferences update re-emits, including unchanged values; an absent ownership
        // reference number is delivered as "".
        flow.collect { preferences ->
            collector.emit(preferences[RtaDataStore.ApplicationReferenceNumberForChangeVehicleOwnerShip].orEmpty())
        }
    }
}
