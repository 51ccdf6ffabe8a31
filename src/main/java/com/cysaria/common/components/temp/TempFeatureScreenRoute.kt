/*
 * Registers a composable destination for the temporary feature screen and passes its extra through
 * back stack state rather than the route string. navigateTo stores the extra before navigating,
 * and the destination reads it back with getArg, drawing nothing when it is absent.
 */
package com.cysaria.common.components.temp

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.utils.NavControllerUtils

object TempFeatureScreenRoute {
    private const val ROUTE = "TempFeatureScreenRoute"
    private const val ARG_EXTRA = "${ROUTE}_extra"

    val destination: String = "$ROUTE"

    fun navigateTo(navController: NavController, extra: TempFeatureScreenExtra) {
        // The extra must be stored before navigate, while the caller's entry is still current;
        // getArg later reads it from the previous entry under the same key.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate("$ROUTE")
    }

    internal fun NavGraphBuilder.addTempFeatureScreenToNavGraph(navController: NavHostController) {
        composable(destination) {
            val currentNavController by rememberUpdatedState(navController)
            val extra = getArg(currentNavController)
            extra?.let {
                TempFeatureScreen(
                    extra = it,
                    onClickBackButton = { currentNavController.navigateUp() },
                    onClickNextButton = {}
                )
            }
        }
    }

    internal fun getArg(navController: NavController): TempFeatureScreenExtra? =
        NavControllerUtils.getValueFromPreviousBackStack(
            navController,
            ARG_EXTRA
        ) as TempFeatureScreenExtra?
}
