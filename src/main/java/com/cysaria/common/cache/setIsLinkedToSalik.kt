/*
 * Writes the link flag under RtaDataStore.ISLINK_SALIK, replacing any earlier value.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setIsLinkedToSalik(
    isLinked: Boolean,
) {
    this[RtaDataStore.ISLINK_SALIK] = isLinked
}
