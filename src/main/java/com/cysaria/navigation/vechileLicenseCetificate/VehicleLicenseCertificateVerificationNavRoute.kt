/*
 * Contract for opening the vehicle license certificate verification screen, which receives a
 * VehicleLicenseCertificateUiExtra along with the NavController that performs the navigation.
 */
package com.cysaria.navigation.vechileLicenseCetificate

import androidx.navigation.NavController
import com.cysaria.common.vldl.VehicleLicenseCertificateUiExtra
import com.cysaria.navigation.NavigationCommand

interface VehicleLicenseCertificateVerificationNavRoute: NavigationCommand {
    fun navigateTo(navController: NavController, extra: VehicleLicenseCertificateUiExtra)
}
