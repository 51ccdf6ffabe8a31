/*
 * Emits the boolean stored under IS_CALL_SIGN_IN_WITH_UAE_PASS_AFTER_OPENING_AUTHENTICATION_SCREEN
 * for every Preferences snapshot, and emits false whenever the key has never been written.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class RtaDataStoreIsCallSignInWithUaePassAfterOpeningAuthenticationScreenCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val isCallOnBoardingVisited = value[RtaDataStore.IS_CALL_SIGN_IN_WITH_UAE_PASS_AFTER_OPENING_AUTHENTICATION_SCREEN] ?: false
        collector.emit(isCallOnBoardingVisited)
    }
}
