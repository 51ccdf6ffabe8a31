/*
 * Stores the custom dashboard categories as one JSON string, kept unparsed and overwriting the
 * previous value.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.MutablePreferences

@Suppress("NOTHING_TO_INLINE")
private suspend inline fun setCustomDashboardCategories(
  preferences: MutablePreferences,
  userDataJson: String
) {
  preferences[RtaDataStore.CUSTOM_DASHBOARD_CATEGORIES] = userDataJson
}
