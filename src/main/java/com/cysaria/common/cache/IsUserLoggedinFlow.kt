/*
 * Maps each Preferences snapshot to RtaDataStore.Is_USER_LOGGEDIN and emits that flag downstream.
 * An unset key is emitted as false.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsUserLoggedinFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(IsUserLoggedinFlow.Collector(collector))
    }

    internal class Collector<T>(private val collector: FlowCollector<Boolean>) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            val pref = value as Preferences
            // No de-duplication is done, so an unrelated preference write emits the same value
            // again.
            collector.emit(pref[RtaDataStore.Is_USER_LOGGEDIN] ?: false)
        }
    }
}
