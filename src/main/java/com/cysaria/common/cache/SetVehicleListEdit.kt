/*
 * Stores the given string unchanged under VEHICLE_LIST when invoked on a DataStore
 * MutablePreferences edit.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.MutablePreferences

internal class SetVehicleListEdit(private val vehiclesDataJson: String) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[RtaDataStore.VEHICLE_LIST] = vehiclesDataJson
    }
}
