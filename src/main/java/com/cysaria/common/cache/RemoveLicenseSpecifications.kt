/*
 * Drops the stored license service role and type from a preferences set being edited.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Inlining a function with no lambda parameters raises this warning, so it is silenced.
 */
@Suppress("NOTHING_TO_INLINE")
private suspend inline fun removeLicenseSpecifications(preferences: MutablePreferences) {
  // Removing a key that is absent leaves the preferences unchanged.
  preferences.remove(RtaDataStore.LICENSE_SERVICE_ROLE)
  preferences.remove(RtaDataStore.LICENSE_SERVICE_TYPE)
}
