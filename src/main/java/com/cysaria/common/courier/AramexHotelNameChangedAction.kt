/*
 * Forwards each hotel name string, unchanged, to the view model's hotelNameChanged.
 */
package com.cysaria.common.courier

internal class AramexHotelNameChangedAction(
    private val courierViewModel: CourierViewModel
) : (String) -> Unit {
    override fun invoke(name: String) = courierViewModel.hotelNameChanged(name)
}
