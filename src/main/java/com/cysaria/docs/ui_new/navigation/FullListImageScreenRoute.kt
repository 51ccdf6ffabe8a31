/*
 * Opens a full-screen viewer for a list of base64 images. The list reaches the destination through
 * the navigation back stack rather than the route string.
 */
package com.cysaria.docs.ui_new.navigation

import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.docs.ui_new.fullscreen.ImageListFullScreenBase64
import com.cysaria.navigation.NavigationCommand

object FullListImageScreenRoute : NavigationCommand {

    private const val ROUTE = "full_image_list_screen"
    private const val ARG_EXTRA = "extra"
    override val destination: String = ROUTE

    /**
     * Navigate to the full image list screen.
     */
    fun navigateTo(navController: NavController, extra: FullListImageScreenExtra){
        // The value is stored before navigate runs. With the new screen on top, the entry holding
        // the value is the previous one, which getExtraArg reads.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    /**
     * Add the full image list screen into the global navigation graph.
     */
    internal fun NavGraphBuilder.addFullListImageScreenRouteToNavGraph(
        navController: NavHostController
    ) {
        composable(
            route = destination,
            arguments = arguments
        ) {
            // A missing extra leaves the destination empty. An extra whose base64ListImage is null
            // still shows the screen, with a null list.
            val extra = remember(navController) { navController.getExtraArg() } ?: return@composable
            ImageListFullScreenBase64(
                base64Images = extra.base64ListImage,
                navController = navController
            )
        }
    }

    /**
     * Get extra args in this route.
     */
    private fun NavController.getExtraArg(): FullListImageScreenExtra? {
        // A null result stays null through the nullable cast, and a value of a non-matching type
        // throws ClassCastException.
        return NavControllerUtils
            .getValueFromPreviousBackStack(this, ARG_EXTRA) as FullListImageScreenExtra?
    }
}
