/*
 * Opens the review application screen by decoding the JSON text under the entry's "argument" key
 * into ReviewApplicationArguments and handing it, a Hilt ViewModel and the nav controller to
 * ReviewApplicationScreen.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.cysaria.common.dao.ReviewApplicationArguments
import com.cysaria.parking.seasonalParking.parkingPermits.reviewApplication.ReviewApplicationScreen
import com.cysaria.parking.seasonalParking.parkingPermits.reviewApplication.ReviewApplicationViewModel

@Composable
internal fun ReviewApplicationRoute(navController: NavHostController, backStack: NavBackStackEntry) {
    val argument = backStack.arguments?.getString("argument")?.let {
        Gson().fromJson(it, ReviewApplicationArguments::class.java)
    }
    val viewModel = hiltViewModel<ReviewApplicationViewModel>()

    // A default-constructed ReviewApplicationArguments is used when no argument string was passed,
    // so the screen never gets null.
    ReviewApplicationScreen(viewModel, navController,argument ?: ReviewApplicationArguments())
}
