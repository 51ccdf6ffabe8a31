/*
 * Provides navigation for the identity verification step of booking a driving test. It uses a
 * fixed route with no arguments, a navigateTo that pushes that route, and a graph builder that
 * shows BookDrivingTestIdentityVerificationScreen there.
 */
package com.cysaria.vldl.navigation.drivingTestScheduling

import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.navigation.bookOrChangeDrivingTest.BookDrivingTestIdentityVerificationScreenNavRoute
import com.cysaria.vldl.drivingTestScheduling.guest.BookDrivingTestIdentityVerificationScreen

object BookDrivingTestIdentityVerificationScreenRoute:
    BookDrivingTestIdentityVerificationScreenNavRoute {

    private const val ROUTE = "book_driving_test_identity_verification_screen"

    override val destination: String = ROUTE

    /**
     * The route takes no arguments, so the same string serves as the destination pattern and the
     * navigation target.
     */
    override fun navigateTo(navController: NavController) {
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addBookDrivingTestIdentityVerificationScreenToNavGraph(
        navController: NavHostController
    ) {
        composable(
            route = destination,
            arguments = arguments,
        ) {
            // Wrapping the controller in rememberUpdatedState makes the back button lambda use the
            // latest navController after recomposition, not the one captured at first composition.
            val currentNavController = rememberUpdatedState(navController)
            BookDrivingTestIdentityVerificationScreen(
                navController = currentNavController.value,
                onClickBackButton = { currentNavController.value.navigateUp() },
            )
        }
    }
}
