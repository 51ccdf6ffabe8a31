/*
 * Writes the given id to the CANCEL_REGISTRATION_CHASIS_NUMBER key when invoked on a DataStore
 * MutablePreferences edit.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.MutablePreferences

internal class SetVehicleChassisNumberForCancelRegistrationEdit(private val id: String) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[RtaDataStore.CANCEL_REGISTRATION_CHASIS_NUMBER] = id
    }
}
