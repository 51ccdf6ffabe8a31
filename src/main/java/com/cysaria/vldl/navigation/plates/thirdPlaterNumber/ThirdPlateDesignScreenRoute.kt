/*
 * Registers and opens the third plate design screen, handing its string extra over through back
 * stack state instead of the route. navigateTo stores the extra under ARG_EXTRA and then
 * navigates. The graph entry reads the extra back from the previous back stack entry and builds
 * the screen with a Hilt view model.
 */
package com.cysaria.vldl.navigation.plates.thirdPlaterNumber

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import unnamed.ThirdPlateDesignScreen
import com.cysaria.vldl.plates.thirdPlateNumber.thirdPlateDesign.ThirdPlateDesignViewModel

object ThirdPlateDesignScreenRoute : NavigationCommand {
    /**
     * ROUTE is a compile-time constant, so it already has its value here even though it is
     * declared below.
     */
    override val destination: String = ROUTE
    private const val ROUTE = "ThirdPlateDesignScreen"
    private const val ARG_EXTRA = "ThirdPlateDesignScreen_extra"

    fun navigateTo(navController: NavController, extra: String) {
        // This must run before navigate so the value sits on the entry that becomes the previous
        // one for this screen.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addThirdPlateDesignRouteToNavGraph(
        navController: NavController
    ) {
        composable(destination) {
            val currentNavController by rememberUpdatedState(navController)
            // Nothing is shown until the previous screen has stored the extra
            val extra = getExtraArg(currentNavController) ?: return@composable
            // hiltViewModel scopes this view model to the destination's back stack entry.
            val viewModel: ThirdPlateDesignViewModel = hiltViewModel()
            ThirdPlateDesignScreen(
                navController = navController,
                viewModel = viewModel,
                extra
            )
        }
    }

    private fun getExtraArg(navController: NavController): String? {
        return NavControllerUtils
            .getValueFromPreviousBackStack(navController, ARG_EXTRA)
    }
}
