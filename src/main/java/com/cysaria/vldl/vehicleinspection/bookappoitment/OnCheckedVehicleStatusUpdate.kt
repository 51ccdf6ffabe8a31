package com.cysaria.vldl.vehicleinspection.bookappoitment

import com.cysaria.vldl.dao.vehicleinspection.VehicleDetails
import com.cysaria.vldl.manager.VehicleInspectionManager

/**
 * Toggles one vehicle in the selection: a chassis number already present is removed, otherwise it
 * is added, and the vehicle's class is removed or added along with it.
 */
internal class OnCheckedVehicleStatusUpdate(
    private val item: VehicleDetails
) : (BookAppointmentState.Builder) -> Unit {

    override fun invoke(builder: BookAppointmentState.Builder) {
        // Works on a mutable copy and assigns it back, so the list the builder held before is
        // never changed in place.
        val unchecking = builder.listChassisSelectedVehicles.contains(item.vehicleInfo.chassisNumber)
        val listChassisSelectedVehicles = if (unchecking) {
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

        // Classes follow the vehicle: one entry is kept per selected vehicle, so a class shared by
        // two selected vehicles stays while either one is still selected.
        builder.vehicleClassList = if (unchecking) {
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
