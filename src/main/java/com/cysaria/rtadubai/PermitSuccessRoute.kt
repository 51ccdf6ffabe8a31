/*
 * Opens the permit success screen: JSON text under the back stack entry's "argument" key becomes
 * PermitSuccessArguments, which is passed with a Hilt ViewModel and the nav controller to
 * PermitSuccessScreen.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.cysaria.common.dao.PermitSuccessArguments
import com.cysaria.parking.seasonalParking.parkingPermits.success.PermitSuccessScreen
import com.cysaria.parking.seasonalParking.parkingPermits.success.PermitSuccessViewModel

@Composable
internal fun PermitSuccessRoute(navController: NavHostController, backStack: NavBackStackEntry) {
    // This is null when the bundle or the key is absent, and Gson throws on malformed JSON.
    val argument = backStack.arguments?.getString("argument")?.let {
        Gson().fromJson(it, PermitSuccessArguments::class.java)
    }
    val viewModel = hiltViewModel<PermitSuccessViewModel>()

    PermitSuccessScreen(viewModel, navController, argument ?: PermitSuccessArguments())
}
