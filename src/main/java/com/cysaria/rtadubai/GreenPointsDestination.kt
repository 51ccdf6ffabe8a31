/*
 * Destination for the green points screen. It fetches a GreenPointsViewModel through Hilt and
 * renders GreenPoints. Unlike the other destinations, it passes the controller first and the view
 * model second.
 */
package com.cysaria.rtadubai

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.dashboard.more.greenpoints.GreenPoints
import com.cysaria.dashboard.more.greenpoints.GreenPointsViewModel

@ExperimentalMaterialApi
class GreenPointsDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // The view model is tied to this back-stack entry and is reused across recompositions.
        val viewModel = hiltViewModel<GreenPointsViewModel>()
        GreenPoints(navController, viewModel)
    }
}
