/*
 * Composes the course main list for a navigation entry, pairing the held NavHostController with a
 * CourseMainListViewModel obtained through Hilt.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.vldl.electric_scooter_license.viewmodels.CourseMainListViewModel
import com.cysaria.vldl.electric_scooter_license.views.CourseMainListView

internal class CourseMainListDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // Inside with, this is the NavHostController, so CourseMainListView receives the same
        // controller the class holds.
        with(navController) {
            val viewModel = hiltViewModel<CourseMainListViewModel>()
            CourseMainListView(this, viewModel)
        }

    }

}
