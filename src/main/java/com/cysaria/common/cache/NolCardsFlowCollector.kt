/*
 * Forwards the string set stored under NOL_CARD_ID for each Preferences snapshot.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class NolCardsFlowCollector(
    private val downstream: FlowCollector<Set<String>>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val nolCardId = value[RtaDataStore.NOL_CARD_ID]
        // An absent key yields a one-element set holding an empty string, not an empty set.
        downstream.emit(nolCardId?: setOf(""))
    }
}
