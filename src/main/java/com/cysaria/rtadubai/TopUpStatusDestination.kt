/*
 * Composable navigation destination that shows the parking top-up result, passing a success flag
 * read from the back-stack entry's arguments to the screen.
 */
package com.cysaria.rtadubai

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.parking.recharge.TopUpParkingAccountViewModel
import com.cysaria.parking.recharge.TopupSuccessScreen

internal class TopUpStatusDestination(private val navController: NavHostController) {

    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        val arguments: Bundle? = it.arguments
        // Bundle.getBoolean already returns false for a missing key, so the null case below only
        // arises when the entry has no arguments bundle.
        val status = arguments?.getBoolean("status")
        val viewModel = hiltViewModel<TopUpParkingAccountViewModel>()

        TopupSuccessScreen(viewModel, navController, status ?: false)
    }
}
