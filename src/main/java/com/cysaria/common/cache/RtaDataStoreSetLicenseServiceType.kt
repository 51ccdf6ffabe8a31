/*
 * Writes the enum constant's name under LICENSE_SERVICE_TYPE, so renaming a LicenceServiceType
 * constant changes the stored text.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.MutablePreferences
import com.cysaria.common.utils.vldl.LicenceServiceType

internal suspend fun MutablePreferences.writeLicenseServiceType(type: LicenceServiceType) {
    set(RtaDataStore.LICENSE_SERVICE_TYPE, type.name)
}
