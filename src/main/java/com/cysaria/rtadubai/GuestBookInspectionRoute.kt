/*
 * Shows the guest inspection booking view. It first switches the shared DeliveryManager
 * singleton's role to vehicle inspection, then composes GuestBookInspection with a Hilt view model
 * and the navigation controller.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.common.utils.vldl.LicenceServiceRole
import com.cysaria.vldl.manager.DeliveryManager
import com.cysaria.vldl.vehicleinspection.bookappoitment.BookAppoitmentViewModel
import com.cysaria.vldl.vehicleinspection.bookappoitment.GuestBookInspection

class GuestBookInspectionRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        backStackEntry: NavBackStackEntry
    ) {
        // The role is set before GuestBookInspection is composed, and it is written again on each
        // recomposition of this route.
        DeliveryManager.instance.role = LicenceServiceRole.VehicleInspection
        val viewModel: BookAppoitmentViewModel = hiltViewModel <BookAppoitmentViewModel >()
        GuestBookInspection(viewModel, navController)
    }
}
