/*
 * Adds the parking details screen to the nav graph and delivers its seasonal and permit card
 * selections through the back stack. navigateTo saves a ParkingDetailsScreenExtra on the current
 * entry before navigating. The composable then pulls it from the previous entry, unpacks the two
 * fields and passes them on by name.
 */
package com.cysaria.docs.ui_new.navigation.items

import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.docs.ui_new.parking.ParkingDocDetailsScreen
import com.cysaria.navigation.NavigationCommand

object DocParkingDetailsScreenRoute : NavigationCommand {
    override val destination = "$ROUTE"
    private const val ROUTE =  "Doc_Parking_Details_Screen"

    private const val ARG_EXTRA = "extra"

    fun navigateTo(navController: NavController, extra: ParkingDetailsScreenExtra) {
        // Order matters here: after navigate, the current entry would be the parking screen
        // itself, not the caller.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA,extra)
        navController.navigate(destination)
    }



    internal fun NavGraphBuilder.addDocParkingDetailsScreenToNavGraph(
        navController: NavHostController
    ) {



        composable(route = destination, arguments = arguments) {
            // The value is cached per navController, so recomposition does not re-read the back
            // stack; when no extra exists, the body returns and shows nothing.
            val extra = remember(navController) { navController.getExtraArg() }
                ?: return@composable
            val selectedSeasonalCard = extra.selectedSeasonalCard
            val selectedPermitCards = extra.selectedPermitCards

            ParkingDocDetailsScreen(
                navController = navController,
                selectedPermitCards = selectedPermitCards,
                selectedSeasonalCard = selectedSeasonalCard
            )

        }

    }

    // Reads the extra that navigateTo stored on the entry this screen was opened from.
    private fun NavController.getExtraArg() = NavControllerUtils.getValueFromPreviousBackStack(
        this,
        ARG_EXTRA
    ) as ParkingDetailsScreenExtra?
}
