/*
 * A no-argument callback that does nothing when it is called.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

object WaitingForSigningAction : () -> Unit {
    override fun invoke() {

        // do nothing


    }
}
