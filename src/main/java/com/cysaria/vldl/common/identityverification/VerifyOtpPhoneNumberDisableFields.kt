/*
 * Builder step that turns off the input fields for the OTP phone-number step.
 */
package com.cysaria.vldl.common.identityverification

internal object VerifyOtpPhoneNumberDisableFields : (IdentityVerificationsState.Builder) -> Unit {
    override fun invoke(builder : IdentityVerificationsState.Builder) {
        builder.isFieldsEnabled = false
    }
}
