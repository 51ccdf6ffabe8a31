/*
 * Adapts a Preferences flow into a String flow: each collect call collects the source through
 * RtaDataStoreEScooterGuestUserTypeCollector, which does the key lookup.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RtaDataStoreEScooterGuestUserTypeFlow(private val flow: Flow<Preferences>) :
    Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(RtaDataStoreEScooterGuestUserTypeCollector(collector))
    }
}
