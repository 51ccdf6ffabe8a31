/*
 * Adapts a plain callback into a function object that forwards each invocation to it.
 */
package com.cysaria.vldl.renewVehicleLicense.payment.status

internal class GetVehicleWalletAction(private val getVehicleWallet: () -> Unit) : () -> Unit {
    override fun invoke() {
        getVehicleWallet.invoke()
    }
}
