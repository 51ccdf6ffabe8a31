/*
 * Builder step for a failed validation; it sets isFieldsEnabled to true, as the success step does.
 */
package com.cysaria.vldl.common.identityverification

internal object ValidateLicensingAuthEnableFieldsOnError : (IdentityVerificationsState.Builder) -> Unit {
    override fun invoke(builder : IdentityVerificationsState.Builder) {
        builder.isFieldsEnabled = true
    }
}
