/*
 * Builds the electric scooter license topics list from a back-stack entry. An optional JSON string
 * under the "argument" key is parsed with Gson into MadinaTiMainScreenArguments. The result goes
 * to ElectricScooterLicenseTopicsList together with a Hilt ViewModel and the NavHostController.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.google.gson.Gson
import com.cysaria.common.dao.MadinaTiMainScreenArguments
import com.cysaria.vldl.electric_scooter_license.viewmodels.ScooterLicenseTopicsListViewModel
import com.cysaria.vldl.electric_scooter_license.views.ElectricScooterLicenseTopicsList

class ScooterLicenseTopicsListDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        // The key must match the one the caller used when it built the route, or the default
        // arguments below are used instead.
        val json = navBackStackEntry.arguments?.getString("argument")
        // Null when the argument is absent. Gson throws on malformed JSON rather than returning
        // null.
        val data = if (json != null){
            Gson().fromJson(
                json,
                MadinaTiMainScreenArguments::class.java
            )
        }else {
            null
        }
        // This view receives arguments and the ViewModel separately, so the ViewModel does not
        // read them itself.
        val electricScooterLicenseViewModel = hiltViewModel<ScooterLicenseTopicsListViewModel>()
        ElectricScooterLicenseTopicsList(
            navController = navController,
            viewModel = electricScooterLicenseViewModel,
            arguments = data ?: MadinaTiMainScreenArguments()
        )
    }
}
