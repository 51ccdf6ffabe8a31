/*
 * Decodes the "argument" JSON of the back-stack entry into SeniorEmiratiTermsScreenArguments and
 * shows TermsConditionForSeniorEmiratiScreen with a Hilt-provided view model and the
 * navController.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.cysaria.common.dao.SeniorEmiratiTermsScreenArguments
import com.cysaria.parking.seasonalParking.parkingPermits.applyForSeniorEmirati.SeniorEmiratiTermsConditionViewModel
import com.cysaria.parking.seasonalParking.parkingPermits.applyForSeniorEmirati.TermsConditionForSeniorEmiratiScreen

/**
 * Opting in to ExperimentalMaterialApi at class level lets every member here call APIs that
 * require that opt-in without annotating each call.
 */
@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
internal class SeniorEmiratiTermsRoute(val navController: NavHostController) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // Left nullable; the default SeniorEmiratiTermsScreenArguments is supplied at the call
        // when the key is missing or holds JSON "null".
        val navigationData =
            backStackEntry.arguments?.getString("argument")?.let {
                Gson().fromJson(it, SeniorEmiratiTermsScreenArguments::class.java)
            }
        TermsConditionForSeniorEmiratiScreen(
            viewModel = hiltViewModel<SeniorEmiratiTermsConditionViewModel>(),
            navController,
            arguments = navigationData?:SeniorEmiratiTermsScreenArguments()
        )
    }
}
