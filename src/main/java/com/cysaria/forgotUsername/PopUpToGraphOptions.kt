/*
 * Builds navigation options that pop up to the current graph's id inclusively, removing that
 * graph's back-stack entries before the new destination is added.
 */
package com.cysaria.forgotUsername

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

internal class PopUpToGraphOptions(private val navController: NavController) : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.popUpTo(navController.graph.id, PopUpToInclusiveBuilder)
    }
}
