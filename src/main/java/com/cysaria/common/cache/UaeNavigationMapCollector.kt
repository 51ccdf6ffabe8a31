/*
 * For every Preferences snapshot it receives, forwards the RtaDataStore.UAE_NAVIGATION value
 * downstream.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class UaeNavigationMapCollector(private val collector: FlowCollector<String>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val uaeNavigationToggle = value[RtaDataStore.UAE_NAVIGATION]
        // An absent key reads as null, so an empty string is emitted instead.
        collector.emit(uaeNavigationToggle ?: "")
    }
}
