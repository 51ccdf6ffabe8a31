/*
 * Passes a plate's number and code, plus ownership data, to a plate detail screen.
 */
package com.cysaria.vldl.navigation.transferVehicleOwnerShip

import com.cysaria.common.dao.vldl.changeVehicleOwnership.NocDetails

/**
 * ownedPlate and nocDetails may be null.
 */
data class PlateDetailChangeOwnershipViewScreenExtra(
    val plateNumber: String,
    val plateCode: String,
    val ownedPlate: Boolean?,
    val nocDetails: NocDetails?
)
