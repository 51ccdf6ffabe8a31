/*
 * Provides a callback that returns at once without changing any state.
 */
package com.cysaria.vldl.cancel_vehicle_registration.transferToOtherEmirates

private class TransferToOtherEmiratesScreenOpenErrorSheet2:
    Function0<Unit> {
    override fun invoke() {


        }

}
