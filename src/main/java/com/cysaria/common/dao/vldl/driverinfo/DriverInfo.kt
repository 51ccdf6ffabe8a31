/*
 * Serializable holder for an optional driver name, licence number and expiry date string.
 */
package com.cysaria.common.dao.vldl.driverinfo

import java.io.Serializable

data class DriverInfo(
    val fullName: String? = null,
    val licenseNumber: String? = null,
    val expiryDate: String? = null
) : Serializable
