package com.cysaria.vldl.common.identityverification

/**
 * Same effect as EnableGuestFieldsFirst: it sets fieldsEnabled to true.
 */
object EnableGuestFieldsSecond : (IdentityVerificationsState.Builder) -> Unit {
    override fun invoke(vModelBuilder: IdentityVerificationsState.Builder) {
        vModelBuilder.fieldsEnabled = true
    }
}
