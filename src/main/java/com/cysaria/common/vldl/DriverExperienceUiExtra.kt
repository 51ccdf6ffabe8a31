package com.cysaria.common.vldl

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.driverinfo.DriverCustomerInfoResponse

/**
 * UI extra data for the driver experience certificate request flow
 * @See DriverLicenseCommonRepository.getDriverExperienceCustomerInfo
 */
data class DriverExperienceUiExtra(
    val data: DriverCustomerInfoResponse? = null,
    val guestLicensingAuth: LicensingAuth? = null,
    val moveToIdentityVerificationScreen: Boolean = false,
    val moveToPaymentPendingResultScreen: Boolean = false,
    val rtaPaymentReference: String? = null,
    val resultStatusMessage: String? = null
)
