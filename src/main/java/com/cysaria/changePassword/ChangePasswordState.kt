/*
 * Holds one snapshot of the change-password screen: the entered passwords, per-condition validity
 * flags, field colours, OTP bottom-sheet data and remote-error flags. Updates go through build,
 * which copies every field into a Builder, applies the caller's block and constructs a fresh
 * state. The derived buttonEnable is computed once, when each instance is constructed, so it
 * always matches that instance's newPassword and confirmPassword. Only remoteErrorMessage and
 * loading are var and can change on an existing instance; all other fields change only by building
 * a new state.
 */
package com.cysaria.changePassword

import androidx.compose.ui.graphics.Color
import com.cysaria.common.ui.theme.Color_CACBCB
import com.cysaria.common.ui.theme.Color_gray_fonc
import com.cysaria.utils.PasswordSame

/**
 * Defaults describe an empty form: blank passwords, every condition false, PasswordSame.INVALID,
 * and Color_CACBCB for the borders and backgrounds that have colours.
 */
class ChangePasswordState(
    var remoteErrorMessage: String? = null,
    var loading: Boolean = false,
    val isConfirmPasswordVisible: Boolean = false,
    val isValidPassword: Boolean = false,
    val isFirstPasswordConditionValid: Boolean = false,
    val isSecondPasswordConditionValid: Boolean = false,
    val isThirdPasswordConditionValid: Boolean = false,
    val isFourthPasswordConditionValid: Boolean = false,
    val isLastPasswordConditionValid: Boolean = false,
    val isArabicCharacters: Boolean = true,
    val disabledBackgroundColor: Color = Color_CACBCB,
    val disabledContentColor: Color = Color_gray_fonc,
    val isProceedButtonEnable: Boolean = false,
    val borderPassword: Color = Color_CACBCB,
    val newPassword: String = "",
    val backgroundConfirmPassword: Color = Color_CACBCB,
    val borderConfirmPassword: Color = Color_CACBCB,
    val confirmPassword: String = "",
    val currentBorderPassword: Color = Color_CACBCB,
    val  currentPassword: String = "",
    val isValidConfirmPassword: PasswordSame = PasswordSame.INVALID,

    val isOpenOtpVerificationBottomSheet: Boolean = false,
    val otpVerificationList: List<String> = listOf(),
    val otpOptionSelected: String? = null,
    val isProceedBottomSheetButtonEnabled: Boolean = false,

    val isRemoteErrorSheetVisible: Boolean? = null,
    val isError: Boolean = false
) {
    /**
     * Evaluated during construction from the constructor values. It is independent of the stored
     * isValidConfirmPassword field, which holds whatever the caller last set through the builder.
     */
    private val confirmPasswordCheck = PasswordSame.checkPassword(newPassword, confirmPassword)
    /**
     * True only when both strings are non-empty and checkPassword returned VALID. For example,
     * newPassword "" gives false whatever the check returns.
     */
    val buttonEnable = newPassword.isNotEmpty() && confirmPassword.isNotEmpty() &&
            newPassword.isNotEmpty() && confirmPasswordCheck == PasswordSame.VALID

    /**
     * For example, state.build { loading = true } returns a new state with loading true and every
     * other field copied from state, while state itself is unchanged.
     */
    fun build(block: Builder.() -> Unit): ChangePasswordState = Builder(this).apply(block).build()

    /**
     * Each var starts from the source state's value, so the block only needs to assign the fields
     * it changes.
     */
    class Builder(state: ChangePasswordState) {
        var remoteErrorMessage: String? = state.remoteErrorMessage
        var loading: Boolean = state.loading
        var isConfirmPasswordVisible: Boolean = state.isConfirmPasswordVisible
        var isValidPassword: Boolean = state.isValidPassword
        var isFirstPasswordConditionValid: Boolean = state.isFirstPasswordConditionValid
        var isSecondPasswordConditionValid: Boolean = state.isSecondPasswordConditionValid
        var isThirdPasswordConditionValid: Boolean = state.isThirdPasswordConditionValid
        var isFourthPasswordConditionValid: Boolean = state.isFourthPasswordConditionValid
        var isLastPasswordConditionValid: Boolean = state.isLastPasswordConditionValid
        var isArabicCharacters: Boolean = state.isArabicCharacters
        var disabledBackgroundColor: Color = state.disabledBackgroundColor
        var disabledContentColor: Color =  state.disabledContentColor
        var isProceedButtonEnable: Boolean = state.isProceedButtonEnable
        var borderPassword: Color = state.borderPassword
        var newPassword: String = state.newPassword
        var backgroundConfirmPassword: Color = state.backgroundConfirmPassword
        var borderConfirmPassword: Color = state.borderConfirmPassword
        var confirmPassword: String = state.confirmPassword
        var currentBorderPassword: Color = state.currentBorderPassword
        var currentPassword: String = state.currentPassword
        var isValidConfirmPassword: PasswordSame = state.isValidConfirmPassword

        var isOpenOtpVerificationBottomSheet: Boolean = state.isOpenOtpVerificationBottomSheet
        var otpVerificationList: List<String> = state.otpVerificationList
        var otpOptionSelected: String? = state.otpOptionSelected
        var isProceedBottomSheetButtonEnabled: Boolean = state.isProceedBottomSheetButtonEnabled

        var isRemoteErrorSheetVisible: Boolean? = state.isRemoteErrorSheetVisible
        var isError: Boolean = state.isError
        // Arguments are passed by position, so their order must match the constructor's parameter
        // order exactly. Many neighbouring parameters share the Boolean or Color type, so a
        // swapped pair would still compile. A new field needs a constructor parameter, a Builder
        // var and an entry here at the same position.
        fun build() = ChangePasswordState(
            remoteErrorMessage,
            loading,
            isConfirmPasswordVisible,
            isValidPassword,
            isFirstPasswordConditionValid,
            isSecondPasswordConditionValid,
            isThirdPasswordConditionValid,
            isFourthPasswordConditionValid,
            isLastPasswordConditionValid,
            isArabicCharacters,
            disabledBackgroundColor,
            disabledContentColor,
            isProceedButtonEnable,
            borderPassword,
            newPassword,
            backgroundConfirmPassword,
            borderConfirmPassword,
            confirmPassword,
            currentBorderPassword,
            currentPassword,
            isValidConfirmPassword,
            isOpenOtpVerificationBottomSheet,
            otpVerificationList,
            otpOptionSelected,
            isProceedBottomSheetButtonEnabled,
            isRemoteErrorSheetVisible,
            isError
        )
    }
}
