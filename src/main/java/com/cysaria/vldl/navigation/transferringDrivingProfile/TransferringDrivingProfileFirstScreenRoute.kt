/*
 * Adds a Compose navigation destination for TransferringDrivingProfileFirstScreen and passes it an
 * extra object through the back stack rather than in the route string. navigateTo stores the extra
 * before navigating, and the destination reads it back with getArg from the entry below it. If the
 * extra is absent, the destination renders nothing.
 */
package com.cysaria.vldl.navigation.transferringDrivingProfile

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.transferringDrivingProfile.firstScreen.TransferringDrivingProfileFirstScreen

object TransferringDrivingProfileFirstScreenRoute : NavigationCommand {

    private const val ROUTE = "TransferringDrivingProfileFirstScreen"
    /**
     * Back stack key derived from the route, giving "TransferringDrivingProfileFirstScreen_extra";
     * navigateTo and getArg must use this same key.
     */
    private const val ARG_EXTRA = "${ROUTE}_extra"

    override val destination: String = ROUTE

    fun navigateTo(
        navController: NavController,
        extra: TransferringDrivingProfileFirstScreenExtra
    ) {
        // Set before navigate so the value sits on the caller's entry, which becomes the previous
        // entry that getArg reads.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addTransferringDrivingProfileFirstScreenToNavGraph(navController: NavHostController) {
        composable(route = destination) {
            val localNavController by rememberUpdatedState(navController)
            val onClickBackButton: () -> Unit = {
                localNavController.navigateUp()
            }
            // Nothing is shown when the previous screen did not pass its extra
            val extra = getArg(localNavController) ?: return@composable
            TransferringDrivingProfileFirstScreen(
                navController = localNavController,
                onClickBackButton = onClickBackButton,
                extra = extra
            )
        }
    }

    /**
     * Returns null when the previous entry holds no value under the key.
     */
    internal fun getArg(navController: NavController): TransferringDrivingProfileFirstScreenExtra? =
        NavControllerUtils.getValueFromPreviousBackStack<TransferringDrivingProfileFirstScreenExtra>(
            navController,
            ARG_EXTRA
        )
}
