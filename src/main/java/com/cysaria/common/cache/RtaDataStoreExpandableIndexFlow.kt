/*
 * Presents a Preferences flow as a flow of index and flag pairs: each collect call collects the
 * source through RtaDataStoreExpandableIndexCollector.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RtaDataStoreExpandableIndexFlow(private val flow: Flow<Preferences>) :
    Flow<Pair<Int, Boolean>> {
    override suspend fun collect(collector: FlowCollector<Pair<Int, Boolean>>) {
        flow.collect(RtaDataStoreExpandableIndexCollector(collector))
    }
}
