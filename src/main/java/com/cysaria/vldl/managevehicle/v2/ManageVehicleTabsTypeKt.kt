/*
 * Puts the two tab kinds, registered first, into one top-level list.
 */
@file:JvmName("ManageVehicleTabsTypeKt")

package com.cysaria.vldl.managevehicle.v2

val Manage_Vehicle_Tabs_Type_List = listOf(
    ManageVehicleTabsType.RegisteredManageVehicleTabs,
    ManageVehicleTabsType.UnRegisteredManageVehicleTabs,
)
