/*
 * Builder step that turns the input fields back on by setting isFieldsEnabled.
 */
package com.cysaria.vldl.common.identityverification

internal object ValidateLicensingAuthEnableFields : (IdentityVerificationsState.Builder) -> Unit {
    override fun invoke(builder : IdentityVerificationsState.Builder) {
        builder.isFieldsEnabled = true
    }
}
