/*
 * Forwards each edited Emirates ID string to the view model unchanged.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerInformation

internal class EmiratesIdUpdater(
    private val viewModel: BuyerInformationVM
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.setEmiratesId(value)
    }
}
