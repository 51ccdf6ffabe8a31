/*
 * A string callback that discards every value it is given.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerInformation

private object CountryDetailsGrayCodeNoOpStringHandler : (String) -> Unit {
    override fun invoke(value: String) = Unit
}
