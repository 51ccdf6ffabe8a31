/*
 * Deserializes the JSON list stored under RtaDataStore.VEHICLE_DETAILS and forwards the resulting
 * list downstream.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class VehicleDetailsCollector(private val downstream: FlowCollector<ArrayList<VehicleDetails>?>) :
    FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val jsonValue = value[RtaDataStore.VEHICLE_DETAILS]
        // The type token keeps the generic element type, which a bare class literal would lose to
        // erasure. Blank or missing JSON yields null.
        val data: ArrayList<VehicleDetails>? =
            if (jsonValue.isNullOrBlank()) null else gson.fromJson(jsonValue, VehicleDetailsTypeToken().type)

        downstream.emit(data)
    }
}
