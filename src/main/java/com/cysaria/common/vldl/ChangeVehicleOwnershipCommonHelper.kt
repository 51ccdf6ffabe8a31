/*
 * Defines a contract with a composable sheet hook and a check that receives navigation, a
 * coroutine scope, and loading and error handlers for implementations to use.
 */
package com.cysaria.common.vldl

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope

interface ChangeVehicleOwnershipCommonHelper {
    @Composable
    fun HandleChangeVehicleOwnershipActiveJourneySheet()

    fun checkActiveJourneyAndProceedNext(
        navController: NavController,
        coroutineScope: CoroutineScope,
        loadingStateHandler: DriverServiceUiStateHandler.LoadingStateHandler,
        errorStateHandler: DriverServiceUiStateHandler.ErrorStateHandler
    )
}
