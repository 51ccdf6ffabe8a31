/*
 * Composes the theory test screen with the held NavHostController and the theoryTestUrl read from
 * the MainViewModel's modulesBuildConfig.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.dashboard.theorytest.TheoryTestScreen

internal class TheoryTestDestination(
    private val navController: NavHostController,
    private val viewModel: MainViewModel
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // The MainViewModel comes from the constructor, not from hiltViewModel, so the caller
        // decides which instance supplies the URL.
        TheoryTestScreen(
            navController,
            viewModel.modulesBuildConfig.get().theoryTestUrl
        )
    }
}
