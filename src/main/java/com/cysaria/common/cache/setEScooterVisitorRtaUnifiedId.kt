/*
 * Writes the Long id under RtaDataStore.EScooter_RTA_UNIFIED_ID, replacing any earlier value.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setEScooterVisitorRtaUnifiedId(
    id: Long,
) {
    this[RtaDataStore.EScooter_RTA_UNIFIED_ID] = id
}
