/*
 * Holds one vehicle inspection booking in a single shared object: vehicle lists, chosen center,
 * day, time and lane, contact details, service type, and reschedule and renew flags. Callers fill
 * these fields across steps, and reset returns every field to the value it is declared with.
 */
package com.cysaria.vldl.manager

import com.cysaria.common.dao.vldl.AppointmentVehicleInfo
import com.cysaria.common.dao.vldl.CenterNameData
import com.cysaria.common.dao.vldl.InspectionCenter
import com.cysaria.common.dao.vldl.InspectionServiceResponse
import com.cysaria.vldl.utils.RegisterVehicleType

class VehicleInspectionManager {
    /**
     * The instance is created when Holder is first initialised; the lazy companion property
     * returns that same object.
     */
    private object Holder {
        val instance = VehicleInspectionManager()
    }

    companion object {
        /**
         * Renames the JVM getter to instanceValue, since getInstance would clash with the function
         * below.
         */
        @get:JvmName("instanceValue")
        val instance: VehicleInspectionManager by lazy { Holder.instance }

        fun getInstance(): VehicleInspectionManager = instance
    }

    var vehicleChassisList: List<String> = listOf()
    var vehicleClassList: List<String> = listOf()
    var nbVehicles = ""
    var applicationRefNo = ""
    var vehicleType = ""

    /**
     * Starts with zero id and empty strings until a center is assigned.
     */
    var selectedCenter: InspectionCenter = InspectionCenter(0, "", "", null, "")
    var appointmentID: Int = 0
    var registerVehicleType: RegisterVehicleType = RegisterVehicleType.LOAD
    var dateTimeFrom: String = ""
    var dateTimeTo: String = ""
    var selectedDay: String = ""
    var selectedTime: String = ""
    var laneID: Int = 0
    var isReschdlure: Boolean = false
    var selectedVehicles: List<String> = emptyList()
    var mobile: String = ""
    var email: String = ""
    var serviceType: String = ""
    var vehicleInfoList: List<AppointmentVehicleInfo> = emptyList()
    var isRenew: Boolean = false
    var serviceTypeObject = InspectionServiceResponse(1011, CenterNameData(ar="فحص التسجيل",en="Registration Test"), "5")

    /**
     * Builds new selectedCenter and serviceTypeObject values rather than changing the old objects.
     */
    fun reset() {
        vehicleChassisList = listOf()
        vehicleClassList = listOf()
        nbVehicles = ""
        applicationRefNo = ""
        vehicleType = ""
        selectedCenter = InspectionCenter(0, "", "", null, "")
        appointmentID = 0
        registerVehicleType = RegisterVehicleType.LOAD
        dateTimeFrom = ""
        dateTimeTo = ""
        selectedDay = ""
        selectedTime = ""
        laneID = 0
        selectedVehicles = emptyList()
        mobile = ""
        email = ""
        serviceType = ""
        vehicleInfoList = emptyList()
        serviceTypeObject = InspectionServiceResponse(1011, CenterNameData(ar="فحص التسجيل",en="Registration Test"), "5")
        isReschdlure = false
        isRenew = false
    }
}
