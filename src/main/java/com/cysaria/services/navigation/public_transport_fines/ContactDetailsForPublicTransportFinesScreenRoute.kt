/*
 * Opens the guest-mode contact details screen for public transport fines, carrying its extra
 * inside the route itself. navigateTo turns a ContactDetailsForPublicTransportFinesViewExtra into
 * a JSON string with Gson and appends it as the single path argument. The navArgument ties that
 * path segment to the custom JsonNavType, so the navigation library can rebuild the object.
 * getExtraArg then reads it from the back stack entry for the screen.
 */
package com.cysaria.services.navigation.public_transport_fines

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
import com.cysaria.services.fines.pay_public_fines.contact_details_for_guest_mode.ContactDetailForGuestModeScreen

object ContactDetailsForPublicTransportFinesScreenRoute : NavigationCommand {
    private const val ROUTE = "ContactDetailsForPublicTransportFinesViewRoute"
    private const val EXTRA = "extra"

    /**
     * The pattern is "ContactDetailsForPublicTransportFinesViewRoute/{extra}". The placeholder
     * name must match EXTRA, or the argument cannot be found.
     */
    override val destination = "$ROUTE/{$EXTRA}"

    private val ExtraNavType =
        object : JsonNavType<ContactDetailsForPublicTransportFinesViewExtra>(false) {
            override fun fromJsonParse(value: String): ContactDetailsForPublicTransportFinesViewExtra {
                // A new Gson instance builds the extra from the JSON, and malformed JSON makes
                // fromJson throw JsonSyntaxException.
                return Gson().fromJson(
                    value,
                    ContactDetailsForPublicTransportFinesViewExtra::class.java
                )
            }

            override fun ContactDetailsForPublicTransportFinesViewExtra.getJsonParse(): String {
                return Gson().toJson(this)
            }
        }

    override val arguments: List<NamedNavArgument> = listOf(
        navArgument(EXTRA) { type = ExtraNavType }
    )

    fun navigateTo(
        navController: NavController,
        extra: ContactDetailsForPublicTransportFinesViewExtra
    ) {
        navController.navigate("$ROUTE/${ExtraNavType.getJsonParseString(extra)}")
    }

    internal fun NavGraphBuilder.addContactDetailsForPublicTransportFinesToNavGraph(navController: NavHostController) {
        composable(
            destination
        ) {
            ContactDetailForGuestModeScreen(
                navController = navController,
                extra = getExtraArg(it)
            )
        }
    }

    internal fun getExtraArg(navBackStackEntry: NavBackStackEntry): ContactDetailsForPublicTransportFinesViewExtra {
        // If the entry has no arguments bundle, the !! throws NullPointerException, so this screen
        // cannot open without its extra.
        return navBackStackEntry.arguments?.let {
            ExtraNavType.get(it, EXTRA)
        }!!
    }
}
