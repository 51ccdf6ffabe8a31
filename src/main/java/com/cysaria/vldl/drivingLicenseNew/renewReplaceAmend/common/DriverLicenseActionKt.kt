/*
 * Each check compares an action by equality with a single enum constant, giving a readable test
 * per flow.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.common

fun DriverLicenseAction.isRenew(): Boolean {
    return this == DriverLicenseAction.Renew
}

fun DriverLicenseAction.isReplace(): Boolean {
    return this == DriverLicenseAction.Replace
}

fun DriverLicenseAction.isAmend(): Boolean {
    return this == DriverLicenseAction.Amend
}
