/*
 * Exposes a Preferences flow as a flow of parsed driver info, emitting null whenever no usable
 * JSON is stored.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import com.cysaria.common.dao.vldl.driverinfo.RenewDriverInfoResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DriverInfoDataFlow(
    private val upstream: Flow<Preferences>
) : Flow<RenewDriverInfoResponse?> {
    override suspend fun collect(collector: FlowCollector<RenewDriverInfoResponse?>) {
        // The upstream is collected anew for every collector, and each snapshot is parsed again.
        upstream.collect(DriverInfoDataCollector(collector))
    }
}
