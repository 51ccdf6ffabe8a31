/*
 * Holds one immutable snapshot of the UAE PASS screen's form state: entered credentials, their
 * border colors, password rule flags, loading and error text, and bottom sheet visibility. Callers
 * never change a snapshot. Instead they call build, which copies every value into a mutable
 * Builder, runs their block on it, and returns a new UaePassState. The only value not copied
 * straight across is isValidConfirmPassword, which the Builder derives from the two passwords in
 * the source snapshot.
 */
package com.cysaria.uaepass

import androidx.compose.ui.graphics.Color
import com.cysaria.common.ui.theme.Color_CACBCB
import com.cysaria.dao.User
import com.cysaria.utils.PasswordSame

/**
 * Every parameter has a default, so UaePassState() alone gives the starting screen: empty fields
 * and the default border color. All flags start false except isProceedButtonEnable, which starts
 * true, and uaeProfileStatus starts as NO_RTA_ACCOUNT.
 */
class UaePassState(
        val errorApi: String =  "",
        val isLoading: Boolean = false,
        val username: String = "",
        val borderUsername: Color = Color_CACBCB,
        val password: String = "",
        val borderPassword: Color = Color_CACBCB,
        val isValidPassword: Boolean = false,
        val showPassword: Boolean = false,
        val confirmPassword: String = "",
        val borderConfirmPassword: Color = Color_CACBCB,
        val isValidConfirmPassword: PasswordSame = PasswordSame.INVALID,
        val isSamePassword: Boolean = false,
        val isValidForm: Boolean = false,
        val isFirstPasswordConditionValid: Boolean = false,
        val isSecondPasswordConditionValid: Boolean = false,
        val isThirdPasswordConditionValid: Boolean = false,
        val isFourthPasswordConditionValid: Boolean = false,
        val isLastPasswordConditionValid: Boolean = false,
        val isArabicCharacters: Boolean = false,
        val uaeProfileStatus: String = "NO_RTA_ACCOUNT",
        val selectedOption: User? = null,
        val isProceedButtonEnable: Boolean = true,
        val userNameEnabled: Boolean = false,
        val exitUsername: String = "",
        val isShowBottomSheet: Boolean = false
) {
    companion object {
        /**
         * Same as calling the constructor with no arguments, giving callers a named entry point
         * for the default snapshot.
         */
        fun initialize() = UaePassState()
    }

    /**
     * The block runs with the Builder as its receiver, so it assigns fields by bare name. For
     * example, state.build { isLoading = true } returns a copy with only isLoading changed, apart
     * from the recomputed isValidConfirmPassword.
     */
    fun build(block: Builder.() -> Unit): UaePassState =
            with(Builder(this)) {
                this.block()
                build()
            }

    /**
     * A Builder lives for a single build call: its fields start from the given state and are read
     * back into a new instance by its own build.
     */
    class Builder(state: UaePassState) {
        var errorApi: String
        var isLoading: Boolean
        var username: String
        var borderUsername: Color
        var password: String
        var borderPassword: Color
        var isValidPassword: Boolean
        var showPassword: Boolean
        var confirmPassword: String
        var borderConfirmPassword: Color
        var isValidConfirmPassword: PasswordSame
        /**
         * Spelled isSamePasseord here but maps to the isSamePassword constructor parameter, so a
         * block must use this spelling.
         */
        var isSamePasseord: Boolean
        var isValidForm: Boolean
        var isFirstPasswordConditionValid: Boolean
        var isSecondPasswordConditionValid: Boolean
        var isThirdPasswordConditionValid: Boolean
        var isFourthPasswordConditionValid: Boolean
        var isLastPasswordConditionValid: Boolean
        var isArabicCharacters: Boolean
        /**
         * Named uaePassStatus in the Builder, yet copied from and written to uaeProfileStatus.
         */
        var uaePassStatus: String
        var selectedOption: User?
        var isProceedButtonEnable: Boolean
        var userNameEnabled: Boolean
        var exitUsername: String
        var isShowBottomSheet: Boolean

        /**
         * Init runs before the caller's block, so isValidConfirmPassword reflects the passwords
         * already in the source state. If the block changes password or confirmPassword, the flag
         * keeps the old result unless the block also assigns it.
         */
        init {
            errorApi = state.errorApi
            isLoading = state.isLoading
            username = state.username
            borderUsername = state.borderUsername
            password = state.password
            borderPassword = state.borderPassword
            isValidPassword = state.isValidPassword
            showPassword = state.showPassword
            confirmPassword = state.confirmPassword
            borderConfirmPassword = state.borderConfirmPassword
            // Recomputed from the current passwords rather than copied from the state
            isValidConfirmPassword = PasswordSame.checkPassword(
                    state.password,
                    state.confirmPassword
            )
            isSamePasseord = state.isSamePassword
            isValidForm = state.isValidForm
            isFirstPasswordConditionValid = state.isFirstPasswordConditionValid
            isSecondPasswordConditionValid = state.isSecondPasswordConditionValid
            isThirdPasswordConditionValid = state.isThirdPasswordConditionValid
            isFourthPasswordConditionValid = state.isFourthPasswordConditionValid
            isLastPasswordConditionValid = state.isLastPasswordConditionValid
            isArabicCharacters = state.isArabicCharacters
            uaePassStatus = state.uaeProfileStatus
            selectedOption = state.selectedOption
            isProceedButtonEnable = state.isProceedButtonEnable
            userNameEnabled = state.userNameEnabled
            exitUsername = state.exitUsername
            isShowBottomSheet = state.isShowBottomSheet
        }

        /**
         * Passes each Builder field to the matching constructor parameter by name. A parameter
         * added to UaePassState but not listed here would silently take its default.
         */
        fun build() = UaePassState(
                errorApi = errorApi,
                isLoading = isLoading,
                username = username,
                borderUsername = borderUsername,
                password = password,
                borderPassword = borderPassword,
                isValidPassword = isValidPassword,
                showPassword = showPassword,
                confirmPassword = confirmPassword,
                borderConfirmPassword = borderConfirmPassword,
                isValidConfirmPassword = isValidConfirmPassword,
                isSamePassword = isSamePasseord,
                isValidForm = isValidForm,
                isFirstPasswordConditionValid = isFirstPasswordConditionValid,
                isSecondPasswordConditionValid = isSecondPasswordConditionValid,
                isThirdPasswordConditionValid = isThirdPasswordConditionValid,
                isFourthPasswordConditionValid = isFourthPasswordConditionValid,
                isLastPasswordConditionValid = isLastPasswordConditionValid,
                isArabicCharacters = isArabicCharacters,
                uaeProfileStatus = uaePassStatus,
                selectedOption = selectedOption,
                isProceedButtonEnable = isProceedButtonEnable,
                userNameEnabled = userNameEnabled,
                exitUsername = exitUsername,
                isShowBottomSheet = isShowBottomSheet
        )
    }
}
