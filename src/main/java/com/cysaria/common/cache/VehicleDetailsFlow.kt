/*
 * Adapts a preferences flow into a flow of nullable VehicleDetails lists. Each collect call wraps
 * the caller's collector in a new VehicleDetailsCollector.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VehicleDetailsFlow(private val upstream: Flow<Preferences>) : Flow<ArrayList<VehicleDetails>?> {
    override suspend fun collect(collector: FlowCollector<ArrayList<VehicleDetails>?>) {
        upstream.collect(VehicleDetailsCollector(collector))
    }
}
