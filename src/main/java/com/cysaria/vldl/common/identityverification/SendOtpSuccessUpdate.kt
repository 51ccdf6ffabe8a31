/*
 * Applied by SendOtpCollector when a send succeeds: re-enables the fields and hides the loader.
 */
package com.cysaria.vldl.common.identityverification

internal object SendOtpSuccessUpdate : (IdentityVerificationsState.Builder) -> Unit {
    override fun invoke(builder: IdentityVerificationsState.Builder) {
        builder.isFieldsEnabled = true
        builder.showOtpLoader = false
    }
}
