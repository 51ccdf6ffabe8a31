package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow of the application basket No. for cancel registration;
 * emits empty string when missing.
 */
class RtaDataStoreApplicationBasketNoForCancelRegistrationFlow(
    private val flow: Flow<Preferences>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // One string per Preferences emission; a missing basket number becomes "", so collectors
        // cannot tell missing from stored empty.
        flow.collect { preferences ->
            collector.emit(preferences[RtaDataStore.CANCEL_REGISTRATION_APPLICATION_BASKET_NO].orEmpty())
        }
    }
}
