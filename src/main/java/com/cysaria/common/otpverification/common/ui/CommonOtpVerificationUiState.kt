/*
 * Holds the immutable OTP verification screen state and derives display flags from it: digit
 * count, error text, code completeness, the inline OTP error and the change-mobile-number option.
 * Each derived value is computed lazily once per instance, so a copy computes it again from its
 * own fields.
 */
package com.cysaria.common.otpverification.common.ui

import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.otpverification.common.OtpScreenUiData
import com.cysaria.common.otpverification.common.OtpValidationResult
import com.cysaria.common.otpverification.common.ShowEditMobileNumberEnum

data class CommonOtpVerificationUiState(
    val isLoading: Boolean = false,
    val isShowErrorLayout: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val onRetry: (() -> Unit)? = null,
    val otpScreenUiData: OtpScreenUiData? = null,
    val filledOtpCode: String = "",
    val timerText: String = "",
    val successSendOtp: Boolean = false,
    val successValidateOtpResult: OtpValidationResult? = null,
    val successfullyVerified: Boolean = false,
    val isMobileNumberChanged: Boolean = false,
) {
    val otpCodeDigitsCount: Int by lazy { otpScreenUiData?.otpInputBoxesCount ?: 0 }
    val otpErrorMessage: String by lazy { errorEntity?.errorMessage ?: "" }
    /**
     * With 6 boxes, "12345" is not filled; with no screen data the count is 0, so an empty code
     * counts as filled.
     */
    val isFilledOtpCode: Boolean by lazy { filledOtpCode.length == otpCodeDigitsCount }
    /**
     * The OTP error shows only after every digit has been entered.
     */
    val isShowErrorOtp: Boolean by lazy { otpErrorMessage.isNotEmpty() && isFilledOtpCode }
    /**
     * ALWAYS shows the option; ONE_TIME shows it until the number has been changed; any other
     * value or null hides it.
     */
    val isShowChangeMobileNumberOption: Boolean by lazy {
        val showEditMobileNumberEnum = otpScreenUiData?.showEditMobileNumberEnum
        showEditMobileNumberEnum == ShowEditMobileNumberEnum.ALWAYS ||
            (
                showEditMobileNumberEnum == ShowEditMobileNumberEnum.ONE_TIME &&
                    !isMobileNumberChanged
                )
    }
}
