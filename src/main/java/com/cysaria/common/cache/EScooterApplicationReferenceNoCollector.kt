/*
 * Forwards the stored e-scooter application reference number from each Preferences snapshot,
 * substituting an empty string when the key is absent, so downstream never sees null.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class EScooterApplicationReferenceNoCollector(private val downstream: FlowCollector<String>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val applicationRefNo = value[RtaDataStore.EScooter_Application_Reference_no]
        downstream.emit(applicationRefNo ?: "")
    }
}
