/*
 * Shows the driving institute selection screen for a modify flow and passes the chosen institute
 * on to the modify preview route. navigateTo stores a ChangeDrivingInstituteScreenExtra under
 * ARG_EXTRA and then navigates. The composable registered by
 * addModifyInstituteOrBranchScreenToNavGraph reads that extra back through getArg using the same
 * key. From the extra it builds the selection screen's input and, once an institute is picked, the
 * preview extra that pairs the current institute with the new one.
 */
package com.cysaria.vldl.navigation.drivingLearningPermit.modify

import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.utils.NavControllerUtils.getValueFromPreviousBackStack
import com.cysaria.common.utils.NavControllerUtils.setValueInCurrentBackStack
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.DrivingInstituteInfoSummaryModel
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.institute.preview.ModifyDrivingInstitutePreviewScreenExtra
import com.cysaria.vldl.drivingLicenseNew.newLicense.drivingInstitute.SelectDrivingInstituteScreen
import com.cysaria.vldl.drivingLicenseNew.newLicense.drivingInstitute.SelectDrivingInstituteScreenExtra

object ModifyInstituteOrBranchScreenRoute : NavigationCommand {
    override val destination: String = "ModifyInstituteOrBranchScreenRoute"
    private const val ARG_EXTRA = "ModifyInstituteOrBranchScreenRoute_extra"
    /**
     * ROUTE must keep the same text as destination, because navigate uses ROUTE while the
     * composable is registered under destination.
     */
    private const val ROUTE = "ModifyInstituteOrBranchScreenRoute"
    fun navigateTo(navController: NavController, extra: ChangeDrivingInstituteScreenExtra) {
        // The extra is stored before navigate is called, under the key that getArg later reads.
        navController.setValueInCurrentBackStack(ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addModifyInstituteOrBranchScreenToNavGraph(navController: NavHostController) {
        composable(
            route = destination, arguments = arguments,
        ) {
            // This is a State that always holds the latest controller, so the remembered lambdas
            // below can stay the same object and still act on the current controller.
            val issueNewStateViewModel = rememberUpdatedState(navController)

            val navigateUp: () -> Unit = remember(issueNewStateViewModel) {
                { issueNewStateViewModel.value.navigateUp() }
            }

            // Without a stored extra the screen draws nothing and simply returns from this
            // composition.
            val arg = getArg(navController = issueNewStateViewModel.value) ?: return@composable

            // The whole modify extra is passed along, so the selection screen carries the
            // original request.
            val extra = SelectDrivingInstituteScreenExtra(
                appReferenceNo = arg.appReferenceNo,
                guestLicensingAuth = arg.guestLicensingAuth,
                modifyInstituteExtra = arg
            )
            // The lambda is keyed on arg, so a new extra rebuilds it and the preview never sees a
            // stale fromDrivingInstitute or reference number.
            val onSelect: (DrivingInstituteInfoSummaryModel) -> Unit = remember(
                issueNewStateViewModel, arg
            ) {
                { toDrivingInstitute ->

                    ModifyDrivingInstitutePreviewScreenRoute.navigateTo(
                        issueNewStateViewModel.value, ModifyDrivingInstitutePreviewScreenExtra(
                            guestLicensingAuth = arg.guestLicensingAuth,
                            appReferenceNo = arg.appReferenceNo,
                            fromDrivingInstitute = arg.fromDrivingInstitute,
                            toDrivingInstitute = toDrivingInstitute,
                        )
                    )
                }
            }
            SelectDrivingInstituteScreen(
                extra = extra, onClickBackButton = navigateUp, onClickNextButton = onSelect
            )
        }
    }

    internal fun getArg(navController: NavController): ChangeDrivingInstituteScreenExtra? {
        return navController.getValueFromPreviousBackStack(
            ARG_EXTRA
        )
    }
}
