/*
 * Has the same effect as DriverFailureUpdate: setting the builder's field-enabled flag to true is
 * its only change.
 */
package com.cysaria.vldl.common.identityverification

internal object DriverSuccessUpdate : (IdentityVerificationsState.Builder) -> Unit {
    override fun invoke(builder: IdentityVerificationsState.Builder) {
        builder.isFieldsEnabled = true
    }
}
