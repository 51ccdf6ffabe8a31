/*
 * Defines the select-service destination of the vehicle-registration flow. It implements the
 * flow's navigation contract by forwarding each navigation step to the route object of the target
 * screen, with the same VehicleRegistrationExtra. In every case the extra travels the same way: it
 * is stored on the current back stack entry under a route-specific key, then the target is
 * navigated to and reads the extra from its previous entry. It also exposes a set of destination
 * strings that groups this screen with the related registration and possession screens.
 */
package com.cysaria.vldl.navigation.vehicleregistration

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.vehicleregistration.VehicleRegistrationMainScreenNavRoute
import com.cysaria.vldl.vehicleregistration.selectservice.SelectServiceVM
import com.cysaria.vldl.vehicleregistration.selectservice.VehicleRegistrationMainSelectServiceScreen

object VehicleRegistrationMainSelectServiceScreenRoute: VehicleRegistrationMainScreenNavRoute {

    private const val ROUTE = "VehicleRegistrationMainSelectServiceScreen"
    /**
     * This evaluates to "VehicleRegistrationMainSelectServiceScreenextra". It differs from the
     * import screen's key, so values stored for different routes do not overwrite each other.
     */
    private const val ARG_EXTRA = "${ROUTE}extra"

    override val destination = ROUTE

    /**
     * Holds destination strings, so a route string can be tested against it with contains, which
     * uses string equality.
     */
    internal val hideTopBarAndBottomBar = setOf(
        destination,
        VehicleRegistrationSelectSourceScreenRoute.destination,
        VehicleRegistrationMainStepsScreenRoute.destination,
        VehicleRegistrationSelectCenterScreenRoute.destination,
        VehicleRegistrationVehicleListScreenRoute.destination,
        VehicleRegistrationPaymentMethodScreenRoute.destination,
        VehicleRegistrationPaymentMethodScreenRoute.destination,
        VehicleRegistrationPaymentWebViewScreenRoute.destination,
        VehicleRegistrationImportCertificateScreenRoute.destination,
        VehicleRegistrationPaymentStatusScreenRoute.destination,
        VehicleRegistrationTransferExportCertificateScreenRoute.destination,
        PossessionImportScreenRoute.destination,
        PossessionNonRegisteredMainScreenRoute.destination,
        PossessionTransferCertificateRoute.destination,
        PossessionMainStepsScreenRoute.destination,
        RejectedDocumentScreenRoute.destination,
        VehicleRegistrationProfileRegistrationScreenRoute.destination,
    )

    override fun navigateTo(navController: NavController, extra: VehicleRegistrationExtra) {
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    /**
     * The three forwarding methods pass the extra on unchanged, and each target route does its own
     * storing and navigation.
     */
    override fun navigateToMainSteps(navController: NavController,extra: VehicleRegistrationExtra) {
        VehicleRegistrationMainStepsScreenRoute.navigateTo(navController,extra)
    }

    override fun navigateToCenterScreen(navController: NavController,extra: VehicleRegistrationExtra) {
        VehicleRegistrationSelectCenterScreenRoute.navigateTo(navController,extra)
    }

    override fun navigateToPaymentPendingStatus(navController: NavController,extra: VehicleRegistrationExtra) {
        VehicleRegistrationPaymentStatusScreenRoute.navigateTo(navController,extra)
    }

    internal fun NavGraphBuilder.addVehicleRegistrationMainSelectServiceScreenToNavGraph(
        navController: NavHostController,
    ) {
        composable(destination, arguments = arguments) {
            val currentNavController by rememberUpdatedState(navController)
            // The explicit () -> Unit type discards the Boolean from navigateUp, and
            // rememberUpdatedState keeps the lambda pointing at the latest controller.
            val onClickBackButton: () -> Unit = { currentNavController.navigateUp() }
            // The screen is not shown when no extra was passed by the previous entry
            val extra = getArgExtra(navController)?: return@composable
            // The arguments here are view model, controller, extra, then back action. The import
            // screen instead takes the back action before the extra.
            VehicleRegistrationMainSelectServiceScreen(
                hiltViewModel<SelectServiceVM>(),
                navController,
                extra,
                onClickBackButton
            )
        }
    }

    private fun getArgExtra(navController: NavController): VehicleRegistrationExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack<VehicleRegistrationExtra?>(
            navController,
            ARG_EXTRA
        )
    }

}
