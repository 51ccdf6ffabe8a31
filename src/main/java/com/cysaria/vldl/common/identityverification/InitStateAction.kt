/*
 * Records the chosen verification method tab on the builder; HandleChangesAction treats a null tab
 * as the plate-number flow.
 */
package com.cysaria.vldl.common.identityverification

import com.cysaria.vldl.utils.IdentityVerificationDateTab

internal class InitStateAction(
    private val methodTab: IdentityVerificationDateTab
) : (IdentityVerificationsState.Builder) -> Unit {
    override fun invoke(state: IdentityVerificationsState.Builder) {
        state.identityVerificationMethodTab = methodTab
    }
}
