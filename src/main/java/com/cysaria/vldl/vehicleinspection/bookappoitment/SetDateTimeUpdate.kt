/*
 * Loads an existing appointment into the booking state: its center and coordinates go into the
 * builder, and its center, reference number, appointment ID and date are also stored in the shared
 * VehicleInspectionManager singleton.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import com.cysaria.common.dao.vldl.Appointment
import com.cysaria.vldl.manager.VehicleInspectionManager

internal class SetDateTimeUpdate(
    private val appointment: Appointment
) : (BookAppointmentState.Builder) -> Unit {

    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.selectedCenter = appointment.inspectionCenter
        // The check uses the builder's current day and time, not the appointment's date.
        builder.continueDateTimeScreen =
            builder.selectedDay.isNotEmpty() && builder.selectedTime.isNotEmpty()
        // Coordinates that cannot be parsed become 0.0.
        builder.currentLatitude = appointment.latitude.toDoubleOrNull() ?: 0.0
        builder.currentLongitude = appointment.longitude.toDoubleOrNull() ?: 0.0

        VehicleInspectionManager.getInstance().selectedCenter = appointment.inspectionCenter
        VehicleInspectionManager.getInstance().applicationRefNo = appointment.appReferenceNumber
        VehicleInspectionManager.getInstance().appointmentID = appointment.appointmentId
        VehicleInspectionManager.getInstance().selectedDay = appointment.date ?: ""
    }
}
