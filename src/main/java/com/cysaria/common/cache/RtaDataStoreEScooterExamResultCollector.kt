/*
 * Reads the exam result string from each Preferences snapshot and emits it downstream, or emits an
 * empty string when the key is unset.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class RtaDataStoreEScooterExamResultCollector(private val collector: FlowCollector<String>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val state = value[RtaDataStore.EScooter_Test_Result] ?: ""
        collector.emit(state)
    }
}
