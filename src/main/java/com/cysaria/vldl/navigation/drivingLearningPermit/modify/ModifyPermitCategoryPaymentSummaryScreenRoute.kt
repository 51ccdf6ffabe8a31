/*
 * Registers the payment summary destination of the permit category change flow, passing its typed
 * extra through the back stack instead of the route string. A caller stores the extra under a
 * fixed key and then navigates. The composable reads the extra back and shows the summary screen.
 * That screen's next action sends the category value, the guest auth and the invoice data it
 * reports to the payment methods route.
 */
package com.cysaria.vldl.navigation.drivingLearningPermit.modify

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category.payment.methods.ModifyPermitCategoryPaymentMethodsScreenExtra
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category.payment.summary.ModifyPermitCategoryPaymentSummaryScreen
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category.payment.summary.ModifyPermitCategoryPaymentSummaryScreenExtra

object ModifyPermitCategoryPaymentSummaryScreenRoute : NavigationCommand {
    /**
     * ROUTE is a compile-time constant, so it is inlined here and destination gets the string even
     * though ROUTE is declared further down.
     */
    override val destination: String = ROUTE
    private const val ROUTE = "ModifyPermitCategoryPaymentSummaryScreenRoute"
    private const val ARG_EXTRA = "${ROUTE}_extra"

    fun navigateTo(
        navController: NavController, extra: ModifyPermitCategoryPaymentSummaryScreenExtra,
    ) {
        // The extra is written while the caller's entry is still current. After navigate, that
        // entry becomes the previous one, which is where getArg reads the same key.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(destination)
    }

    internal fun NavGraphBuilder.addModifyPermitCategoryPaymentSummaryScreenToNavGraph(
        navController: NavHostController,
    ) {
        composable(destination, arguments) {
            // Keeps the callbacks below pointing at the latest controller passed to this
            // composable.
            val currentNavController by rememberUpdatedState(navController)
            val extra = getArg(currentNavController)
            // If no extra is found, this destination draws nothing.
            if (extra != null) {
                ModifyPermitCategoryPaymentSummaryScreen(
                    extra = extra,
                    navController = currentNavController,
                    onClickBackButton = {
                        currentNavController.navigateUp()
                    },
                    onClickNextButton = {
                        ModifyPermitCategoryPaymentMethodsScreenRoute.navigateTo(
                            currentNavController, ModifyPermitCategoryPaymentMethodsScreenExtra(
                                permitCategoryValue = extra.permitCategoryValue,
                                invoiceSummaryData = it,
                                guestLicensingAuth = extra.guestLicensingAuth,
                            )
                        )
                    }
                )
            }
        }
    }

    internal fun getArg(
        navController: NavController,
    ): ModifyPermitCategoryPaymentSummaryScreenExtra? {
        // The nullable cast returns null for a missing value but throws ClassCastException if the
        // key holds another type.
        return NavControllerUtils
            .getValueFromPreviousBackStack(navController, ARG_EXTRA) as ModifyPermitCategoryPaymentSummaryScreenExtra?
    }
}
