/*
 * Writes the flag under EScooter_Valid_License; false is stored as a value and does not remove the
 * key.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.writeUserHaveValidEScooterLicense(hasValidLicense: Boolean) {
    set(RtaDataStore.EScooter_Valid_License, hasValidLicense)
}
