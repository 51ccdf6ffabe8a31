/*
 * Forwards the stored Emirates id expiry date from each Preferences snapshot as a string, using an
 * empty string when the key is missing.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class EScooterEmiratesIdExpiryDateCollector(private val downstream: FlowCollector<String>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val activePhase = value[RtaDataStore.EScooter_Emirates_Expiry_date]
        downstream.emit(activePhase ?: "")
    }
}
