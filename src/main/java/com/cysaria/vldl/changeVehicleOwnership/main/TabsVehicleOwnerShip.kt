/*
 * Holds two tab indices that default to 0 and 1, alongside a required list of strings.
 */
package com.cysaria.vldl.changeVehicleOwnership.main

data class TabsVehicleOwnerShip(
    val registerView: Int = 0,
    val unRegisteredView: Int = 1,
    val list: List<String>
)
