/*
 * Composable navigation destination that reads the step position from the back-stack entry's
 * string arguments, obtains a Hilt CourierViewModel and renders the courier delivery method screen
 * with them.
 */
package com.cysaria.rtadubai

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.vldl.common.courier.CourierDeliveryMethodScreen
import com.cysaria.vldl.common.courier.CourierViewModel

internal class CourierDeliveryMethodDestination(private val navController: NavHostController) {

    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        val arguments: Bundle? = it.arguments
        // Missing arguments fall back to step 1 of 2, but a present non-numeric string makes toInt
        // throw.
        val totalSteps = arguments?.getString("totalSteps")?.toInt() ?: 2
        val currentStep = arguments?.getString("currentStep")?.toInt() ?: 1

        val viewModel = hiltViewModel<CourierViewModel>()

        CourierDeliveryMethodScreen(viewModel, navController, currentStep, totalSteps)
    }
}
