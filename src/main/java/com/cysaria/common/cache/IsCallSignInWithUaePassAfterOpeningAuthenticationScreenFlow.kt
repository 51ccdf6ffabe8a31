/*
 * Turns upstream Preferences snapshots into a Boolean stream. collect() wraps the downstream
 * collector in Collector, which reads one key from each snapshot and emits the value, or false
 * when the key is unset.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsCallSignInWithUaePassAfterOpeningAuthenticationScreenFlow(private val upstream: Flow<Preferences>) :
    Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(IsCallSignInWithUaePassAfterOpeningAuthenticationScreenFlow.Collector(collector))
    }

    internal class Collector<T>(private val collector: FlowCollector<Boolean>) :
        FlowCollector<T> {

        override suspend fun emit(value: T) {
            // T is unchecked, so any value that is not Preferences throws ClassCastException here
            // and ends the collect.
            val pref = value as Preferences
            collector.emit(pref[RtaDataStore.IS_CALL_SIGN_IN_WITH_UAE_PASS_AFTER_OPENING_AUTHENTICATION_SCREEN] ?: false)
        }
    }
}
