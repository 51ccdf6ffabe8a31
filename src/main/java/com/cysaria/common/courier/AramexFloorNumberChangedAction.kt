/*
 * Forwards each floor number, kept as a string, to the view model's floorNumberChanged.
 */
package com.cysaria.common.courier

internal class AramexFloorNumberChangedAction(
    private val courierViewModel: CourierViewModel
) : (String) -> Unit {
    override fun invoke(number: String) = courierViewModel.floorNumberChanged(number)
}
