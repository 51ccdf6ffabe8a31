/*
 * Forwards each plate-number text change unchanged to the view model's onChangePlateNumber, as a
 * (String) -> Unit.
 */
package com.cysaria.services.salik.activeTag.plateDetails

private class PlateNumberChangeAction(private val viewModel: ActivateTagPlateDetailVM) :
    (String) -> Unit {
    override fun invoke(plateNumber: String) {
        viewModel.onChangePlateNumber(plateNumber)
    }
}
