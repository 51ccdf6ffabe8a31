/*
 * Declares a Compose destination for TagActivationSuccessScreen that carries an
 * ActiveTagSuccessExtra in its path. navigateTo turns the extra into JSON with Gson and appends it
 * to the base route. The graph registration matches that segment against the {extra} placeholder,
 * and getExtraArg reads it back through the same JSON nav type when the screen is composed.
 */
package com.cysaria.services.navigation.tag_activation

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.google.gson.Gson
import com.cysaria.common.dao.JsonNavType
import com.cysaria.navigation.servicesRoutes.ActiveTagSuccessExtra
import com.cysaria.navigation.servicesRoutes.ActiveTagSuccessNavRoute
import com.cysaria.services.salik.activeTag.success.TagActivationSuccessScreen

object ActiveTagSuccessScreenRoute: ActiveTagSuccessNavRoute {
    private const val ROUTE = "active_tag_success_screen"
    /**
     * Expands to "active_tag_success_screen/{extra}". EXTRA is a compile-time constant, so using
     * it before its declaration is fine.
     */
    override val destination = "$ROUTE/{$EXTRA}"

    private const val EXTRA = "extra"

    private val ExtraNavType = object : JsonNavType<ActiveTagSuccessExtra>(false) {
        override fun fromJsonParse(value: String): ActiveTagSuccessExtra {
            return Gson().fromJson(value, ActiveTagSuccessExtra::class.java)
        }

        override fun ActiveTagSuccessExtra.getJsonParse(): String {
            return Gson().toJson(this)
        }

    }

    override fun navigateTo(navController: NavController, extra: ActiveTagSuccessExtra) {
        navController.navigate("$ROUTE/${ExtraNavType.getJsonParseString(extra)}")
    }

    internal fun NavGraphBuilder.addActiveTagSuccessScreenToNavGraph(navController: NavHostController) {
        composable(route = destination, arguments = arguments) {
            TagActivationSuccessScreen(
                navController, getExtraArg(it)
            )
        }
    }

    private fun getExtraArg(navBackStackEntry: NavBackStackEntry): ActiveTagSuccessExtra {
        val extra = navBackStackEntry.arguments?.let { ExtraNavType.get(it, EXTRA) }
        // Throws if the bundle or the parsed extra is null, so the screen is never composed
        // without an extra.
        return extra!!
    }


}
