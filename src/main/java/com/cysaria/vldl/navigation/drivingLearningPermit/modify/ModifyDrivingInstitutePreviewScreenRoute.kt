/*
 * Registers and opens the institute-change preview screen in the learning-permit modification
 * flow. navigateTo stores the screen's extra on the current back stack entry and then navigates,
 * and the registered composable reads it back from the previous entry, so the caller's entry must
 * sit directly below this one. Back goes up one level; Next pops back to the parent and opens the
 * pending-application status screen with the licensing authority and reference number from the
 * extra.
 */
package com.cysaria.vldl.navigation.drivingLearningPermit.modify

import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.institute.preview.ModifyDrivingInstitutePreviewScreen
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.institute.preview.ModifyDrivingInstitutePreviewScreenExtra
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.pendingApplication.ModifyLearningPermitPendingApplicationStatusScreenExtra

object ModifyDrivingInstitutePreviewScreenRoute : NavigationCommand {
    override val destination = ROUTE
    private const val ROUTE = "ModifyDrivingInstitutePreviewScreenRoute"
    /**
     * The key is prefixed with this route's name, so it differs from the keys of other routes
     * built the same way.
     */
    private const val ARG_EXTRA = "${ROUTE}_extra"


    fun navigateTo(
        navController: NavController,
        extra: ModifyDrivingInstitutePreviewScreenExtra
    ) {
        // This must run before navigate: the value goes on the entry that is current now, which
        // becomes the previous entry that getArg reads.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(route = ROUTE)
    }


    internal fun NavGraphBuilder.addModifyDrivingInstitutePreviewScreenToNavGraph(
        navController: NavHostController
    ) {
        composable(route = destination) {
            val rememberNavController = rememberUpdatedState(navController)
            val goBack: () -> Unit = {
                rememberNavController.value.navigateUp()
            }
            val data = getArg(rememberNavController.value)
            // If no extra is found, nothing is drawn for this destination.
            data?.let {
                // The pop comes first so that navigateTo stores the new extra on the entry left on
                // top, which the status screen then reads as its previous entry.
                val continueToNext: () -> Unit = {
                    NavControllerUtils.popBackStackOfParent(rememberNavController.value)
                    ModifyLearningPermitPendingApplicationStatusScreenRoute.navigateTo(
                        rememberNavController.value,
                        ModifyLearningPermitPendingApplicationStatusScreenExtra(
                            licensingAuth = data.guestLicensingAuth,
                            appReferenceNo = data.appReferenceNo,
                        )
                    )
                }
                ModifyDrivingInstitutePreviewScreen(
                    extra = data,
                    onClickBackButton = goBack,
                    onClickNextButton = continueToNext
                )
            }

        }

    }

    private fun getArg(navController: NavController): ModifyDrivingInstitutePreviewScreenExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack<ModifyDrivingInstitutePreviewScreenExtra>(navController, ARG_EXTRA)
    }
}
