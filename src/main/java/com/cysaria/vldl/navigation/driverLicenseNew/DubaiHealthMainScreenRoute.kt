/*
 * Registers and opens the main health screen of the new driving licence flow, handing it a
 * DubaiHealthMainScreenExtra through the back stack. navigateTo saves the extra on the current
 * entry before navigating, and the registered composable reads it from the previous entry; when
 * nothing is found the screen is not drawn. Back navigation goes through navigateUp on the latest
 * controller held in remembered state.
 */
package com.cysaria.vldl.navigation.driverLicenseNew

import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.drivingLicenseNew.dubaiHealth.main.DubaiHealthMainScreen
import com.cysaria.vldl.drivingLicenseNew.dubaiHealth.main.DubaiHealthMainScreenExtra

internal object DubaiHealthMainScreenRoute : NavigationCommand {
    override val destination: String = "DubaiHealthMainScreenRoute"
    private const val ROUTE = "DubaiHealthMainScreenRoute"
    private const val ARG_EXTRA = "DubaiHealthMainScreenRoute_extra"

    fun navigateTo(
        navController: NavController,
        extra: DubaiHealthMainScreenExtra,
    ) {
        // Saved before navigate so that, after the move, getArg finds it on the entry that is then
        // the previous one.
        NavControllerUtils.setValueInCurrentBackStack(
            navController = navController,
            key = ARG_EXTRA,
            value = extra,
        )
        navController.navigate(route = ROUTE)
    }

    internal fun NavGraphBuilder.addDubaiHealthMainScreenToNavGraph(
        navController: NavHostController,
    ) {
        // The route equals ROUTE, so navigateTo reaches this composable; back uses navigateUp
        // rather than popBackStack, and the screen also receives the controller directly for its
        // own navigation.
        composable(
            route = destination,
            arguments = arguments,
            content = {
                val navControllerState = rememberUpdatedState(navController)

                val onBack: () -> Unit = {
                    navControllerState.value.navigateUp()
                }

                getArg(navController = navControllerState.value)
                    ?.let { extra ->
                        DubaiHealthMainScreen(
                            navController = navController,
                            extra = extra,
                            onClickBackButton = onBack,
                        )
                    }
            },
        )
    }

    private fun getArg(navController: NavController): DubaiHealthMainScreenExtra? =
        NavControllerUtils.getValueFromPreviousBackStack(
            navController = navController,
            key = ARG_EXTRA,
        )
}
