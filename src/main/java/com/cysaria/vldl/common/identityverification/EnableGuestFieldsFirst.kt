package com.cysaria.vldl.common.identityverification

/**
 * State action that sets isFieldsEnabled to true for the guest form.
 */
object EnableGuestFieldsFirst : (IdentityVerificationsState.Builder) -> Unit {
    override fun invoke(vModelBuilder: IdentityVerificationsState.Builder) {
        vModelBuilder.isFieldsEnabled = true
    }
}
