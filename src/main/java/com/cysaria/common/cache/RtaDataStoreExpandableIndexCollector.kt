/*
 * Turns each Preferences snapshot into a pair of the expandable index and the expandable flag.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class RtaDataStoreExpandableIndexCollector(private val collector: FlowCollector<Pair<Int, Boolean>>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing index falls back to -1 and a missing flag to false, so an empty store emits
        // (-1, false).
        val index = value[RtaDataStore.INDEX_EXPANDABLE] ?: -1
        val isExpandable = value[RtaDataStore.EXPANDABLE] ?: false
        collector.emit(Pair(index, isExpandable))
    }
}
