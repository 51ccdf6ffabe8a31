/*
 * Shows a placeholder screen whose title comes from the back stack entry's "title" argument.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.common.ComingSoonScreen

class ComingSoonDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        // This strips at most one leading "{" and one trailing "}", so "{Parking}" becomes
        // "Parking". A missing title becomes an empty string.
        val title = navBackStackEntry.arguments?.getString("title")?.removePrefix("{")?.removeSuffix("}")
        ComingSoonScreen(
            navController = navController, title = title ?: ""
        )
    }
}
