/*
 * Holds the mutable state of one inspection appointment. It keeps the reference, vehicle count and
 * per-vehicle details, service and center, date and time, and coordinates stored as strings. It
 * also holds the inspection center, booking type, id, a step counter starting at 1 and a renewal
 * flag.
 */
package com.cysaria.common.dao.vldl

import android.net.Uri
import com.google.gson.Gson

data class Appointment(var appReferenceNumber: String = "",
                       var nbVehicle: Int = 0,
                       var vehicleType: String? = "",
                       var serviceType: String? = "",
                       var centerName: String? = "",
                       var date: String? = "",
                       var time: String? = "",
                       var latitude: String = "0.0",
                       var longitude: String = "0.0",
                       var vehiclesInfo: List<AppointmentVehicleInfo> = emptyList(),
                       var inspectionCenter: InspectionCenter = InspectionCenter(0, "", "", null, ""),
                       var bookInspectionAppointmentType: String? = "",
                       var appointmentId: Int =0,
                       var step: Int = 1,
                       var isRenew : Boolean = false) {

    /**
     * Turns every property, including nested lists and objects, into JSON with a fresh Gson, then
     * percent-encodes it with Uri.encode so it can sit inside a URI; null fields are dropped under
     * Gson defaults.
     */
    override fun toString(): String = Uri.encode(Gson().toJson(this))

}
