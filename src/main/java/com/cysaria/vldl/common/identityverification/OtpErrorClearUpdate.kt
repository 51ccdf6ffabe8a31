/*
 * Empties the OTP error text while leaving the error-message flag set to true.
 */
package com.cysaria.vldl.common.identityverification

internal object OtpErrorClearUpdate : (IdentityVerificationsState.Builder) -> Unit {
    override fun invoke(builder: IdentityVerificationsState.Builder) {
        builder.showOtpErrorMessage = true
        builder.errorOtpMessage = ""
    }
}
