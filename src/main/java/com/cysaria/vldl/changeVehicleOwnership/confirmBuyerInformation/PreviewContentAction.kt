/*
 * A no-argument action whose invoke body is empty, so calling it does nothing.
 */
package com.cysaria.vldl.changeVehicleOwnership.confirmBuyerInformation

object PreviewContentAction: () -> Unit {
    override fun invoke() {}

}
