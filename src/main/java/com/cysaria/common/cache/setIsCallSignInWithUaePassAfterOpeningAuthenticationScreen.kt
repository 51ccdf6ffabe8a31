/*
 * Writes the Boolean under
 * RtaDataStore.IS_CALL_SIGN_IN_WITH_UAE_PASS_AFTER_OPENING_AUTHENTICATION_SCREEN, replacing any
 * earlier value.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setIsCallSignInWithUaePassAfterOpeningAuthenticationScreen(
    value: Boolean,
) {
    this[RtaDataStore.IS_CALL_SIGN_IN_WITH_UAE_PASS_AFTER_OPENING_AUTHENTICATION_SCREEN] = value
}
