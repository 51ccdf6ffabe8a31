/*
 * Registers the learning permit payment method selection as a navigation destination and forwards
 * the chosen method to the payment web view. navigateTo stores a
 * LearningPermitPaymentMethodsScreenExtra under ARG_EXTRA via NavControllerUtils before navigating
 * to ROUTE. getExtraArg reads it back from the previous back stack entry when the destination
 * composes. On next, the selected payment method is combined with the auth, invoice summary and
 * shipping details from that extra into a LearningPermitPaymentWebViewScreenExtra.
 */
package com.cysaria.vldl.navigation.drivingLearningPermit.learningPermitNew

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.payment.common.CommonPaymentWebViewScreenExtra
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.drivingLicenseNew.learningFile.paymentMethods.LearningPermitPaymentMethodsScreen
import com.cysaria.vldl.drivingLicenseNew.learningFile.paymentMethods.LearningPermitPaymentMethodsScreenExtra
import com.cysaria.vldl.drivingLicenseNew.learningFile.paymentWebView.LearningPermitPaymentWebViewScreenExtra

object LearningPermitNewPaymentMethodsScreenRoute : NavigationCommand {
    /**
     * ROUTE is a const val, so it is inlined here even though it is declared below.
     */
    override val destination: String = ROUTE

    private const val ROUTE = "LearningPermitNewPaymentMethodsScreenRoute"

    /**
     * navigateTo and getExtraArg must use this same key for the extra to reach the screen.
     */
    private const val ARG_EXTRA = "LearningPermitNewPaymentMethodsScreenRoute_extra"
    /**
     * Navigate to LearningPermitNewPaymentMethodsScreenRoute
     *
     * Set Extra values required.
     * @see [LearningPermitPaymentMethodsScreenExtra]
     * */
    fun navigateTo(
        navController: NavController,
        extra: LearningPermitPaymentMethodsScreenExtra
    ) {
        // Set before navigate, so the value sits on the entry that becomes the previous one once
        // this route is on top.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    /**
     * add LearningPermitNewPaymentMethodsScreenRoute to {NavGraphBuilder}
     * */
    internal fun NavGraphBuilder.addLearningPermitNewPaymentMethodsScreenToNavGraph(
        navController: NavHostController
    ) {
        // No arguments list is passed, so all data for this screen comes through the back stack
        // value.
        composable(
            route = destination,
        ) {
            val rememberNavController by rememberUpdatedState(navController)
            val navBack: () -> Unit = { rememberNavController.navigateUp() }
            // The screen is only shown when the extra was handed over by the previous entry
            getExtraArg(rememberNavController)?.let { licensePaymentMethodExtra ->
                LearningPermitPaymentMethodsScreen(
                    onClickBackButton = navBack,
                    onClickNextButton = {
                        LearningPermitPaymentWebViewScreenRoute.navigateTo(
                            rememberNavController,
                            LearningPermitPaymentWebViewScreenExtra(
                                commonExtra = CommonPaymentWebViewScreenExtra(
                                    guestLicensingAuth = licensePaymentMethodExtra.guestLicensingAuth,
                                    invoiceSummaryData = licensePaymentMethodExtra.invoiceSummaryData,
                                    paymentMethodsData = it
                                ),
                                shippingDetails = licensePaymentMethodExtra.shippingDetails
                            )
                        )
                    },
                    extra = licensePaymentMethodExtra
                )
            }
        }

    }

    /**
     * Returns null if the previous entry holds nothing under ARG_EXTRA; in that case the
     * composable above draws nothing.
     */
    internal fun getExtraArg(navController: NavController): LearningPermitPaymentMethodsScreenExtra?{
        return NavControllerUtils.getValueFromPreviousBackStack(navController, ARG_EXTRA)
    }
}
