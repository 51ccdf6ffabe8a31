/*
 * Forwards the string stored under PHONE_NUMBER for each Preferences snapshot.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PhoneNumberFlowCollector(
    private val downstream: FlowCollector<String>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val phoneNumber = value[RtaDataStore.PHONE_NUMBER]
        // An absent key is emitted as an empty string, so downstream never receives null.
        downstream.emit(phoneNumber ?: "")
    }
}
