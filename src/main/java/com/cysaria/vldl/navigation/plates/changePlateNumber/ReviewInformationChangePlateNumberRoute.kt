/*
 * Registers the plate-number change review screen in the nav graph and opens it with a string
 * extra carried through the back stack instead of the route. navigateTo stores the extra on the
 * current entry and then navigates. When the destination composes, getExtraArg reads the value
 * back from the previous entry, which is the entry that was current at store time.
 */
package com.cysaria.vldl.navigation.plates.changePlateNumber

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.plates.changingThePlateNumber.reviewInformation.ReviewChangePlateNumberScreen
import com.cysaria.vldl.plates.changingThePlateNumber.reviewInformation.ReviewInformationViewModel

object ReviewInformationChangePlateNumberRoute : NavigationCommand {
    override val destination = "reviewInformationChangePlateNumber"
    private const val ARG_EXTRA = "reviewInformationChangePlateNumber_extra"
    private const val ROUTE = "reviewInformationChangePlateNumber"
    fun navigateTo(navController: NavController, extra: String) {
        // The value must be stored before navigate, because once navigate runs the current entry
        // becomes this destination and getExtraArg would not find the value on the previous entry.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        // ROUTE holds the same string as destination, so this reaches the composable registered
        // below.
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addReviewInformationChangePlateNumberToNavGraph(navController: NavHostController) {
        composable(destination) {
            // Reads the latest navController given to this composable instead of the one captured
            // when the lambda was first built.
            val currentNavController by rememberUpdatedState(navController)
            // Nothing is shown when no extra was passed from the previous screen
            val extra = getExtraArg(navController = currentNavController) ?: return@composable
            val viewModel = hiltViewModel<ReviewInformationViewModel>()
            ReviewChangePlateNumberScreen(navController, viewModel, extra)
        }
    }

    private fun getExtraArg(navController: NavController): String? {
        // When the lookup returns null, the nullable cast yields null. A stored value of any other
        // type would throw ClassCastException.
        return NavControllerUtils.getValueFromPreviousBackStack(navController, ARG_EXTRA) as String?
    }
}
