/*
 * Forwards the stored e-scooter Emirates id from each Preferences snapshot, sending an empty
 * string when no value is stored.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class EScooterEmiratesIdCollector(private val downstream: FlowCollector<String>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // The local named activePhase holds the Emirates id value.
        val activePhase = value[RtaDataStore.EScooter_Emirates_Id]
        downstream.emit(activePhase ?: "")
    }
}
