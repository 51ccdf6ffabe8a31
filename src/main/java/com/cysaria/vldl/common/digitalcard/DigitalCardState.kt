/*
 * Holds the phone and email inputs of a digital card form, along with their error flags, focus
 * flags, border colours and proceed-button flag. Updates go through build. It copies every field
 * into a Builder, lets a lambda change some of them, and returns a new instance, leaving the
 * receiver untouched.
 */
package com.cysaria.vldl.common.digitalcard

import androidx.compose.ui.graphics.Color
import com.cysaria.common.ui.theme.Color_D3D4D4

class DigitalCardState(
    var digitalCardPhoneNumber: String = "",
    var digitalCardEmail: String = "",
    var showDigitalCardPhoneError: Boolean = false,
    var showDigitalCardEmailError: Boolean = false,
    var isDigitalCardPhoneFocused: Boolean = false,
    var isDigitalCardEmailFocused: Boolean = false,
    var digitalCardPhoneBorder: Color = Color_D3D4D4,
    var digitalCardEmailBorder: Color = Color_D3D4D4,
    var isProceedButtonEnable: Boolean = true



    ) {

    /**
     * Snapshot of the given state; any field the caller leaves unset keeps its copied value.
     */
    class Builder(
        state: DigitalCardState
    ) {
        var digitalCardPhoneNumber = state.digitalCardPhoneNumber
        var digitalCardEmail = state.digitalCardEmail
        var isDigitalCardPhoneFocused = state.isDigitalCardPhoneFocused
        var isDigitalCardEmailFocused = state.isDigitalCardEmailFocused
        var digitalCardPhoneBorder = state.digitalCardPhoneBorder
        var showDigitalCardPhoneError = state.showDigitalCardPhoneError
        var showDigitalCardEmailError = state.showDigitalCardEmailError
        var digitalCardEmailBorder = state.digitalCardEmailBorder
        var isProceedButtonEnable = state. isProceedButtonEnable






        fun build() = DigitalCardState(
            digitalCardPhoneNumber = digitalCardPhoneNumber,
            digitalCardEmail = digitalCardEmail,
            showDigitalCardPhoneError = showDigitalCardPhoneError,
            showDigitalCardEmailError = showDigitalCardEmailError,
            isDigitalCardPhoneFocused = isDigitalCardPhoneFocused,
            isDigitalCardEmailFocused = isDigitalCardEmailFocused,
            digitalCardPhoneBorder = digitalCardPhoneBorder,
            digitalCardEmailBorder = digitalCardEmailBorder,
            isProceedButtonEnable = isProceedButtonEnable
        )
    }

    companion object {
        /**
         * Same as the constructor with every default: empty inputs, no errors, no focus,
         * Color_D3D4D4 borders and proceed enabled.
         */
        fun initialise() = DigitalCardState()
    }

    /**
     * Example: state.build { digitalCardEmail = "a" } returns a new object that matches state in
     * every field except the email.
     */
    fun build(block: Builder.() -> Unit): DigitalCardState {
        val builder = Builder(this)
        block(builder)
        return builder.build()
    }
}
