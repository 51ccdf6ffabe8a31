/*
 * A no-argument callback whose invocation has no effect at all.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

object ConfirmationContentAction : () -> Unit {

    override fun invoke() {

        // do nothing


    }
}
