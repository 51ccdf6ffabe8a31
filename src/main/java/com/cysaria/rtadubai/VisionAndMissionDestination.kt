/*
 * Composes the vision-and-mission screen for a navigation entry with the held NavHostController
 * and a VisionAndMissionViewModel obtained through Hilt.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.dashboard.more.visionandmission.VisionAndMissionScreen
import com.cysaria.dashboard.more.visionandmission.VisionAndMissionViewModel

internal class VisionAndMissionDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // The view model is requested inline and scoped to the current back stack entry by
        // hiltViewModel.
        VisionAndMissionScreen(
            navController,
            hiltViewModel<VisionAndMissionViewModel>()
        )
    }
}
