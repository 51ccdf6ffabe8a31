/*
 * Registers the screen where the user picks how a plate is returned when cancelling a vehicle
 * registration, and opens it from other screens. A caller's navigateTo first stores the screen
 * extra on the current back stack entry under ARG_EXTRA, then navigates to the route. The
 * composable added by the NavGraphBuilder extension reads that extra back from the previous entry,
 * which is the caller's, and draws nothing if no extra is found. The delivery type string the
 * screen reports picks the next route, and the same extra is passed on to it.
 */
package com.cysaria.vldl.navigation.cancel_vehicle_registration

import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationMainScreenNavRoute
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.vldl.cancel_vehicle_registration.plateReturnMethod.CancelVehicleRegistrationPlateReturnMethodScreen
import com.cysaria.vldl.cancel_vehicle_registration.plateReturnMethod.CancelVehicleRegistrationPlateReturnMethodScreenViewModel

/**
 * Route for selecting the plate delivery method in cancel vehicle registration flow.
 */
object SelectDeliveryTypeForCancellationRoute: CancelVehicleRegistrationMainScreenNavRoute {
    /**
     * Holds the same string as ROUTE, so the route registered in the graph and the one navigateTo
     * targets match; changing one without the other would leave navigation without a destination.
     */
    override val destination: String = "select_plate_delivery_for_cancel_registration"
    private const val ROUTE = "select_plate_delivery_for_cancel_registration"
    private const val ARG_EXTRA = "select_plate_delivery_for_cancel_registration_extra"

    override fun navigateTo(
        navController: NavController,
        extra: CancelVehicleRegistrationScreenExtra
    ) {
        // Must run before navigate: once navigation happens, this entry becomes the previous one,
        // which is where getExtraArg looks.
        NavControllerUtils.setValueInCurrentBackStack(
            navController = navController,
            key = ARG_EXTRA,
            value = extra,
        )
        navController.navigate(route = ROUTE)
    }

    internal fun NavGraphBuilder.addSelectDeliveryTypeCancelRegistrationToNavGraph(navController: NavHostController) {
        composable(
            route = destination,
            arguments = arguments,
            content = {
                val navControllerState = rememberUpdatedState(navController)

                val onDeliveryTypeSelected = { deliveryType: String, extra: CancelVehicleRegistrationScreenExtra ->
                    when (deliveryType) {
                        "centers" -> {
                            // Only "centers" and "aramex" lead anywhere; any other string falls
                            // through the when and the user stays on this screen.
                            ChooseServiceCenterViewRoute.navigateTo(
                                navController = navController,
                                extra = extra,
                            )
                        }
                        "aramex" -> {
                            // The extra handed back by the screen goes on unchanged, and the next
                            // route stores it on this entry for its own destination.
                            SelectCourierDeliveryMethodForCancellationRoute.navigateTo(
                                navController = navController,
                                extra = extra,
                            )
                        }
                    }
                }

                val onBack: () -> Unit = {
                    navControllerState.value.popBackStack()
                }

                getExtraArg(navController = navControllerState.value)?.let { extra ->
                    val selectPlateDeliveryMethodScreenViewModel: CancelVehicleRegistrationPlateReturnMethodScreenViewModel = hiltViewModel()
                    // Reached only when an extra was found; hiltViewModel gives a ViewModel scoped
                    // to this destination's back stack entry.
                    CancelVehicleRegistrationPlateReturnMethodScreen(
                        onBackPressed = onBack,
                        onDeliveryTypeSelected = onDeliveryTypeSelected,
                        extra = extra,
                        selectPlateDeliveryMethodScreenViewModel = selectPlateDeliveryMethodScreenViewModel
                    )
                }
            }
        )
    }

    /**
     * A null result here makes the composable render nothing at all.
     */
    private fun getExtraArg(navController: NavController): CancelVehicleRegistrationScreenExtra? =
        NavControllerUtils.getValueFromPreviousBackStack(
            navController = navController,
            key = ARG_EXTRA,
        )

    /**
     * Its constant names match the two strings handled in onDeliveryTypeSelected.
     */
    enum class DeliveryTypeForCancel {
        centers,
        aramex
    }
}
