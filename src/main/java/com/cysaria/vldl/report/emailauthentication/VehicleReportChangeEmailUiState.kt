/*
 * Holds immutable state for an email-change screen: loading, error entity and sheet flag, entered
 * and confirmation emails, validation error, and success; the validation-error flag starts true.
 */
package com.cysaria.vldl.report.emailauthentication

import com.cysaria.common.network.ErrorEntity

data class VehicleReportChangeEmailUiState(
    val isLoading : Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val isShowErrorBottomSheet: Boolean = false,
    val applicationRefNumber: String? = null,
    val filledEmail : String = "",
    val filledConfirmEmail : String = "",
    val isEmailValidationError : Boolean = true,
    val emailAddressStringError: String = "",
    val isChangeEmailSuccessfully:Boolean = false
)
