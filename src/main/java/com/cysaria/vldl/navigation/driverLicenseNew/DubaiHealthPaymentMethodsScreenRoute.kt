/*
 * Registers the payment methods destination and passes it a typed extra through the back stack
 * instead of through route arguments. navigateTo stores the extra under ARG_EXTRA and then
 * navigates to ROUTE. The composable added by addDubaiHealthPaymentMethodsScreenToNavGraph reads
 * the extra back through getExtraArg using the same key. When the user continues, the chosen
 * payment methods are combined with the incoming auth and invoice data and handed on to the
 * payment web view route.
 */
package com.cysaria.vldl.navigation.driverLicenseNew

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.payment.common.CommonPaymentWebViewScreenExtra
import com.cysaria.common.utils.NavControllerUtils.getValueFromPreviousBackStack
import com.cysaria.common.utils.NavControllerUtils.setValueInCurrentBackStack
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.drivingLicenseNew.dubaiHealth.paymentMethods.DubaiHealthPaymentMethodsScreen
import com.cysaria.vldl.drivingLicenseNew.dubaiHealth.paymentMethods.DubaiHealthPaymentMethodsScreenExtra
import com.cysaria.vldl.drivingLicenseNew.dubaiHealth.paymentWebView.DubaiHealthPaymentWebViewScreenExtra

/**
 * A navigation command to [DubaiHealthPaymentMethodsScreen]
 */
object DubaiHealthPaymentMethodsScreenRoute : NavigationCommand {

  private const val ROUTE = "DubaiHealthPaymentMethodsScreenRoute"

  /**
   * Built from ROUTE, so the key is "DubaiHealthPaymentMethodsScreenRoute_extra" and each route
   * built this way gets its own key.
   */
  private const val ARG_EXTRA =
    "${DubaiHealthPaymentMethodsScreenRoute.ROUTE}_extra"

  override val destination = DubaiHealthPaymentMethodsScreenRoute.ROUTE

  /**
   * Navigate to [DubaiHealthPaymentMethodsScreen] destination
   */
  fun navigateTo(
    navController: NavController,
    extra: DubaiHealthPaymentMethodsScreenExtra
  ) {
    // The extra is stored before navigate is called, so it sits on the entry that the new
    // destination reads as its previous back stack entry.
    navController.setValueInCurrentBackStack(DubaiHealthPaymentMethodsScreenRoute.ARG_EXTRA, extra)
    navController.navigate(DubaiHealthPaymentMethodsScreenRoute.ROUTE)
  }

  /**
   * Add [DubaiHealthPaymentMethodsScreen] destination to the [NavGraphBuilder]
   */
  internal fun NavGraphBuilder.addDubaiHealthPaymentMethodsScreenToNavGraph(
    navController: NavHostController
  ) {
    composable(DubaiHealthPaymentMethodsScreenRoute.destination) {
      // The button lambdas below read the latest navController through this state rather than
      // through a captured copy.
      val currentNavController by rememberUpdatedState(navController)
      val extra = DubaiHealthPaymentMethodsScreenRoute.getExtraArg(currentNavController)
      // If no extra is stored, or the key holds null, the destination draws nothing.
      if (extra != null) {
        // The next button forwards the auth and invoice data this screen received, together with
        // the selected payment methods, so the web view gets all three in one extra.
        DubaiHealthPaymentMethodsScreen(
          extra = extra,
          onClickBackButton = { currentNavController.navigateUp() },
          onClickNextButton = { paymentMethods ->
            DubaiHealthPaymentWebViewScreenRoute.navigateTo(
              navController = currentNavController,
              extra = DubaiHealthPaymentWebViewScreenExtra(
                commonExtra = CommonPaymentWebViewScreenExtra(
                  guestLicensingAuth = extra.guestLicensingAuth,
                  invoiceSummaryData = extra.invoiceSummaryData,
                  paymentMethodsData = paymentMethods
                )
              )
            )
          }
        )
      }
    }
  }

  /**
   * Get the [DubaiHealthPaymentMethodsScreenExtra] extra argument from the current [NavController]
   */
  private fun getExtraArg(navController: NavController): DubaiHealthPaymentMethodsScreenExtra? {
    // The nullable cast turns a missing value into null, but a stored value of another type would
    // throw ClassCastException.
    return navController.getValueFromPreviousBackStack(DubaiHealthPaymentMethodsScreenRoute.ARG_EXTRA) as DubaiHealthPaymentMethodsScreenExtra?
  }
}
