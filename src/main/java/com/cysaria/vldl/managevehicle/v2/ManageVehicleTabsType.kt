/*
 * Defines two fixed tab kinds, each carrying a string resource id for its title.
 */
package com.cysaria.vldl.managevehicle.v2

import com.cysaria.common.R

sealed class ManageVehicleTabsType(val title: Int) {

    object RegisteredManageVehicleTabs : ManageVehicleTabsType(R.string.common_registered)

    object UnRegisteredManageVehicleTabs : ManageVehicleTabsType(R.string.common_unregister)
}
