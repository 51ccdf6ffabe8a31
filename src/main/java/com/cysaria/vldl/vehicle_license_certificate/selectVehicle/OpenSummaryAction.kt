/*
 * Opens the summary screen for a chosen regular vehicle through the view model, then calls
 * showBookAppointment(false). As a no-argument function it fits where a plain callback is
 * expected. It reads the UI state flow only when invoked, so it uses the latest selected
 * certificate rather than one captured at construction.
 */
package com.cysaria.vldl.vehicle_license_certificate.selectVehicle

import androidx.navigation.NavController
import kotlinx.coroutines.flow.StateFlow

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleCertificateCode
import com.cysaria.vldl.common.cards.SelectVehicleListItem

internal class OpenSummaryAction(
    private val certificateCode: String?,
    private val screenName: String?,
    private val applicationReferenceId: String,
    private val viewModel: VehicleLicenseCertificateSelectVehicleViewModel,
    private val navController: NavController,
    private val guestLicensingAuth: LicensingAuth?,
    private val vehicle: SelectVehicleListItem,
    private val serviceCode: VehicleCertificateCode?,
    private val uiState: StateFlow<VehicleLicenseCertificateSelectVehicleUiState>
) : () -> Unit {
    override fun invoke() {
        // The selected certificate's referenceNo wins when present; otherwise the
        // applicationReferenceId given at construction is used. Null screen name or certificate
        // code become empty strings, and the special-vehicle slot is always null here.
        viewModel.openSummaryScreen(
            navController = navController,
            guestLicensingAuth = guestLicensingAuth,
            applicationReferenceId = uiState.value.vehicleLicenseCertificateSelectedCertificate?.referenceNo ?: applicationReferenceId,
            selectVehicleListItem = vehicle,
            selectSpecialVehicleItem = null,
            screenName = screenName.orEmpty(),
            certificateCode = certificateCode.orEmpty(),
            serviceCode = serviceCode
        )
        viewModel.showBookAppointment(false)
    }
}
