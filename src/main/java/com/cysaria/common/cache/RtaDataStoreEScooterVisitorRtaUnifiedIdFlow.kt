/*
 * Exposes a Preferences flow as a nullable Long flow: each collect call collects the source
 * through RtaDataStoreEScooterVisitorRtaUnifiedIdCollector, keeping missing values as null.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RtaDataStoreEScooterVisitorRtaUnifiedIdFlow(private val flow: Flow<Preferences>) :
    Flow<Long?> {
    override suspend fun collect(collector: FlowCollector<Long?>) {
        flow.collect(RtaDataStoreEScooterVisitorRtaUnifiedIdCollector(collector))
    }
}
