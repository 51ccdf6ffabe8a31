/*
 * Shows the Al Harees main screen for a navigation back stack entry. It parses the entry's
 * "argument" string as JSON into screen arguments and falls back to defaults when that key is
 * absent.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.cysaria.alharees.AlHareesMainScreen
import com.cysaria.alharees.AlHareesViewModel
import com.cysaria.common.dao.AlHareesMainScreenArguments

class AlHareesMainDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        // The key is read twice. The null check guarantees the second read is non-null, so the !!
        // cannot throw.
        val extendTrafficFiles: AlHareesMainScreenArguments? = if (entry.arguments?.getString("argument") != null) {
            Gson().fromJson<AlHareesMainScreenArguments>(entry.arguments!!.getString("argument"), AlHareesMainScreenArguments::class.java)
        } else {
            null
        }
        // hiltViewModel returns the instance held by the current ViewModelStoreOwner, so
        // recomposition reuses the same view model.
        val viewModel: AlHareesViewModel = hiltViewModel<AlHareesViewModel>()
        AlHareesMainScreen(
            viewModel = viewModel,
            navController = navController,
            arguments = extendTrafficFiles ?: AlHareesMainScreenArguments()
        )
    }
}
