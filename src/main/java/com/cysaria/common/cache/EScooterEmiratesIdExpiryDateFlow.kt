/*
 * Adapts a Preferences flow into a String flow of the Emirates id expiry date by delegating each
 * snapshot to EScooterEmiratesIdExpiryDateCollector.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EScooterEmiratesIdExpiryDateFlow(
    private val upstream: Flow<Preferences>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(EScooterEmiratesIdExpiryDateCollector(collector))
    }
}
