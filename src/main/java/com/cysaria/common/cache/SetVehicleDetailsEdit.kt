/*
 * Stores the given string unchanged under VEHICLE_DETAILS; any conversion to text must happen
 * before construction.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.MutablePreferences

internal class SetVehicleDetailsEdit(private val vehiclesDetailsJson: String) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[RtaDataStore.VEHICLE_DETAILS] = vehiclesDetailsJson
    }
}
