package com.cysaria.vldl.vehicle_license_certificate.selectVehicle

import androidx.compose.runtime.State
import androidx.navigation.NavController

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleCertificateCode
import com.cysaria.vldl.common.cards.SelectVehicleListItem

private class OpenSummaryAction(
    private val certificateCode: String?,
    private val screenName: String?,
    private val applicationReferenceId: String,
    private val viewModel: VehicleLicenseCertificateSelectVehicleViewModel,
    private val navController: NavController,
    private val guestLicensingAuth: LicensingAuth,
    private val vehicle: SelectVehicleListItem,
    private val serviceCode: VehicleCertificateCode,
    private val uiState: State<VehicleLicenseCertificateSelectVehicleUiState>
) : () -> Unit {
    override fun invoke() {
        viewModel.openSummaryScreen(
            navController = navController,
            licensingAuth = guestLicensingAuth,
            appReferenceId = uiState.value.vehicleLicenseCertificateSelectedCertificate?.referenceNo ?: applicationReferenceId,
            vehicle = vehicle,
            vehicleOwnerDetails = null,
            caseType = screenName.orEmpty(),
            documentName = certificateCode.orEmpty(),
            certificateCode = serviceCode
        )
        // Hides the appointment sheet after navigating, so it is not still open when the user
        // comes back.
        viewModel.showBookAppointment(false)
    }
}
