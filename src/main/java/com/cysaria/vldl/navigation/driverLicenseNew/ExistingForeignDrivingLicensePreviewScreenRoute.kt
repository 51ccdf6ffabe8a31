/*
 * Routes to the existing foreign driving licence preview screen and hands the confirmed licence
 * model back to the caller. The caller's navigateTo stores the extra under ARG_EXTRA in its own
 * back-stack entry and then navigates, and the destination reads it back from the previous entry.
 * On confirm, the screen's callback sends extra.updatedForeignLicenseModel under
 * RESULT_EXTRA_SUCCESS and goes back. The caller watches that key with collectResultAsStateFlow
 * and can clear it with resetTheSuccessResult.
 */
package com.cysaria.vldl.navigation.driverLicenseNew

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils.collectResultAsStateFlow
import com.cysaria.common.utils.NavControllerUtils.getValueFromPreviousBackStack
import com.cysaria.common.utils.NavControllerUtils.setResultAndNavigateBack
import com.cysaria.common.utils.NavControllerUtils.setValueInCurrentBackStack
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.foreignLicense.ForeignDrivingLicenseInfoSummaryModel
import com.cysaria.vldl.drivingLicenseNew.newLicense.existingDrivingLicense.preview.ExistingForeignDrivingLicensePreviewScreen
import com.cysaria.vldl.drivingLicenseNew.newLicense.existingDrivingLicense.preview.ExistingForeignDrivingLicensePreviewScreenExtra
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal object ExistingForeignDrivingLicensePreviewScreenRoute {

    private const val ROUTE = "ExistingForeignDrivingLicensePreviewScreenRoute"

    const val destination = ROUTE

    /**
     * The key is prefixed with the route name, giving
     * "ExistingForeignDrivingLicensePreviewScreenRoute_extra", so it cannot clash with keys that
     * other routes build the same way.
     */
    private const val ARG_EXTRA = "${ROUTE}_extra"

    private const val RESULT_EXTRA_SUCCESS = "${ROUTE}_result_extra_success"

    fun navigateTo(navController: NavController, extra: ExistingForeignDrivingLicensePreviewScreenExtra) {
        // The extra must be stored before navigate, because afterwards the current entry is the
        // new screen, which reads it from the previous entry instead.
        navController.setValueInCurrentBackStack(ARG_EXTRA, extra)
        navController.navigate(destination)
    }

    /**
     * If the helper returns null, this falls back to a flow fixed at null that never changes, so
     * callers always get a non-null StateFlow.
     */
    fun collectResultAsStateFlow(navController: NavController): StateFlow<ForeignDrivingLicenseInfoSummaryModel?> {
        return navController.collectResultAsStateFlow<ForeignDrivingLicenseInfoSummaryModel?>(
            RESULT_EXTRA_SUCCESS,
            null
        ) ?: MutableStateFlow<ForeignDrivingLicenseInfoSummaryModel?>(null).asStateFlow()
    }

    fun resetTheSuccessResult(navController: NavController) {
        // Writes null under the same key that collectResultAsStateFlow reads, so a result that has
        // already been handled can be cleared.
        navController.setValueInCurrentBackStack(RESULT_EXTRA_SUCCESS, null)
    }

    internal fun NavGraphBuilder.addExistingForeignDrivingLicensePreviewScreenToNavGraph(navController: NavHostController) {
        composable(ROUTE) {
            // rememberUpdatedState keeps the lambdas below pointing at the latest navController
            // across recompositions.
            val currentNavController by rememberUpdatedState(navController)
            val onNavigateUp: () -> Unit = { currentNavController.navigateUp() }
            // If no extra was stored, for example when the route is reached without navigateTo,
            // nothing is drawn.
            val extra = currentNavController.getArg() ?: return@composable
            ExistingForeignDrivingLicensePreviewScreen(
                extra,
                onNavigateUp,
                {
                    // Hands the updated license back to the previous screen and leaves this one
                    currentNavController.setResultAndNavigateBack(
                        RESULT_EXTRA_SUCCESS,
                        extra.updatedForeignLicenseModel
                    )
                }
            )
        }
    }

    private fun NavController.getArg(): ExistingForeignDrivingLicensePreviewScreenExtra? {
        return getValueFromPreviousBackStack(ARG_EXTRA)
    }
}
