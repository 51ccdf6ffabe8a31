/*
 * Deserializes the JSON stored under RtaDataStore.VEHICLE_LIST into a list of
 * VehicleLicenseResponse and forwards it downstream for every preferences snapshot.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import kotlinx.coroutines.flow.FlowCollector

class VehicleListCollector(private val downstream: FlowCollector<List<VehicleLicenseResponse>?>) :
    FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val jsonValue = value[RtaDataStore.VEHICLE_LIST]
        // VehicleListTypeToken supplies the parameterized list type. Null, empty or
        // whitespace-only JSON skips parsing and emits null.
        val data: List<VehicleLicenseResponse>? =
            if (jsonValue.isNullOrBlank()) null else gson.fromJson(jsonValue, VehicleListTypeToken().type)

        downstream.emit(data)
    }
}
