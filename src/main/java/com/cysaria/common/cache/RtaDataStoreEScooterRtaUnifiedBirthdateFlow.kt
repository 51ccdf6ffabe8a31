/*
 * Wraps a Preferences flow as a String flow: collecting it collects the source, and
 * RtaDataStoreEScooterRtaUnifiedBirthdateCollector converts each emitted snapshot.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RtaDataStoreEScooterRtaUnifiedBirthdateFlow(private val flow: Flow<Preferences>) :
    Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(RtaDataStoreEScooterRtaUnifiedBirthdateCollector(collector))
    }
}
