/*
 * Exposes cached vehicle licences as a flow of nullable lists. Every collect call builds a
 * VehicleListCollector around the caller's collector, so null means nothing is stored.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VehicleListFlow(private val upstream: Flow<Preferences>) : Flow<List<VehicleLicenseResponse>?> {
    override suspend fun collect(collector: FlowCollector<List<VehicleLicenseResponse>?>) {
        upstream.collect(VehicleListCollector(collector))
    }
}
