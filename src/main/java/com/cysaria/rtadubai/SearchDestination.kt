/*
 * Destination for the search view. It reads an "isGuestUser" flag from the back-stack entry and
 * passes it, with the NavHostController, to SearchView.
 */
package com.cysaria.rtadubai

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.dashboard.search.SearchView

@ExperimentalMaterialApi
class SearchDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // A null bundle falls back to false. With a bundle, getBoolean already returns false for
        // an absent key.
        val isGuestUser = it.arguments?.getBoolean("isGuestUser") ?: false
        SearchView(navController, isGuestUser)
    }
}
