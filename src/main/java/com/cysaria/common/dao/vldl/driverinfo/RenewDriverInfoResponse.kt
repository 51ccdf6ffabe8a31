/*
 * Holds the sections of a renewal response; each is null when absent.
 */
package com.cysaria.common.dao.vldl.driverinfo

data class RenewDriverInfoResponse(
    val customerEyeTest: CustomerEyeTest? = null,
    val driverInfo: DriverInfo?=null,
    val violations: Violations? = null,
    val photo: Photo? = null,
)
