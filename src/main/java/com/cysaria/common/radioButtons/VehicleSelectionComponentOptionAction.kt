/*
 * Binds one vehicle to a selection callback, so each call reports that same vehicle.
 */
package com.cysaria.common.radioButtons

import com.cysaria.common.dao.GetUserVehicleResponse

class VehicleSelectionComponentOptionAction(
    private val onOptionSelected: (GetUserVehicleResponse) -> Unit,
    private val item: GetUserVehicleResponse,
) : () -> Unit {
    override fun invoke() {
        onOptionSelected(item)
    }
}
