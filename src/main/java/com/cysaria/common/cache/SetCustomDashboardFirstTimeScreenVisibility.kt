/*
 * Writes the isFirstLaunch flag to the custom dashboard visibility-status key, replacing the
 * previously stored Boolean.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.MutablePreferences

@Suppress("NOTHING_TO_INLINE")
private suspend inline fun setCustomDashboardFirstTimeScreenVisibility(
  preferences: MutablePreferences,
  isFirstLaunch: Boolean
) {
  preferences[RtaDataStore.CUSTOM_DASHBOARD_VISIBLE_STATUS] = isFirstLaunch
}
