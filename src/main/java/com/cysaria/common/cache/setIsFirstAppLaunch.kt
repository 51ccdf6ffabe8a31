/*
 * Writes the first-launch flag under RtaDataStore.IS_FIRST_LAUCH, replacing any earlier value.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setIsFirstAppLaunch(
    isFirstLaunch: Boolean,
) {
    this[RtaDataStore.IS_FIRST_LAUCH] = isFirstLaunch
}
