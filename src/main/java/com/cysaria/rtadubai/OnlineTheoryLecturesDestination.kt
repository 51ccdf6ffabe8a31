/*
 * Builds the online theory lectures screen from a back-stack entry. It reads an optional JSON
 * string under the "argument" key and parses it with Gson into MadinaTiMainScreenArguments. It
 * then passes that, a Hilt ViewModel and the NavHostController to OnlineTheoryLecturesView.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.google.gson.Gson
import com.cysaria.common.dao.MadinaTiMainScreenArguments
import com.cysaria.vldl.electric_scooter_license.viewmodels.OnlineTheoryLecturesViewModel
import com.cysaria.vldl.electric_scooter_license.views.OnlineTheoryLecturesView

class OnlineTheoryLecturesDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        val json = navBackStackEntry.arguments?.getString("argument")
        // A missing argument gives null here, and the call below falls back to a default
        // MadinaTiMainScreenArguments, so the view never gets null. Malformed JSON makes Gson
        // throw instead.
        val data = if (json != null){
            Gson().fromJson(
                json,
                MadinaTiMainScreenArguments::class.java
            )
        }else {
            null
        }
        // hiltViewModel scopes the instance to the nearest ViewModelStoreOwner, so it survives
        // recomposition.
        val onlineTheoryLecturesView = hiltViewModel<OnlineTheoryLecturesViewModel>()
        OnlineTheoryLecturesView(
            navController = navController,
            arguments = data ?: MadinaTiMainScreenArguments(),
            viewModel = onlineTheoryLecturesView
        )
    }
}
