/*
 * Models two vehicle-type tabs, each holding a string resource id as its title.
 */
package com.cysaria.vldl.report

import com.cysaria.common.R

sealed class VehicleTypeTabItem(val title:Int){
    object RegisteredVehicle:VehicleTypeTabItem(title = R.string.common_registered)

    object NotRegisteredVehicle:VehicleTypeTabItem(title = R.string.common_unregister)

}

/**
 * Registered comes first in this list, unregistered second.
 */
val Vehicle_Type_Tabs_List = listOf(VehicleTypeTabItem.RegisteredVehicle,VehicleTypeTabItem.NotRegisteredVehicle)
