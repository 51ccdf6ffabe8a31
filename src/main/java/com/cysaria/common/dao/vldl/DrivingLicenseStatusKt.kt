/*
 * Matches the key case-insensitively: "expired" gives EXPIRED, and null or unknown text gives
 * null.
 */
package com.cysaria.common.dao.vldl

fun String?.toDrivingLicenseStatus(): DrivingLicenseStatus? =
    DrivingLicenseStatus.values()
        .firstOrNull { it.key.equals(this, true) }
