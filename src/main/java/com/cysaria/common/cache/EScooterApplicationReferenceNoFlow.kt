/*
 * Adapts a Preferences flow into a String flow of the application reference number through
 * EScooterApplicationReferenceNoCollector, one emission per snapshot.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EScooterApplicationReferenceNoFlow(
    private val upstream: Flow<Preferences>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(EScooterApplicationReferenceNoCollector(collector))
    }
}
