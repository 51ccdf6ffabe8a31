/*
 * Defines the consent-for-modify destination, whose single path argument carries a
 * ConsentForModifyPermitScreenExtra as JSON. navigateTo writes the extra into the route string
 * through ExtraNavType, the registered composable matches that route, and getExtraArg reads the
 * extra back through the same nav type before building ConsentForModifyPermitView. Sender and
 * receiver both go through this object, so the encoding on each side stays the same.
 */
package com.cysaria.parking.navigations.pod_permits_navigations

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

import com.google.gson.Gson
import com.cysaria.common.dao.JsonNavType
import com.cysaria.navigation.NavigationCommand
import com.cysaria.parking.seasonalParking.parkingPermits.consentForModify.ConsentForModifyPermitView

object ConsentForModifyPermitScreenRoute : NavigationCommand {

    private const val ROUTE = "consent_for_modify_permit_screen"
    private const val EXTRA = "extra"

    /**
     * Both directions create a new Gson, so the extra round-trips by its property names.
     */
    private val ExtraNavType = object : JsonNavType<ConsentForModifyPermitScreenExtra>(false) {
        override fun fromJsonParse(value: String): ConsentForModifyPermitScreenExtra =
            Gson().fromJson(value, ConsentForModifyPermitScreenExtra::class.java)

        override fun ConsentForModifyPermitScreenExtra.getJsonParse(): String = Gson().toJson(this)
    }

    override val arguments: List<NamedNavArgument> = listOf(
        navArgument(EXTRA) {
            type = ExtraNavType
        }
    )

    /**
     * The {extra} placeholder is what the encoded extra from navigateTo fills.
     */
    override val destination = "$ROUTE/{$EXTRA}"

    fun navigateTo(
        navController: NavController,
        extra: ConsentForModifyPermitScreenExtra
    ) {
        navController.navigate("$ROUTE/${ExtraNavType.getJsonParseString(extra)}")
    }

    internal fun NavGraphBuilder.addConsentForModifyPermitScreenToNavGraph(
        navController: NavHostController
    ) {
        composable(destination, arguments) {
            ConsentForModifyPermitView(
                navController = navController,
                extra = it.getExtraArg()
            )
        }
    }

    private fun NavBackStackEntry.getExtraArg(): ConsentForModifyPermitScreenExtra {
        val podPermitExtra = arguments?.let { ExtraNavType.get(it, EXTRA) }
        // This throws if the entry has no arguments or no extra, so this screen should only be
        // reached through navigateTo.
        return podPermitExtra!!
    }
}
