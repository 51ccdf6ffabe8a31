/*
 * Decodes the "argument" JSON of the back-stack entry into PodTermsScreenArguments and renders
 * TermsConditionForPODScreen with a Hilt-provided PodTermsConditionViewModel and the
 * navController.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.cysaria.common.dao.PodTermsScreenArguments
import com.cysaria.parking.seasonalParking.parkingPermits.applyForPOD.PodTermsConditionViewModel
import com.cysaria.parking.seasonalParking.parkingPermits.applyForPOD.TermsConditionForPODScreen

internal class PodTermsRoute( val navController: NavHostController) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // Nullable until the call below substitutes a default PodTermsScreenArguments when the key
        // is absent or the JSON is "null".
        val navigationData =
            backStackEntry.arguments?.getString("argument")?.let {
                Gson().fromJson(it, PodTermsScreenArguments::class.java)
            }
        TermsConditionForPODScreen(
            viewModel = hiltViewModel<PodTermsConditionViewModel>(),
            navController,
            arguments = navigationData?:PodTermsScreenArguments()
        )
    }
}
