/*
 * Adapts a Preferences flow into a Boolean flow: each collect call collects the source and
 * delegates each snapshot to the matching collector for the key lookup.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RtaDataStoreIsCallSignInWithUaePassAfterOpeningAuthenticationScreenFlow(private val flow: Flow<Preferences>) :
    Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(RtaDataStoreIsCallSignInWithUaePassAfterOpeningAuthenticationScreenCollector(collector))
    }
}
