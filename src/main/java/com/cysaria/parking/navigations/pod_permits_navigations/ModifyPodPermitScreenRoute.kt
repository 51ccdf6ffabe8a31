/*
 * Opens the pod permit modify screen and passes it a ModifyPermitScreenExtra encoded as JSON
 * inside the route path. navigateTo turns the extra into a string through ExtraNavType and appends
 * it to ROUTE. addModifyPermitScreenToNavGraph registers a composable that matches destination's
 * {extra} placeholder. getExtraArg then decodes that segment back into the object before
 * ModifyPodPermitScreen is shown.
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
import com.cysaria.parking.seasonalParking.parkingPermits.modifyPodPermit.ModifyPodPermitScreen

object ModifyPodPermitScreenRoute: NavigationCommand {
    private const val ROUTE = "pod_modify_permit_screen"
    private const val EXTRA = "extra"

    // Declared before `arguments`, which reads it while the object is initialized.
    private val ExtraNavType = object : JsonNavType<ModifyPermitScreenExtra>(false) {
        // Decodes with a fresh Gson, so the JSON's field names must match
        // ModifyPermitScreenExtra's properties.
        override fun fromJsonParse(value: String): ModifyPermitScreenExtra =
            Gson().fromJson(value, ModifyPermitScreenExtra::class.java)

        override fun ModifyPermitScreenExtra.getJsonParse(): String = Gson().toJson(this)
    }

    override val arguments = listOf(
        navArgument(EXTRA) {
            type = ExtraNavType
        }
    )

    /**
     * The placeholder name must equal EXTRA so the navArgument above is the one filled from this
     * segment.
     */
    override val destination = "$ROUTE/{$EXTRA}"

    fun navigateTo(navController: NavController, extra: ModifyPermitScreenExtra) {
        navController.navigate("$ROUTE/${ExtraNavType.getJsonParseString(extra)}")
    }

    internal fun NavGraphBuilder.addModifyPermitScreenToNavGraph(
        navController: NavHostController
    ) {
        composable(destination, arguments) {
            ModifyPodPermitScreen(navController, getExtraArg(it))
        }
    }

    private fun getExtraArg(navBackStackEntry: NavBackStackEntry): ModifyPermitScreenExtra {

        // The `!!` throws NullPointerException when the entry carries no arguments bundle or the
        // lookup yields null.
        return navBackStackEntry.arguments?.let { ExtraNavType[it, EXTRA] }!!
    }
}
