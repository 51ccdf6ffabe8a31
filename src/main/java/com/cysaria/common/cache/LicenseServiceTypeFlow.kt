/*
 * Turns a stream of preference snapshots into a stream of licence service types. Each collection
 * collects upstream once and routes every snapshot through a LicenseServiceTypeFlowCollector.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import com.cysaria.common.utils.vldl.LicenceServiceType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LicenseServiceTypeFlow(private val upstream: Flow<Preferences>) : Flow<LicenceServiceType> {
    override suspend fun collect(collector: FlowCollector<LicenceServiceType>) {
        upstream.collect(LicenseServiceTypeFlowCollector(collector))
    }
}
