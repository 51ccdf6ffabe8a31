/*
 * Presents a Preferences flow as a String flow: each collect call collects the source, with the
 * downstream collector wrapped in RtaDataStoreEScooterExamResultCollector.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RtaDataStoreEScooterExamResultFlow(private val flow: Flow<Preferences>) :
    Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(RtaDataStoreEScooterExamResultCollector(collector))
    }
}
