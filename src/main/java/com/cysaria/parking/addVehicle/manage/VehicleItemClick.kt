/*
 * Click handler that passes the vehicle at one list position to the view model.
 */
package com.cysaria.parking.addVehicle.manage

internal class VehicleItemClick(
    private val viewModel: CustomiseVehicleViewModel,
    private val viewState: CustomiseVehicleState,
    private val index: Int
) : () -> Unit {
    /**
     * The list is read when the item is clicked, not when this handler is built.
     */
    override fun invoke() = viewModel.onItemClicked(viewState.userVehiclesList[index])
}
