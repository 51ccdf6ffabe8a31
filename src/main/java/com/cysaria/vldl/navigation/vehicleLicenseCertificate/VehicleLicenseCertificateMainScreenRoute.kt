/*
 * Picks where the vehicle license certificate flow starts by reading flags in the UI extra. It
 * also groups the destination strings of the flow's screens. navigateTo either opens identity
 * verification or opens certificate selection with the fetched certificates and guest auth. If
 * neither flag is set, the call does nothing.
 */
package com.cysaria.vldl.navigation.vehicleLicenseCertificate

import androidx.navigation.NavController

import com.cysaria.common.vldl.VehicleLicenseCertificateUiExtra
import com.cysaria.navigation.vechileLicenseCetificate.VehicleLicenseCertificateVerificationNavRoute

object VehicleLicenseCertificateMainScreenRoute : VehicleLicenseCertificateVerificationNavRoute {
    private const val ROUTE: String = "VehicleLicenseCertificateVerificationScreenRoute"
    override val destination: String = ROUTE

    /**
     * Each entry is the route string of a screen in this flow, compared by string value. A new
     * screen in the flow must add its destination here to be a member.
     */
    internal val hideTopBarAndBottomBar = setOf(
        VehicleLicenseCertificateIdentityVerificationScreenRoute.destination,
        VehicleLicenseCertificateSelectCertificateScreenRoute.destination,
        VehicleLicenseCertificateDetailsScreenRoute.destination,
        VehicleLicenseCertificateSelectVehicleScreenRoute.destination,
        VehicleLicenseCertificateSummaryScreenRoute.destination,
        VehicleLicenseCertificatePaymentMethodsScreenRoute.destination,
        VehicleLicenseCertificatePaymentWebViewScreenRoute.destination,
        VehicleLicenseCertificatePaymentResultScreenRoute.destination,

        VehicleLicenseChooseDestinationScreenRoute.destination,
        VehicleLicenseCertificateShippingDetailScreenNavRoute.destination,
        VehicleLicenseCertificateDriverDetailScreenRoute.destination,
        VehicleLicenseConfirmDetailsScreenRoute.destination,
    )

    /**
     * Identity verification takes priority: with both flags true, only the identity screen opens.
     * With both false, no navigation happens.
     */
    override fun navigateTo(navController: NavController, extra: VehicleLicenseCertificateUiExtra) {
        if (extra.moveToIdentityVerificationScreen) {
            VehicleLicenseCertificateIdentityVerificationScreenRoute.navigateTo(navController)
        } else if (extra.moveToSelectCertificateScreen) {
            VehicleLicenseCertificateSelectCertificateScreenRoute.navigateTo(
                navController,
                extra = VehicleLicenseCertificateSelectCertificateScreenExtra(
                    data = extra.vehicleCertificateResponse ?: emptyList(),
                    guestLicensingAuth = extra.guestLicensingAuth,
                )
            )
        }
    }
}
