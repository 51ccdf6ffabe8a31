/*
 * Function object that switches off isFieldsEnabled on whatever state builder it is applied to.
 */
package com.cysaria.vldl.common.identityverification

internal object DisableFieldsBuilder : (IdentityVerificationsState.Builder) -> Unit {

    override fun invoke(builder: IdentityVerificationsState.Builder) {
        builder.isFieldsEnabled = false
    }
}
