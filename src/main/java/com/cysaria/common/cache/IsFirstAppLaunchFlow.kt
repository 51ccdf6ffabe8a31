/*
 * Emits a Boolean for each upstream Preferences snapshot by reading RtaDataStore.IS_FIRST_LAUCH. A
 * missing key becomes false, so the stream never emits null.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsFirstAppLaunchFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(IsFirstAppLaunchFlow.Collector(collector))
    }

    internal class Collector<T>(private val collector: FlowCollector<Boolean>) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            val pref = value as Preferences
            // Every snapshot emits a value, so the same value can repeat when other keys change.
            collector.emit(pref[RtaDataStore.IS_FIRST_LAUCH] ?: false)
        }
    }
}
