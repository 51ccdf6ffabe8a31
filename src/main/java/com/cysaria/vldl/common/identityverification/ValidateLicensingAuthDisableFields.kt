/*
 * Builder step that turns off the input fields by clearing isFieldsEnabled.
 */
package com.cysaria.vldl.common.identityverification

internal object ValidateLicensingAuthDisableFields : (IdentityVerificationsState.Builder) -> Unit {
    override fun invoke(builder : IdentityVerificationsState.Builder) {
        builder.isFieldsEnabled = false
    }
}
