/*
 * Declares the plate delivery route, whose one path segment carries a JSON-encoded
 * PlateDeliveryScreenRouteViewExtra, and registers it on a graph. The registered screen gets its
 * own Hilt view model plus back and next callbacks, and it takes no extra itself. Only two fields
 * of the extra reach the next step.
 */
package com.cysaria.vldl.navigation.transferVehicleOwnerShip

import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.cysaria.common.dao.JsonNavType
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.changeVehicleOwnership.plateReturnMethod.ChangeVehicleOwnershipPlateReturnMethodScreen
import com.google.gson.Gson

/**
 * The plate delivery (plate return method) step of the ownership transfer: the journey's
 * delivery methods for returning the plates; Proceed opens the plate centre selection with the
 * same user type and delivery category.
 */
object PlateDeliveryScreenRoute : NavigationCommand {
    private const val ROUTE = "vehicle_ownership_plate_delivery"
    private const val EXTRA = "extra"

    /**
     * A route like vehicle_ownership_plate_delivery/ followed by the encoded JSON matches; one
     * without the segment does not.
     */
    override val destination = "$ROUTE/{$EXTRA}"

    /**
     * The extra travels in the route as Uri-encoded JSON.
     */
    private val ExtraNavType = object : JsonNavType<PlateDeliveryScreenRouteViewExtra>(false) {
        override fun fromJsonParse(value: String): PlateDeliveryScreenRouteViewExtra = Gson().fromJson(value, PlateDeliveryScreenRouteViewExtra::class.java)

        override fun PlateDeliveryScreenRouteViewExtra.getJsonParse(): String = Gson().toJson(this)
    }

    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument(EXTRA) { type = ExtraNavType })

    fun navigateTo(navController: NavController, extra: PlateDeliveryScreenRouteViewExtra) {
        navController.navigate("$ROUTE/${ExtraNavType.getJsonParseString(extra)}")
    }

    /**
     * Unlike the sibling routes, this takes the builder as a parameter, so a NavHost builder calls
     * it as addPlateDeliveryScreenToNavGraph(this, navController).
     */
    internal fun addPlateDeliveryScreenToNavGraph(navGraphBuilder: NavGraphBuilder, navController: NavHostController) {
        navGraphBuilder.composable(route = destination, arguments = arguments) { navBackStackEntry ->
            val extra = navBackStackEntry.getExtraArg() ?: return@composable
            // Back calls navigateUp, popping this entry. Next builds the plate centre extra,
            // turning a null userType into an empty string and copying deliveryCategory as is. The
            // Hilt view model here is scoped to this back stack entry and lives until the entry is
            // popped.
            ChangeVehicleOwnershipPlateReturnMethodScreen(
                onClickBackButton = { navController.navigateUp() },
                onClickNextButton = {
                    PlateCenterSelectionViewRoute.navigateTo(
                        navController,
                        PlateCenterSelectionViewExtra(
                            userType = extra.userType.orEmpty(),
                            deliveryCategory = extra.deliveryCategory
                        )
                    )
                },
                viewModel = hiltViewModel()
            )
        }
    }

    /**
     * Null when the entry has no bundle; the destination then renders nothing.
     */
    private fun NavBackStackEntry.getExtraArg(): PlateDeliveryScreenRouteViewExtra? =
        arguments?.let { ExtraNavType.get(it, EXTRA) }
}
