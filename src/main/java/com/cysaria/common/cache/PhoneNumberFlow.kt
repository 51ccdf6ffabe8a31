/*
 * Turns a stream of preference snapshots into a stream of phone number strings. Collection
 * delegates every snapshot to a PhoneNumberFlowCollector.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PhoneNumberFlow(private val upstream: Flow<Preferences>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(PhoneNumberFlowCollector(collector))
    }
}
