/*
 * Builder step that re-enables the input fields when the phone-number check fails.
 */
package com.cysaria.vldl.common.identityverification

internal object VerifyOtpPhoneNumberEnableFields : (IdentityVerificationsState.Builder) -> Unit {
    override fun invoke(builder : IdentityVerificationsState.Builder) {
        builder.isFieldsEnabled = true
    }
}
