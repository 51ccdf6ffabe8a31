package com.cysaria.vldl.common.identityverification

/**
 * State action that sets fieldsEnabled to true for the guest form.
 */
object EnableGuestFieldsFirst : (IdentityVerificationsState.Builder) -> Unit {
    override fun invoke(vModelBuilder: IdentityVerificationsState.Builder) {
        vModelBuilder.fieldsEnabled = true
    }
}
