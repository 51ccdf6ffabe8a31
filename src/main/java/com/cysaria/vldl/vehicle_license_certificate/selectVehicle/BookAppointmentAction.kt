/*
 * Starts the book-appointment application for one vehicle plate through the view model, then calls
 * showBookAppointment(false); being a no-argument function, it can be handed over wherever a plain
 * click callback is expected.
 */
package com.cysaria.vldl.vehicle_license_certificate.selectVehicle

import androidx.navigation.NavController

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectVehicle.VehicleLicensePlatesResponse

internal class BookAppointmentAction(
    private val viewModel: VehicleLicenseCertificateSelectVehicleViewModel,
    private val guestLicensingAuth: LicensingAuth?,
    private val vehiclePlateInfo: VehicleLicensePlatesResponse,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        // A null chassis number is sent as an empty string rather than skipped.
        viewModel.bookAppointmentCreateApplication(
            licensingAuth = guestLicensingAuth,
            chassisNumber = vehiclePlateInfo.chassisNumber.orEmpty(),
            navController = navController
        )
        viewModel.showBookAppointment(false)
    }
}
