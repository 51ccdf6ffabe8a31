/*
 * Registers the payment result destination and hands it its extra through the back stack, in the
 * same way as the payment methods route. navigateTo stores the extra under a key built from ROUTE
 * and then navigates. The registered composable reads the extra back through getExtraArg. Unlike
 * the methods screen, the result screen also receives the navController itself. Its done action
 * calls popBackStackOfParent rather than navigateUp.
 */
package com.cysaria.vldl.navigation.driverLicenseNew

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.utils.NavControllerUtils.getValueFromPreviousBackStack
import com.cysaria.common.utils.NavControllerUtils.popBackStackOfParent
import com.cysaria.common.utils.NavControllerUtils.setValueInCurrentBackStack
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.drivingLicenseNew.dubaiHealth.paymentResult.DubaiHealthPaymentResultScreen
import com.cysaria.vldl.drivingLicenseNew.dubaiHealth.paymentResult.DubaiHealthPaymentResultScreenExtra

/**
 * A navigation command to [DubaiHealthPaymentResultScreen]
 */
object DubaiHealthPaymentResultScreenRoute : NavigationCommand {

  private const val ROUTE = "DubaiHealthPaymentResultScreenRoute"

  /**
   * This builds "DubaiHealthPaymentResultScreenRoute_extra", and navigateTo and getExtraArg must
   * both use this same key.
   */
  private const val ARG_EXTRA =
    "${DubaiHealthPaymentResultScreenRoute.ROUTE}_extra"

  override val destination = DubaiHealthPaymentResultScreenRoute.ROUTE

  /**
   * Navigate to [DubaiHealthPaymentResultScreen] destination
   */
  fun navigateTo(
    navController: NavController,
    extra: DubaiHealthPaymentResultScreenExtra
  ) {
    // The extra is set first so that it is already in place when the result destination composes
    // and looks it up.
    navController.setValueInCurrentBackStack(DubaiHealthPaymentResultScreenRoute.ARG_EXTRA, extra)
    navController.navigate(DubaiHealthPaymentResultScreenRoute.ROUTE)
  }

  /**
   * Add [DubaiHealthPaymentResultScreen] destination to the [NavGraphBuilder]
   */
  internal fun NavGraphBuilder.addDubaiHealthPaymentResultScreenToNavGraph(navController: NavHostController) {
    composable(DubaiHealthPaymentResultScreenRoute.destination) {
      // Both the screen and the done lambda use this state, so they see the newest navController
      // passed in.
      val currentNavController by rememberUpdatedState(navController)
      val extra = DubaiHealthPaymentResultScreenRoute.getExtraArg(currentNavController)
      // A null extra leaves the destination blank instead of failing.
      if (extra != null) {
        DubaiHealthPaymentResultScreen(
          extra = extra,
          navController = currentNavController,
          onDoneClicked = {
            currentNavController.popBackStackOfParent()
          })
      }
    }
  }

  /**
   * Get the [DubaiHealthPaymentResultScreenExtra] extra argument from the current [NavController]
   */
  private fun getExtraArg(navController: NavController): DubaiHealthPaymentResultScreenExtra? {
    // Returns null when nothing is stored, while a stored value of another type makes the cast
    // throw.
    return navController.getValueFromPreviousBackStack(DubaiHealthPaymentResultScreenRoute.ARG_EXTRA) as DubaiHealthPaymentResultScreenExtra?
  }
}
