/*
 * Registers and opens the result screen shown after paying for a learning-permit category change.
 * navigateTo stores a ModifyPermitCategoryPaymentResultScreenExtra under ARG_EXTRA before
 * navigating to ROUTE. The destination that the NavGraphBuilder extension adds reads the extra
 * back and shows the screen only when an extra is present. It wires the screen's done action to
 * NavControllerUtils.popBackStackOfParent.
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
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category.payment.result.ModifyPermitCategoryPaymentResultScreen
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category.payment.result.ModifyPermitCategoryPaymentResultScreenExtra

object ModifyPermitCategoryPaymentResultScreenRoute : NavigationCommand {
    private const val ROUTE = "ModifyPermitCategoryPaymentResultScreenRoute"
    /**
     * The key is derived from ROUTE, which gives
     * "ModifyPermitCategoryPaymentResultScreenRoute_extra".
     */
    private const val ARG_EXTRA = "${ROUTE}_extra"

    override val destination: String
        get() = ROUTE

    fun navigateTo(
        navController: NavController, extra: ModifyPermitCategoryPaymentResultScreenExtra,
    ) {
        // The extra is stored before navigate, while the caller's entry is still current.
        NavControllerUtils.setValueInCurrentBackStack(
            navController, ARG_EXTRA, extra
        )
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addModifyPermitCategoryPaymentResultScreenToNavGraph(
        navController: NavHostController,
    ) {
        composable(destination) {
            // The done callback reads this delegate, so it always acts on the latest controller.
            val currentNavController by rememberUpdatedState(navController)
            // Done leaves through popBackStackOfParent rather than the plain navigateUp that the
            // methods screen's back button uses.
            val returnToHomeClicked = {
                NavControllerUtils.popBackStackOfParent(currentNavController)
            }
            val extra = getExtraArg(currentNavController)
            extra?.let {
                // The screen gets the controller itself as well as the done callback, so it can
                // navigate on its own too.
                ModifyPermitCategoryPaymentResultScreen(
                    extra = it, navController = currentNavController,
                    onDoneClicked = returnToHomeClicked)
            }
        }
    }

    private fun getExtraArg(navController: NavController): ModifyPermitCategoryPaymentResultScreenExtra? {
        // Returns null when nothing is stored, and throws ClassCastException if a value of another
        // type is stored under the key.
        return NavControllerUtils.getValueFromPreviousBackStack(
            navController, ARG_EXTRA
        ) as ModifyPermitCategoryPaymentResultScreenExtra?
    }
}
