/*
 * Forwards the RtaDataStore.STORE_UAE_PASS_CODE value of each incoming Preferences snapshot, and
 * emits an empty string when the key is unset.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class UaePassCodeMapCollector(private val collector: FlowCollector<String>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val uaePassCode = value[RtaDataStore.STORE_UAE_PASS_CODE]
        collector.emit(uaePassCode ?: "")
    }
}
