/*
 * Writes the token string under RtaDataStore.JWT, replacing any earlier token.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setJWTToken(
    token: String,
) {
    this[RtaDataStore.JWT] = token
}
