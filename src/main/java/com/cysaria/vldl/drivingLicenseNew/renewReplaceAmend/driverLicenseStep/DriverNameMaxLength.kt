/*
 * Tests whether a name, with null counted as empty, exceeds 45 characters.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.driverLicenseStep

private const val DRIVER_NAME_MAX_LENGTH = 45

internal fun isDriverNameExceeds45Char(name: String?) = (name ?: "").length > DRIVER_NAME_MAX_LENGTH
