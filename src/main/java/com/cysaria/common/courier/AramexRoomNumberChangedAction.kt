/*
 * Forwards each room number, kept as a string, to the view model's roomNumberChanged.
 */
package com.cysaria.common.courier

internal class AramexRoomNumberChangedAction(
    private val courierViewModel: CourierViewModel
) : (String) -> Unit {
    override fun invoke(number: String) = courierViewModel.roomNumberChanged(number)
}
