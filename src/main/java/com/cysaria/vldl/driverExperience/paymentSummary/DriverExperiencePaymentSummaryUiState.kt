/*
 * Holds immutable screen state: the fetched invoice summary, a loading flag, and the error sheet's
 * details with an optional retry action.
 */
package com.cysaria.vldl.driverExperience.paymentSummary

import com.cysaria.common.dao.vldl.DrivingLicenseInvoiceSummaryResponse
import com.cysaria.common.network.ErrorEntity

data class DriverExperiencePaymentSummaryUiState (
    val data: DrivingLicenseInvoiceSummaryResponse? = null,
    val isLoading: Boolean=false,
    val isShowErrorBottomSheet: Boolean=false,
    val errorEntity: ErrorEntity? = null,
    val onRetry: (() -> Unit)? = null

)
