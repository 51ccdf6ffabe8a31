/*
 * Starts the vehicle-renewal flow: it picks which screen to open from flags on a RenewVehicleExtra
 * and registers all ten flow screens in one nested navigation graph. navigateTo delegates to the
 * chosen screen's own navigateTo, which carries the extra along. The graph's route is this
 * object's destination, and its start destination is the choose-vehicle screen.
 */
package com.cysaria.vldl.navigation.renewVehicle

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.navigation

import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.navigation.renewVehicle.RenewVehicleMainScreenNavRoute

internal object RenewVehicleMainScreenRoute : RenewVehicleMainScreenNavRoute {
    private const val ROUTE = "renew_vehicle_main_screen"

    override val destination: String = ROUTE

    /**
     * Holds the destination strings of the same ten screens registered in
     * addRenewVehicleScreensToNavGraph. A screen added to the graph but not listed here is absent
     * from this set.
     */
    internal val hideTopBarAndBottomBar: Set<String> = setOf(
        RenewVehicleIdentityVerificationScreenRoute.destination,
        RenewVehicleChooseVehicleScreenRoute.destination,
        RenewVehicleMainStepsScreenRoute.destination,
        RenewVehicleSelectCenterScreenRoute.destination,
        RenewVehicleChangePlateDesignScreenRoute.destination,
        RenewVehiclePaymentStatusScreenRoute.destination,
        RenewVehiclePaymentMethodScreenRoute.destination,
        RenewVehiclePaymentWebViewScreenRoute.destination,
        RenewVehicleUpdateInformationScreenRoute.destination,
        RenewVehicleReplaceLostPlateScreenRoute.destination,
    )

    /**
     * Flags are checked in a fixed order and the first true one wins. An extra with both
     * moveToIdentityVerificationScreen and moveToChooseVehicleListScreen set opens only identity
     * verification. With none of the three flags set, the main steps screen opens.
     */
    override fun navigateTo(navController: NavController, extra: RenewVehicleExtra) {
        if (extra.moveToIdentityVerificationScreen) {
            RenewVehicleIdentityVerificationScreenRoute.navigateTo(navController, extra)
            return
        }
        if (extra.moveToChooseVehicleListScreen) {
            RenewVehicleChooseVehicleScreenRoute.navigateTo(navController, extra)
            return
        }
        if(extra.moveToPaymentStatusScreen) {
            RenewVehiclePaymentStatusScreenRoute.navigateTo(navController, extra)
            return
        }
        RenewVehicleMainStepsScreenRoute.navigateTo(navController, extra)
    }

    internal fun NavGraphBuilder.addRenewVehicleScreensToNavGraph(navController: NavHostController) {
        // Navigating to this graph's route lands on the choose-vehicle screen, not on a screen
        // chosen by navigateTo, which navigates to the individual routes instead.
        navigation(
            startDestination = RenewVehicleChooseVehicleScreenRoute.destination,
            route = destination,
            builder = {
                with(RenewVehicleIdentityVerificationScreenRoute) {
                    // with puts the route object in scope as receiver. Each register function is
                    // an extension on NavGraphBuilder declared inside its route object, so it
                    // needs both receivers.
                    addRenewVehicleIdentityVerificationScreenToNavGraph(navController)
                }

                with(RenewVehicleChooseVehicleScreenRoute) {
                    addRenewVehicleChooseVehicleScreenToNavGraph(navController)
                }
                with(RenewVehicleMainStepsScreenRoute){
                    addRenewVehicleMainStepsScreenToNavGraph(navController)
                }
                with(RenewVehicleSelectCenterScreenRoute){
                    addRenewVehicleSelectCenterScreen(navController)
                }
                with(RenewVehicleChangePlateDesignScreenRoute){
                    addRenewVehicleChangePlateDesignScreenToNavGraph(navController)
                }

                with(RenewVehiclePaymentStatusScreenRoute){
                    addRenewVehiclePaymentStatusScreenToNavGraph(navController)
                }

                with(RenewVehiclePaymentMethodScreenRoute){
                    addRenewVehiclePaymentMethodScreenToNavGraph(navController)
                }

                with(RenewVehiclePaymentWebViewScreenRoute){
                    addRenewVehiclePaymentWebViewScreenToNavGraph(navController)
                }
                with(RenewVehicleUpdateInformationScreenRoute){
                    addRenewVehicleUpdateInformationScreenToNavGraph(navController)
                }
                with(RenewVehicleReplaceLostPlateScreenRoute){
                    addRenewVehicleReplaceLostPlateScreenToNavGraph(navController)
                }


            }
        )

    }
}
