/*
 * Composes the about-app screen for a navigation entry, handing AboutAppScreen the held
 * NavHostController and an AboutAppViewModel obtained through Hilt.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.dashboard.more.aboutapp.AboutAppScreen
import com.cysaria.dashboard.more.aboutapp.AboutAppViewModel

internal class AboutAppDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // hiltViewModel scopes the view model to the current back stack entry, so recompositions
        // of this entry reuse one instance.
        AboutAppScreen(
            navController,
            hiltViewModel<AboutAppViewModel>()
        )
    }
}
