/*
 * Writes the enum constant's name under LICENSE_SERVICE_ROLE, so renaming a LicenceServiceRole
 * constant changes the stored text.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.MutablePreferences
import com.cysaria.common.utils.vldl.LicenceServiceRole

internal suspend fun MutablePreferences.writeLicenseServiceRole(role: LicenceServiceRole) {
    set(RtaDataStore.LICENSE_SERVICE_ROLE, role.name)
}
