package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow of the application reference number for cancel registration;
 * emits empty string when missing.
 */
class RtaDataStoreApplicationReferenceNumberForCancelRegistrationFlow(
    private val flow: Flow<Preferences>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Emits once per upstream Preferences, even when only other keys changed; a missing number
        // maps to "" rather than null.
        flow.collect { preferences ->
            collector.emit(preferences[RtaDataStore.CANCEL_REGISTRATION_APPLICATION_NUMBER].orEmpty())
        }
    }
}
