/*
 * Opens the pod permit view screen and carries a ViewPermitScreenExtra, holding an application id,
 * as a JSON path segment. navigateTo encodes the extra through ExtraNavType. The composable added
 * by addViewPermitScreenToNavGraph matches that segment against destination. getExtraArg decodes
 * it for ModifyAndRenewOptionScreenView.
 */
package com.cysaria.parking.navigations.pod_permits_navigations

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.google.gson.Gson
import com.cysaria.common.dao.JsonNavType
import com.cysaria.navigation.NavigationCommand
import com.cysaria.parking.seasonalParking.parkingPermits.viewPodPermitScreen.ModifyAndRenewOptionScreenView

object ViewPermitScreenRoute: NavigationCommand {

    private const val ROUTE = "pod_view_permit_screen"
    private const val EXTRA = "extra"
    // Declared before `arguments`, which reads it while the object is initialized.
    private val ExtraNavType = object : JsonNavType<ViewPermitScreenExtra>(false) {
        override fun fromJsonParse(value: String): ViewPermitScreenExtra =
            Gson().fromJson(value, ViewPermitScreenExtra::class.java)

        override fun ViewPermitScreenExtra.getJsonParse(): String = Gson().toJson(this)
    }
    override val arguments = listOf(
        navArgument(EXTRA) {
            type = ExtraNavType
        }
    )
    override val destination = "$ROUTE/{$EXTRA}"

    /**
     * The extra's JSON form is placed directly after "pod_view_permit_screen/" to fill the {extra}
     * slot of destination.
     */
    fun navigateTo(navController: NavController,extra: ViewPermitScreenExtra) {
        navController.navigate("$ROUTE/${ExtraNavType.getJsonParseString(extra)}")
    }

    internal fun NavGraphBuilder.addViewPermitScreenToNavGraph(
        navController: NavHostController
    ) {
        composable(destination, arguments) {
            ModifyAndRenewOptionScreenView(navController, getExtraArg(it))
        }
    }

    private fun getExtraArg(navBackStackEntry: NavBackStackEntry): ViewPermitScreenExtra {
        // Fails with NullPointerException when the arguments bundle is absent or no extra can be
        // read from it, rather than passing null to the screen.
        return navBackStackEntry.arguments?.let { ExtraNavType[it, EXTRA] }!!
    }
}
