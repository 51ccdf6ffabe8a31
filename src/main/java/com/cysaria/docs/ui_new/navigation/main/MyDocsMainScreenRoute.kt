/*
 * Registers the main docs screen under one string route and lets callers navigate to it. The
 * extension adds that route to a nav graph, building the screen with a Hilt-provided view model
 * and the host controller.
 */
package com.cysaria.docs.ui_new.navigation.main

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.docs.ui_new.MyDocsMainScreen
import com.cysaria.docs.ui_new.MyDocsMainViewModel
import com.cysaria.navigation.doc.MyDocsMainScreenNavRoute

object MyDocsMainScreenRoute : MyDocsMainScreenNavRoute {

    /**
     * Both registration and navigation use this string, so the two always match.
     */
    override val destination = "my_docs_main_screen"

    override fun navigateTo(navController: NavController) {
        navController.navigate(destination)
    }

    internal fun NavGraphBuilder.addMyDocsMainScreenToNavGraph(
        navController: NavHostController,
    ) {
        composable(
            destination,
            arguments,
        ) {
            // The view model is scoped to this destination's back stack entry.
            val vm = hiltViewModel<MyDocsMainViewModel>()
            MyDocsMainScreen(
                viewModel = vm,
                navController = navController,
            )
        }
    }
}
