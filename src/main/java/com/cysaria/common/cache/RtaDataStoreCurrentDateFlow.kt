package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow of the current date.
 * Never emits null; emits empty string when missing.
 */
class RtaDataStoreCurrentDateFlow(
    private val flow: Flow<Preferences>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Re-emits on every upstream Preferences change; an absent date arrives as "", so callers
        // must treat "" as unset.
        flow.collect { preferences ->
            collector.emit(preferences[RtaDataStore.KEY_CURRENT_DATE].orEmpty())
        }
    }
}
