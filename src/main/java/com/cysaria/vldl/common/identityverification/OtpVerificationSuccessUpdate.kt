/*
 * Used by OtpVerificationCollector on a failed verification: hides the loader, re-enables the
 * fields and sets the OTP border to color_E71425.
 */
package com.cysaria.vldl.common.identityverification

import com.cysaria.common.ui.theme.color_E71425

internal object OtpVerificationSuccessUpdate : (IdentityVerificationsState.Builder) -> Unit {
    override fun invoke(builder: IdentityVerificationsState.Builder) {
        builder.showOtpLoader = false
        builder.borderOtp = color_E71425
        builder.isFieldsEnabled = true
    }
}
