/*
 * Registers the payment-method selection screen for changing a learning-permit category and
 * forwards the user's choice to the payment web-view route. navigateTo stores a
 * ModifyPermitCategoryPaymentMethodsScreenExtra under ARG_EXTRA and then navigates to ROUTE. The
 * destination that the NavGraphBuilder extension adds reads that extra back. When the user presses
 * next, it packs the extra together with the selected data into a
 * ModifyPermitCategoryPaymentWebViewScreenExtra and hands it to
 * ModifyPermitCategoryPaymentWebViewScreenRoute.
 */
package com.cysaria.vldl.navigation.drivingLearningPermit.modify

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.payment.common.CommonPaymentWebViewScreenExtra
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category.payment.methods.ModifyPermitCategoryPaymentMethodsScreen
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category.payment.methods.ModifyPermitCategoryPaymentMethodsScreenExtra
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category.payment.webView.ModifyPermitCategoryPaymentWebViewScreenExtra

object ModifyPermitCategoryPaymentMethodsScreenRoute : NavigationCommand {
    private const val ROUTE = "ModifyPermitCategoryPaymentMethodsScreenRoute"
    private const val ARG_EXTRA = "${ROUTE}_extra"

    override val destination: String
        get() = ROUTE

    internal fun navigateTo(
        navController: NavController,
        extra: ModifyPermitCategoryPaymentMethodsScreenExtra,
    ) {
        // The extra is written before navigate, so it sits on the entry that is current when the
        // call is made.
        NavControllerUtils.setValueInCurrentBackStack(
            navController, ARG_EXTRA, extra
        )
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addModifyPermitCategoryPaymentMethodsScreenToNavGraph(
        navController: NavHostController,
    ) {
        composable(destination) {
            // The callbacks below read this delegate, so they use the latest controller passed in
            // on recomposition.
            val currentNavController by rememberUpdatedState(navController)
            // navigateUp returns a Boolean, and the trailing Unit makes this lambda a () -> Unit
            // for onClickBackButton.
            val navigateBack = {
                currentNavController.navigateUp()
                Unit
            }
            val extra = getExtraArg(currentNavController)
            // When no extra is stored, this destination shows nothing.
            extra?.let {
                ModifyPermitCategoryPaymentMethodsScreen(
                    extra = it,
                    onClickBackButton = navigateBack,
                    onClickNextButton = { data ->
                        ModifyPermitCategoryPaymentWebViewScreenRoute.navigateTo(
                            navController = currentNavController,
                            extra = ModifyPermitCategoryPaymentWebViewScreenExtra(
                                extra.permitCategoryValue, CommonPaymentWebViewScreenExtra(
                                    it.guestLicensingAuth,
                                    it.invoiceSummaryData,
                                    data
                                )
                            )
                        )
                    }
                )
            }
        }
    }

    private fun getExtraArg(navController: NavController): ModifyPermitCategoryPaymentMethodsScreenExtra? {
        // Returns null when nothing is stored, and throws ClassCastException if a value of another
        // type is stored under the key.
        return NavControllerUtils.getValueFromPreviousBackStack(
            navController, ARG_EXTRA
        ) as ModifyPermitCategoryPaymentMethodsScreenExtra?
    }
}
