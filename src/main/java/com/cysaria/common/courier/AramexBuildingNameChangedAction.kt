/*
 * Forwards each building name string, as given, to the view model's buildingNameChanged.
 */
package com.cysaria.common.courier

internal class AramexBuildingNameChangedAction(
    private val courierViewModel: CourierViewModel
) : (String) -> Unit {
    override fun invoke(name: String) = courierViewModel.buildingNameChanged(name)
}
