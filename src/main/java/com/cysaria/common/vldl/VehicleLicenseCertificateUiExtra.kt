/*
 * UI payload for vehicle license certificate screens; every field defaults to null or false, so
 * callers set only what a given step needs.
 */
package com.cysaria.common.vldl

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleLicenseCertificateInfo

data class VehicleLicenseCertificateUiExtra(
    val guestLicensingAuth: LicensingAuth? = null,
    val moveToIdentityVerificationScreen: Boolean = false,
    val vehicleCertificateResponse: List<VehicleLicenseCertificateInfo>? = null,
    val moveToSelectCertificateScreen: Boolean = false,
    val rtaPaymentReference: String? = null,
    val resultStatusMessage: String? = null
)
