/*
 * Applied by SendOtpCollector when a send fails: enables the fields, hides the loader and switches
 * the OTP error message on.
 */
package com.cysaria.vldl.common.identityverification

internal object SendOtpFailureUpdate : (IdentityVerificationsState.Builder) -> Unit {
    override fun invoke(builder: IdentityVerificationsState.Builder) {
        builder.isFieldsEnabled = true
        builder.showOtpLoader = false
        builder.showOtpErrorMessage = true
    }
}
