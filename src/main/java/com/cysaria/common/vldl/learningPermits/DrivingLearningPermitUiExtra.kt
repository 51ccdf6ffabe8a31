/*
 * Carries state for a driving learning permit screen as one immutable value: an optional permits
 * summary, optional guest licensing auth, two nullable strings and three screen-named boolean
 * flags.
 */
package com.cysaria.common.vldl.learningPermits

import com.cysaria.common.dao.vldl.DrivingLearningPermitsSummaryResponse
import com.cysaria.common.dao.vldl.LicensingAuth

/**
 * Every property has a default of null or false, so the no-argument instance holds no data with
 * all flags off, and copy() can change one field at a time.
 */
data class DrivingLearningPermitUiExtra(
    val data: DrivingLearningPermitsSummaryResponse? = null,
    val guestLicensingAuth: LicensingAuth? = null,
    val moveToIdentityVerificationScreen: Boolean = false,
    val moveToPaymentPendingResultScreen: Boolean = false,
    val rtaPaymentReference: String? = null,
    val resultStatusMessage: String? = null,
    val moveToDrivingLearningPermitsEmptyErrorScreen: Boolean = false,
)
