/*
 * Builds a DrivingInstituteInfoSummaryModel filled with fixed sample values, where callers can
 * override only the institute and branch names.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

fun getDrivingInstituteInfoSummaryModelTestData(
    instituteName: String = "Belhasa Driving Center",
    branchName: String = "Port Rashid"
) =
    DrivingInstituteInfoSummaryModel(
        instituteName = instituteName,
        instituteTradeLicenseNo = "12345",
        branchTradeLicenseNo = "531765",
        branchName = branchName,
        packageId = "4848",
        price = "3245"
    )
