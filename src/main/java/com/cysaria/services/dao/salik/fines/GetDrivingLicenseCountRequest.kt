/*
 * Wraps one LicenseDetails under the drivingLicense property for a count request.
 */
package com.cysaria.services.dao.salik.fines

data class GetDrivingLicenseCountRequest(val drivingLicense: LicenseDetails)
