/*
 * Success payload of the eligibility check: the response together with the licensing auth used for
 * it.
 */
package com.cysaria.common.vldl

import com.cysaria.common.dao.vldl.GetCheckEligibilityResponse
import com.cysaria.common.dao.vldl.LicensingAuth

data class DrivingTestAppointmentUiExtra(
    val data: GetCheckEligibilityResponse? = null,
    val guestLicensingAuth: LicensingAuth? = null
)
