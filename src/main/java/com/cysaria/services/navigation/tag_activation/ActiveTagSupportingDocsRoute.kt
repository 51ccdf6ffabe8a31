/*
 * Declares the argument-free Compose destination for ActivateTagAttachmentScreen. One fixed route
 * string both registers the screen through the graph extension and opens it through navigateTo.
 */
package com.cysaria.services.navigation.tag_activation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.services.salik.activeTag.documents.ActivateTagAttachmentScreen

object ActiveTagSupportingDocsRoute {
    private const val ROUTE = "tag_supporting_docs_screen"
    val destination = ROUTE

    fun navigateTo(navController: NavController) {
        navController.navigate(ROUTE)
    }

    /**
     * Must run inside the NavHost builder before navigateTo is used.
     */
    internal fun NavGraphBuilder.addActiveTagSupportingScreenToNavGraph(navController: NavHostController) {
        composable(destination) {
            ActivateTagAttachmentScreen(navController)
        }
    }
}
