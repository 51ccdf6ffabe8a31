/*
 * Writes the flag and the index into one receiver preferences object, so a single edit saves both.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setExpandableIndex(
    expend: Boolean,
    index: Int,
) {
    this[RtaDataStore.EXPANDABLE] = expend
    this[RtaDataStore.INDEX_EXPANDABLE] = index
}
