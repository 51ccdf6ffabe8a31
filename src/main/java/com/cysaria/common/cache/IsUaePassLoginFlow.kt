/*
 * Gives a Boolean view of RtaDataStore.UAEPASS_LOGIN. Every upstream snapshot is cast to
 * Preferences and emits the stored value, or false if absent.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsUaePassLoginFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(IsUaePassLoginFlow.Collector(collector))
    }

    internal class Collector<T>(private val collector: FlowCollector<Boolean>) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // If the upstream emits anything other than Preferences, this cast throws and
            // collection stops.
            val pref = value as Preferences
            collector.emit(pref[RtaDataStore.UAEPASS_LOGIN] ?: false)
        }
    }
}
