package com.cysaria.vldl.vehicle_license_certificate.selectVehicle

import androidx.navigation.NavController

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectVehicle.VehicleLicensePlatesResponse

private class BookAppointmentAction(
    private val viewModel: VehicleLicenseCertificateSelectVehicleViewModel,
    private val guestLicensingAuth: LicensingAuth,
    private val vehiclePlateInfo: VehicleLicensePlatesResponse,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        viewModel.bookAppointmentCreateApplication(
            licensingAuth = guestLicensingAuth,
            vehicleChassisId = vehiclePlateInfo.chassisNumber.orEmpty(),
            navController = navController
        )
        // Closes the sheet once the application request has been started.
        viewModel.showBookAppointment(false)
    }
}
