/*
 * Nullable traffic file, plate and birth-date fields sent together, with no naming annotations.
 */
package com.cysaria.common.dao.otp

data class LinkByPlateDetailsRequest(
    val trafficFileNumber: String?,
    val plateNumber: String?,
    val plateCode: String?,
    val plateCategory: String?,
    val birthDate: String?
)
