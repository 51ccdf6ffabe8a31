/*
 * Shows the main card info check screen for a navigation entry, giving it the controller and a
 * CheckCardInfoViewModel obtained through Hilt; the entry's arguments are never read.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.nol.checkcardinfo.CheckCardInfoMainScreen
import com.cysaria.nol.checkcardinfo.CheckCardInfoViewModel

@Suppress("DEPRECATION")
class CheckCardInfoMainDestination(private val navController: NavHostController) {

    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        val viewModel:CheckCardInfoViewModel = hiltViewModel()
        CheckCardInfoMainScreen(navController,viewModel)
    }

}
