/*
 * Discards any string passed to it, as a stateless no-op handler.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerInformation

private object CountryDetailsGrayCodePreviewNoOpStringHandler : (String) -> Unit {
    override fun invoke(value: String) = Unit
}
