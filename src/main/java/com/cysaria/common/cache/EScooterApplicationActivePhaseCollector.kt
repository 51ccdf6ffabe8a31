/*
 * Forwards the stored e-scooter active phase from each Preferences snapshot, sending an empty
 * string when the key is absent, so downstream never receives null.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class EScooterApplicationActivePhaseCollector(private val downstream: FlowCollector<String>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val activePhase = value[RtaDataStore.EScooter_Active_Phase]
        downstream.emit(activePhase ?: "")
    }
}
