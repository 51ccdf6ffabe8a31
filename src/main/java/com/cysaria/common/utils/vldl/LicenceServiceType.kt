/*
 * Names each licence service variant, from renewals and replacements to certificates and tests.
 */
package com.cysaria.common.utils.vldl

enum class LicenceServiceType {
    Renew,
    Replace,
    DriverExperienceCertificate,
    TransferringDrivingProfile,
    InternationalLicense,
    DrivingLearningPermits,
    BookOrChangeDrivingTest,
    VehicleLicenseCertificate
}
