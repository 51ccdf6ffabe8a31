/*
 * Bundles a driver's licence, profile document, customer info, a profession flag and lens info
 * into one mutable value.
 */
package com.cysaria.vldl.dao.driver

import com.cysaria.common.dao.vldl.driverinfo.DrivingLicenseInfo
import com.cysaria.common.dao.vldl.driverinfo.IndividualProfileDocument
import com.cysaria.common.dao.vldl.driverinfo.LicenseCustomerInfo
import com.cysaria.common.dao.vldl.driverinfo.WithLenses

/**
 * None of the five fields has a default or allows null, so every one must be given at
 * construction.
 */
data class DetailsDriverInfo(
    var drivingLicenseInfo: DrivingLicenseInfo,
    var individualProfileDocument: IndividualProfileDocument,
    var licenseCustomerInfo: LicenseCustomerInfo,
    var profession: Boolean,
    var withLenses: WithLenses
)
