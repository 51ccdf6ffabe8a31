/*
 * Fills the builder's delivery fields from the view model and preselects the first vehicle in the
 * shared VehicleManager list.
 */
package com.cysaria.vldl.vehiclelicense

import com.cysaria.common.manager.vldlmanagers.VehicleManager

class DeliveryBuilder(private val viewModel: MainRenewVehicleViewModel) : (RenewReplaceVehicleState.Builder) -> Unit {
    override fun invoke(builder: RenewReplaceVehicleState.Builder) {
        builder.loggedInDropDownList = viewModel.getLoggedInDropdownList()
        builder.guestTabItemsList      = viewModel.getGuestTabItems()
        builder.defaultSelectedDeliveryMethod = viewModel.getDefaultSelectedMethod()
        // When no vehicles are loaded, selectedVL keeps its current value and no index error
        // occurs.
        if(VehicleManager.instance.vehicleList.isNotEmpty()) {
            builder.selectedVL = VehicleManager.instance.vehicleList[0]
        }
    }
}
