/*
 * Defines the navigation route for the plate center selection screen, whose single argument is a
 * PlateCenterSelectionViewExtra carried as JSON. Callers build the route with navigateTo, the
 * graph registers it through addPlateCenterSelectionViewScreenToNavGraph, and handlers read the
 * extra back from a back stack entry with getExtraArg.
 */
package com.cysaria.vldl.navigation.transferVehicleOwnerShip

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.navArgument
import androidx.navigation.compose.composable

import com.google.gson.Gson
import com.cysaria.common.dao.JsonNavType
import com.cysaria.navigation.NavigationCommand

object PlateCenterSelectionViewRoute : NavigationCommand {
    private const val EXTRA = "extra"
    private const val ROUTE = "PlateCenterSelectionViewRoute"

    // Declared before the arguments so the nav type is ready when the argument list is built
    internal val ExtraNavType = object : JsonNavType<PlateCenterSelectionViewExtra>(false) {
        // Gson fills PlateCenterSelectionViewExtra by matching JSON keys to its field names, so a
        // field rename changes what this accepts.
        override fun fromJsonParse(value: String): PlateCenterSelectionViewExtra =
            Gson().fromJson(value, PlateCenterSelectionViewExtra::class.java)

        override fun PlateCenterSelectionViewExtra.getJsonParse(): String = Gson().toJson(this)
    }

    override val arguments: List<NamedNavArgument> = listOf(
        navArgument(EXTRA) { type = ExtraNavType },
    )

    /**
     * The placeholder name must equal EXTRA so that the argument declared above matches the
     * segment navigateTo appends after the slash.
     */
    override val destination = "$ROUTE/{$EXTRA}"

    fun navigateTo(
        navController: NavController,
        extra: PlateCenterSelectionViewExtra,
    ) {
        navController.navigate("$ROUTE/${ExtraNavType.getJsonParseString(extra)}")
    }

    internal fun NavGraphBuilder.addPlateCenterSelectionViewScreenToNavGraph(navController: NavHostController) {
        composable(
            route = destination,
            arguments = arguments,
            content = PlateCenterSelectionContent(navController)
        )
    }

    /**
     * Throws a NullPointerException when the entry has no arguments bundle, so call it only on
     * entries for this route.
     */
    internal fun getExtraArg(navBackStackEntry: NavBackStackEntry): PlateCenterSelectionViewExtra = navBackStackEntry.arguments?.let {
        ExtraNavType[it, EXTRA]
    }!!
}
