/*
 * Copies each new OTP input value into shared mutable state, so readers recompose with it.
 */
package com.cysaria.services.linkaccount

import androidx.compose.runtime.MutableState

private class OtpValueChangeListener(
    private val otpValueState: MutableState<String>
) : (String, Boolean) -> Unit {
    /**
     * The isChanged flag is ignored.
     */
    override fun invoke(value: String, isChanged: Boolean) {
        otpValueState.value = value
    }
}
