/*
 * Emits the RtaDataStore.EScooter_Valid_License flag from each Preferences snapshot downstream.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class UserHaveValidEScooterLicenseMapCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val hasValidEScooterLicense = value[RtaDataStore.EScooter_Valid_License]
        // A missing key yields true rather than false, so an unset flag reads as valid.
        collector.emit(hasValidEScooterLicense ?: true)
    }
}
