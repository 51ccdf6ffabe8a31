/*
 * Forwards the string stored under TRAFFIC_FILE_NO for each Preferences snapshot. An absent key is
 * emitted as an empty string, so downstream never receives null.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class TfnFlowCollector(
    private val downstream: FlowCollector<String>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val tfn = value[RtaDataStore.TRAFFIC_FILE_NO]
        downstream.emit(tfn?: "")
    }
}
