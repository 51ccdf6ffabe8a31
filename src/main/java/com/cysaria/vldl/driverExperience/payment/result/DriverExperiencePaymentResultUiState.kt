/*
 * Payment-result UI state: an optional error, an error-sheet flag and a loading flag, all
 * defaulting off.
 */
package com.cysaria.vldl.driverExperience.payment.result

import com.cysaria.common.network.ErrorEntity

data class DriverExperiencePaymentResultUiState(
    val errorEntity: ErrorEntity? = null,
    val isShowErrorBottomSheet: Boolean = false,
    val isLoading: Boolean = false
)
