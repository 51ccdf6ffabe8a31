package com.cysaria.vldl.vehicleinspection.bookappoitment

import com.cysaria.vldl.dao.vehicleinspection.VehicleDetails
import com.cysaria.vldl.manager.VehicleInspectionManager

/**
 * Toggles one vehicle in the selection: a chassis number already present is removed, otherwise it
 * is added, and vehicle classes are toggled the same way.
 */
internal class OnCheckedVehicleStatusUpdate(
    private val item: VehicleDetails
) : (BookAppointmentState.Builder) -> Unit {

    override fun invoke(builder: BookAppointmentState.Builder) {
        // Works on a mutable copy and assigns it back, so the list the builder held before is
        // never changed in place.
        val listChassisSelectedVehicles = if (builder.listChassisSelectedVehicles.contains(
                item.vehicleInfo.chassisNumber
            )
        ) {
            val modifiableList = builder.listChassisSelectedVehicles.toMutableList()
            // remove drops only the first match, so a chassis number stored twice stays selected
            // after one toggle.
            modifiableList.remove(item.vehicleInfo.chassisNumber)
            modifiableList
        } else {
            val modifiableList = builder.listChassisSelectedVehicles.toMutableList()
            modifiableList.add(item.vehicleInfo.chassisNumber.toString())
            modifiableList
        }
        builder.listChassisSelectedVehicles = listChassisSelectedVehicles

        // Classes are toggled on their own, so two selected vehicles sharing a class lose that
        // class when either one is unchecked.
        builder.vehicleClassList = if (builder.vehicleClassList.contains(
                item.vehicleInfo.vehicleClass
            )
        ) {
            val modifiableList = builder.vehicleClassList.toMutableList()
            modifiableList.remove(item.vehicleInfo.vehicleClass)
            modifiableList
        } else {
            val modifiableList = builder.vehicleClassList.toMutableList()
            modifiableList.add((item.vehicleInfo.vehicleClass.toString()))
            modifiableList
        }
        // Written after the builder list is replaced, so the manager gets the updated selection.
        VehicleInspectionManager.getInstance().selectedVehicles =
            builder.listChassisSelectedVehicles
        VehicleInspectionManager.getInstance().vehicleType =
            item.vehicleInfo.plateInfo?.plateNumberDetails?.plateCategory?.name ?: ""

        // The choose button is enabled only while at least one vehicle is selected.
        builder.chooseVehicleBtn = builder.listChassisSelectedVehicles.isNotEmpty()
    }
}
