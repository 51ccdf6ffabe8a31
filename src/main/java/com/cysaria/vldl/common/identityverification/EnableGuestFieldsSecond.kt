package com.cysaria.vldl.common.identityverification

/**
 * Same effect as EnableGuestFieldsFirst: it sets isFieldsEnabled to true.
 */
object EnableGuestFieldsSecond : (IdentityVerificationsState.Builder) -> Unit {
    override fun invoke(vModelBuilder: IdentityVerificationsState.Builder) {
        vModelBuilder.isFieldsEnabled = true
    }
}
