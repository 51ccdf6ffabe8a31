/*
 * Builds a delete-confirmation sheet for one vehicle and hands it to the supplied sheet opener
 * each time it is invoked.
 */
package com.cysaria.parking.addVehicle.manage

import com.cysaria.common.dao.vehicle.VehiclesAssignedToMyTFNResponse

class DeleteConfirmationAction(
    private val openSheet: (ManageVehicleSheets) -> Unit,
    private val item: VehiclesAssignedToMyTFNResponse
) : (() -> Unit) {
    override fun invoke() {
        // The second argument joins plate code and number with one space, so code "A" and number
        // "123" give "A 123".
        openSheet(
            ManageVehicleSheets.DeleteSheetConfirmation(
                item.nickName, item.plateCode.plus(" ").plus(item.plateNumber)
            )
        )
    }
}
