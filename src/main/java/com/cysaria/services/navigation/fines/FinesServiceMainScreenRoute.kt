/*
 * Builds the fines section as one nested navigation graph and groups its destinations into a set
 * of screens that hide the top and bottom bars. addFinesServiceScreensToNavGraph opens a nested
 * graph under the route FinesServiceMainScreen and starts it at the who-was-driving screen. It
 * then asks each screen route object to register itself against the same NavHostController. The
 * set and the registrations cover the same seven destinations, so adding a screen to only one of
 * them makes the two lists differ.
 */
package com.cysaria.services.navigation.fines

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.navigation

import com.cysaria.navigation.NavigationCommand
import com.cysaria.services.navigation.fines.payment.FinesPaymentMethodsScreenRoute
import com.cysaria.services.navigation.fines.payment.FinesPaymentResultScreenRoute
import com.cysaria.services.navigation.fines.payment.FinesPaymentSummaryScreenRoute
import com.cysaria.services.navigation.fines.payment.FinesPaymentWebViewScreenRoute

object FinesServiceMainScreenRoute : NavigationCommand {

    override val destination = "FinesServiceMainScreen"

    /**
     * Holds bare destination strings, so lookups match only the exact route string each route
     * object exposes as destination.
     */
    internal val hideTopBarAndBottomBar = setOf(
        DeclareWhoDrivingBlackPointsScreenRoute.destination,
        PendingWaitingApprovalBlackPointScreenRoute.destination,
        AssignSomeOneElseScreenRoute.destination,
        // Fines Payment routes
        FinesPaymentSummaryScreenRoute.destination,
        FinesPaymentMethodsScreenRoute.destination,
        FinesPaymentWebViewScreenRoute.destination,
        FinesPaymentResultScreenRoute.destination,
    )

    internal fun NavGraphBuilder.addFinesServiceScreensToNavGraph(navController: NavHostController) {
        // Navigating to FinesServiceMainScreen enters this graph and shows its start destination,
        // the who-was-driving screen, first.
        this.navigation(
            startDestination = DeclareWhoDrivingBlackPointsScreenRoute.destination,
            route = destination
        ) {
            // Each add function is an extension on NavGraphBuilder declared inside its route
            // object. with supplies the object as receiver, while the navigation block supplies
            // the builder the screens are added to.
            with(DeclareWhoDrivingBlackPointsScreenRoute) {
                addDeclareWhoDrivingBlackPointsScreenToNavGraph(
                    navController = navController
                )
            }
            with(AssignSomeOneElseScreenRoute) {
                addAssignSomeOneElseScreenToNavGraph(navController = navController)
            }
            with(PendingWaitingApprovalBlackPointScreenRoute) {
                addPendingWaitingApprovalBlackPointScreenToNavGraph(navController)
            }
            // FINES Payment screens
            with(FinesPaymentSummaryScreenRoute) {
                addFinesPaymentSummaryScreenToNavGraph(navController)
            }
            with(FinesPaymentMethodsScreenRoute) {
                addFinesPaymentMethodsScreenToNavGraph(navController)
            }
            with(FinesPaymentWebViewScreenRoute) {
                addFinesPaymentWebViewScreenToNavGraph(navController)
            }
            with(FinesPaymentResultScreenRoute) {
                addFinesPaymentResultScreenToNavGraph(navController)
            }
        }
    }
}
