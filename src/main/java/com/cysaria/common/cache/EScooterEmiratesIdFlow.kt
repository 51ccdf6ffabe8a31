/*
 * Adapts a Preferences flow into a String flow of the Emirates id, with every snapshot mapped
 * through EScooterEmiratesIdCollector.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EScooterEmiratesIdFlow(
    private val upstream: Flow<Preferences>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(EScooterEmiratesIdCollector(collector))
    }
}
