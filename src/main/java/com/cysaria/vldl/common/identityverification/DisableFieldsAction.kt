package com.cysaria.vldl.common.identityverification

/**
 * State action that locks the input fields by clearing isFieldsEnabled.
 */
object DisableFieldsAction : (IdentityVerificationsState.Builder) -> Unit {
    override fun invoke(vModelBuilder: IdentityVerificationsState.Builder) {
        vModelBuilder.isFieldsEnabled = false
    }
}
