/*
 * Registers and opens the active theory test phase screen, carrying an
 * ActiveTheoryTestPhaseMainExtra as a JSON path segment. navigateTo turns the extra into a string
 * through ExtraNavType and appends it to the route. When the destination is shown, getExtraArg
 * reads the same argument back through ExtraNavType and passes the decoded object to
 * ActiveTheoryTestPhaseScreen. Both sides must use the same EXTRA key and the same Gson mapping.
 */
package com.cysaria.vldl.navigation.drivingTestScheduling

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.google.gson.Gson
import com.cysaria.common.dao.JsonNavType
import com.cysaria.navigation.bookOrChangeDrivingTest.ActiveTheoryTestPhaseMainExtra
import com.cysaria.navigation.bookOrChangeDrivingTest.ActiveTheoryTestPhaseMainScreenNavRoute
import com.cysaria.vldl.drivingTestScheduling.main.ActiveTheoryTestPhaseScreen

object ActiveTheoryTestPhaseMainScreenRoute: ActiveTheoryTestPhaseMainScreenNavRoute {

    private const val ROUTE = "active_phase"
    private const val EXTRA = "extra"

    /**
     * Each call builds a new Gson, and both directions use the same class, so navigateTo and
     * getExtraArg agree on the format.
     */
    private val ExtraNavType = object : JsonNavType<ActiveTheoryTestPhaseMainExtra>(false) {
        override fun ActiveTheoryTestPhaseMainExtra.getJsonParse(): String {
            return Gson().toJson(this)
        }

        override fun fromJsonParse(value: String): ActiveTheoryTestPhaseMainExtra {
            return Gson().fromJson(value, ActiveTheoryTestPhaseMainExtra::class.java)
        }
    }

    /**
     * The {extra} placeholder must equal EXTRA, because getExtraArg looks the value up under that
     * key.
     */
    override val destination: String = "$ROUTE/{$EXTRA}"

    override fun navigateTo(navController: NavController, extra: ActiveTheoryTestPhaseMainExtra) {
        val extraJson = ExtraNavType.getJsonParseString(extra)
        navController.navigate("$ROUTE/$extraJson")
    }

    internal fun NavGraphBuilder.addActiveTheoryTestPhaseMainScreenToNavGraph(
        navController: NavHostController
    ) {
        composable(
            route = destination,
            arguments = arguments,
        ) { backStack ->
            getExtraArg(backStack)?.let {
                // If no extra can be read, nothing is drawn.
                ActiveTheoryTestPhaseScreen(
                    navController = navController,
                    extra = it
                )
            }
        }
    }

    /**
     * Returns null when the back stack entry has no argument bundle.
     */
    private fun getExtraArg(navBackStackEntry: NavBackStackEntry): ActiveTheoryTestPhaseMainExtra? {
        return navBackStackEntry.arguments?.let {
            ExtraNavType.get(it, EXTRA)
        }
    }

}
