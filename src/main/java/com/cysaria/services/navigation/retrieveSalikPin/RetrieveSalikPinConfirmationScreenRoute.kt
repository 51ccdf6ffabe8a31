/*
 * Opens the Salik PIN confirmation screen and passes its extra through back stack state rather
 * than the route string. navigateTo stores the extra under ARG_EXTRA and then navigates to the
 * bare route. The composable looks the value up again by the same key. Both the back button and
 * the done button leave through popBackStackOfParent.
 */
package com.cysaria.services.navigation.retrieveSalikPin

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.services.retrieveSalikPin.confirmation.RetrieveSalikPinConfirmationScreen
import com.cysaria.services.retrieveSalikPin.confirmation.RetrieveSalikPinConfirmationScreenExtra

object RetrieveSalikPinConfirmationScreenRoute : NavigationCommand {
    private const val ROUTE = "RetrieveSalikPinConfirmationScreenRoute"
    /**
     * The key is prefixed with ROUTE, so it belongs to this screen within the shared back stack
     * state.
     */
    private const val ARG_EXTRA = "${ROUTE}_extra"
    override val destination: String
        get() = ROUTE

    fun navigateTo(navController: NavController, extra: RetrieveSalikPinConfirmationScreenExtra) {
        // This must run before navigate: once navigation completes, the current entry becomes the
        // previous entry that getExtraArg reads.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addRetrieveSalikPinConfirmationScreenToNavGraph(navController: NavHostController) {
        composable(route = destination) {
            // rememberUpdatedState keeps the button lambdas pointing at the most recent controller
            // passed in across recompositions.
            val navHostController by rememberUpdatedState(navController)
            // If nothing is stored under the key, or the value is null, the entry draws nothing.
            getExtraArg(navHostController)?.let {
                RetrieveSalikPinConfirmationScreen(extra = it, onClickBackButton = {
                    NavControllerUtils.popBackStackOfParent(navHostController)
                }, onClickDoneButton = {
                    NavControllerUtils.popBackStackOfParent(navHostController)
                })
            }
        }
    }

    // The extra is stored on the previous back stack entry by navigateTo.
    private fun getExtraArg(navController: NavController): RetrieveSalikPinConfirmationScreenExtra? =
        NavControllerUtils.getValueFromPreviousBackStack(navController, ARG_EXTRA) as RetrieveSalikPinConfirmationScreenExtra?


}
