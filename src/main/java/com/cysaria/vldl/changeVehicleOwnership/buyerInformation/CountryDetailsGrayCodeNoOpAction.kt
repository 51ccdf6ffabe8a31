/*
 * A reusable do-nothing callback that ignores each call and returns Unit.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerInformation

private object CountryDetailsGrayCodeNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
