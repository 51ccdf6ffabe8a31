/*
 * Supplies an empty callback that leaves all state as it is when run.
 */
package com.cysaria.vldl.cancel_vehicle_registration.transferToOtherEmirates

private class TransferToOtherEmiratesScreenScreenContent211:
    Function0<Unit> {
    override fun invoke() {



    }

}
