package com.cysaria.navigation

import com.cysaria.common.dao.vldl.Appointment
import com.cysaria.navigation.dao.AppointmentModel

/**
 * Routes of the vehicle inspection screens that rtadubai/MainActivityKt registers: the booking
 * steps ("{step}", read back as a number), the inspection centres, the booking's success, details,
 * reschedule and renew-licence screens (each reads its "{appointment}" argument as Gson JSON), and the
 * guest entry, guest OTP and manage-licence screens.
 */
object VehicleInspectionDirection {

    const val routeBookAppointment = "vehicleInspectionBookAppointment/{step}"
    const val routeInspectionCenters = "vehicleInspectionCenters/{appointment}"
    const val routeSuccessBookAppointment = "vehicleInspectionSuccessBooking/{appointment}"
    const val routeDetailsAppointment = "vehicleInspectionDetails/{appointment}"
    const val routeReschduleAppointment = "vehicleInspectionReschedule/{appointment}"
    const val routeRenewVlBookAppointment = "vehicleInspectionRenewVL/{appointment}"

    val guestEntryVehicleInspection = object : NavigationCommand {
        override val destination = "vehicleInspectionGuestEntry"
    }

    val guestOtherEmirateOtpScreen = object : NavigationCommand {
        override val destination = "vehicleInspectionGuestOtherEmirateOtp"
    }

    val manageVehicleLicenseScreen = object : NavigationCommand {
        override val destination = "vehicleInspectionManageVehicleLicense"
    }

    fun bookAppointmentWithStep(stepNo: Int) = object : NavigationCommand {
        override val destination = "vehicleInspectionBookAppointment/$stepNo"
    }

    // The appointment travels Uri-encoded, so that its JSON stays inside the one route segment.
    private fun withAppointment(route: String, appointment: Appointment) = object : NavigationCommand {
        override val destination = route.replace("{appointment}", AppointmentModel().getJsonParseString(appointment))
    }

    fun inspectionCenter(appointment: Appointment) = withAppointment(routeInspectionCenters, appointment)

    fun successBookAppointment(appointment: Appointment) = withAppointment(routeSuccessBookAppointment, appointment)

    fun detailsAppointment(appointment: Appointment) = withAppointment(routeDetailsAppointment, appointment)

    fun reschduleAppointment(appointment: Appointment) = withAppointment(routeReschduleAppointment, appointment)

    fun renewVLBookAppointment(appointment: Appointment) = withAppointment(routeRenewVlBookAppointment, appointment)
}
