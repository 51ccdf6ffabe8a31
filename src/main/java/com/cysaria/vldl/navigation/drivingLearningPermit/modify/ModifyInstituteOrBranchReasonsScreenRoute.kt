/*
 * Registers and opens the screen where the user gives reasons for changing driving institute or
 * branch. navigateTo stores the extra on the current back stack entry and then navigates, and the
 * registered composable reads it from the previous entry, rendering nothing when it is missing.
 * Unlike the preview route, this screen receives the nav controller itself, so only the back
 * action is wired here.
 */
package com.cysaria.vldl.navigation.drivingLearningPermit.modify

import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.institute.ModifyInstituteOrBranchReasonsScreenExtra
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.institute.ModifyInstituteOrBranchReasonsScreen

object ModifyInstituteOrBranchReasonsScreenRoute : NavigationCommand {
    override val destination = ROUTE
    private const val ROUTE = "ModifyInstituteOrBranchReasonsScreenRoute"
    private const val ARG_EXTRA = "${ROUTE}_extra"


    fun navigateTo(
        navController: NavController,
        extra: ModifyInstituteOrBranchReasonsScreenExtra
    ) {
        // Order matters: setting the value after navigate would put it on the new entry instead of
        // the one getArg reads as previous.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(route = ROUTE)
    }


    internal fun NavGraphBuilder.addModifyInstituteOrBranchReasonsScreenToNavGraph(
        navController: NavHostController
    ) {
        composable(route = destination, arguments = arguments) {
            // rememberUpdatedState lets the back lambda and the argument lookup use the latest
            // controller passed in on recomposition.
            val rememberNavController = rememberUpdatedState(navController)
            val goBack: () -> Unit = {
                rememberNavController.value.navigateUp()
            }
            val data = getArg(rememberNavController.value)
            data?.let {
                ModifyInstituteOrBranchReasonsScreen(
                    navController = rememberNavController.value,
                    extra = data,
                    onClickBackButton = goBack
                )
            }
        }

    }

    private fun getArg(navController: NavController): ModifyInstituteOrBranchReasonsScreenExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack<ModifyInstituteOrBranchReasonsScreenExtra>(navController, ARG_EXTRA)
    }
}
