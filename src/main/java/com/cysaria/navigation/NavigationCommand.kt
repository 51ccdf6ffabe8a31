/*
 * Describes a navigation target as a route string plus arguments, and finds or pops entries on a
 * NavController's back stack by that route. popBackStackToInclusive is built on popBackStackTo.
 */
package com.cysaria.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import com.cysaria.common.utils.NavControllerUtils

interface NavigationCommand {
    val destination: String
    val arguments: List<NamedNavArgument>
        get() = emptyList()

    fun isRouteExists(navController: NavController): Boolean =
        NavControllerUtils.run { navController.isRouteExists(destination) }

    /**
     * Returns false and leaves the stack as it is when no entry matches destination.
     */
    fun popBackStackTo(navController: NavController, inclusive: Boolean = false): Boolean =
        navController.popBackStack(destination, inclusive)

    fun popBackStackToInclusive(navController: NavController, allInstances: Boolean = false) {
        // Pops once; with allInstances, keeps popping while the destination is still found
        var popInclusive: Boolean
        // An empty stack also ends the loop, because popBackStack then returns false.
        do {
            popInclusive = popBackStackTo(navController, true)
            if (allInstances.not()) break
        } while (popInclusive)
    }
}
