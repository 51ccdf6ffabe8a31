/*
 * Writes the Boolean under RtaDataStore.UAEPASS_LOGIN, replacing any earlier value.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setIsUaPassLogin(
    uaePass: Boolean,
) {
    this[RtaDataStore.UAEPASS_LOGIN] = uaePass
}
