/*
 * Ends loading after a rejected phone OTP and gives the OTP border color_E71425, the colour the
 * focus handlers use for errors.
 */
package com.cysaria.createAccount

import com.cysaria.common.ui.theme.color_E71425

internal object PhoneOtpInvalidUpdate : (CreateAccountState.Builder) -> Unit {
    override fun invoke(it: CreateAccountState.Builder) {
        it.isLoading = false
        it.borderOtp = color_E71425
    }
}
