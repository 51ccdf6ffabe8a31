/*
 * Reads the JSON string stored under the "argument" key of the back-stack entry, decodes it with
 * Gson into ApplyForSomeOneElseArguments and shows TermsConditionForSomeOneElseScreen with the
 * shared navController.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.cysaria.common.dao.ApplyForSomeOneElseArguments
import com.cysaria.parking.seasonalParking.parkingPermits.applyForSomeOneElse.TermsConditionForSomeOneElseScreen

internal class ApplyForSomeOneElseRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // A missing bundle, a missing key or a JSON "null" all fall through to a
        // default-constructed ApplyForSomeOneElseArguments, so the screen never receives null.
        val navigationData =
            backStackEntry.arguments?.getString("argument")?.let {
                Gson().fromJson(it, ApplyForSomeOneElseArguments::class.java)
            } ?: ApplyForSomeOneElseArguments()
        TermsConditionForSomeOneElseScreen(
            navController,
            arguments = navigationData
        )
    }
}
