/*
 * Builder callback that marks the popUpTo destination inclusive, so it is popped too.
 */
package com.cysaria.vldl.cancel_vehicle_registration.reviewAndSignatureStep2

import androidx.navigation.PopUpToBuilder

object PopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(stackTop: PopUpToBuilder) {
        stackTop.inclusive = true
    }
}
