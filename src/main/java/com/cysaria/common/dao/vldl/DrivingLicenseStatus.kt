/*
 * Licence statuses that pair the key matched by toDrivingLicenseStatus with a string resource used
 * for display.
 */
package com.cysaria.common.dao.vldl

import com.cysaria.common.R
import java.io.Serializable

enum class DrivingLicenseStatus(internal val key: String, val label: Int) : Serializable {
    ACTIVE("ACTIVE", R.string.label_active),
    EXPIRED("EXPIRED", R.string.common_expired);
}
