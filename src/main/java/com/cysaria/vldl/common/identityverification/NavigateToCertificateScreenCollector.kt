/*
 * Handles the result of the vehicle license certificate request. The loader is hidden for every
 * emitted result. A success navigates to the certificate verification screen with the returned
 * list and the guest licensing auth, and any other result shows an error sheet with its message.
 */
package com.cysaria.vldl.common.identityverification

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleLicenseCertificateInfo
import com.cysaria.common.events.VLDLEvents
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.vldl.VehicleLicenseCertificateUiExtra
import com.cysaria.navigation.vechileLicenseCetificate.VehicleLicenseCertificateVerificationNavRoute
import kotlinx.coroutines.flow.FlowCollector

internal class NavigateToCertificateScreenCollector(
    private val viewModel: IdentityVerificationsViewModel,
    private val guestLicensingAuth: LicensingAuth
) : FlowCollector<NetworkResult<List<VehicleLicenseCertificateInfo>>> {
    override suspend fun emit(value: NetworkResult<List<VehicleLicenseCertificateInfo>>) {
        viewModel.showHideLoader(false)
        // The route provider must return a VehicleLicenseCertificateVerificationNavRoute, or the
        // cast throws ClassCastException.
        if (value is NetworkResult.Success) {
            (viewModel.vehicleLicenseCertificateVerificationScreenNavRoute.get() as VehicleLicenseCertificateVerificationNavRoute).navigateTo(
                viewModel.navController,
                VehicleLicenseCertificateUiExtra(
                    guestLicensingAuth,
                    false,
                    value.dataModel,
                    true
                )
            )

        } else {
            viewModel.mainEvents(VLDLEvents.ShowErrorSheet(value.message))
        }
    }
}
