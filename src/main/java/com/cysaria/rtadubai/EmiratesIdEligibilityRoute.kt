/*
 * Shows the Emirates ID eligibility screen for a back-stack entry. The entry's "argument" string
 * is decoded from JSON into EmirateIdPermitDetailArguments. The result is passed on with a Hilt
 * view model and the navigation controller.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.cysaria.common.dao.EmirateIdPermitDetailArguments
import com.cysaria.parking.seasonalParking.parkingPermits.eligibility.EmiratesIdEligibilityViewModel
import com.cysaria.parking.seasonalParking.parkingPermits.eligibility.EmiratesIdEligibilityScreen

class EmiratesIdEligibilityRoute(
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // A missing bundle or a missing key both give null, so the screen still gets a non-null
        // arguments object, built by the no-argument constructor.
        val extraArgument = it.arguments?.getString(
            "argument"
        )

        // Gson may also yield null, which falls back to the default arguments
        val args = when {
            // A new Gson instance is created on every call of this route.
            extraArgument != null -> Gson().fromJson(
                extraArgument,
                EmirateIdPermitDetailArguments::class.java
            )

            else -> null
        } ?: EmirateIdPermitDetailArguments()

        EmiratesIdEligibilityScreen(
            viewModel = hiltViewModel<EmiratesIdEligibilityViewModel>(),
            navController = navController,
            arguments = args,
        )
    }
}
