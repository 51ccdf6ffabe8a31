/*
 * Passes the selected delivery date string unchanged to the view model's onSelectDeliveryDate.
 */
package com.cysaria.common.courier

internal class AramexDeliveryDateSelectedAction(
    private val courierViewModel: CourierViewModel
) : (String) -> Unit {
    override fun invoke(date: String) = courierViewModel.onSelectDeliveryDate(date)
}
