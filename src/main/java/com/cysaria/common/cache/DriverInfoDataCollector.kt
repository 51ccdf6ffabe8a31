/*
 * Reads the stored driver info JSON from each Preferences snapshot, parses it into
 * RenewDriverInfoResponse with gson, and forwards the result or null downstream.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import com.cysaria.common.dao.vldl.driverinfo.RenewDriverInfoResponse
import kotlinx.coroutines.flow.FlowCollector

class DriverInfoDataCollector(
    private val downstream: FlowCollector<RenewDriverInfoResponse?>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // orEmpty turns a missing key into an empty string.
        val driverInfo = value[RtaDataStore.DRIVER_INFO_DATA].orEmpty()
        // An empty or blank value emits null and is never handed to gson.
        val driverInfoResponse = if (driverInfo.isNullOrBlank()) null
        else gson.fromJson(driverInfo,RenewDriverInfoResponse::class.java)
        downstream.emit(driverInfoResponse)
    }
}
