/*
 * Holds one NavigationCommand singleton with no arguments, whose destination string is its route.
 */
package com.cysaria.navigation

import androidx.navigation.NamedNavArgument

object MahboubDirection {

    val mahboubMainScreen: NavigationCommand = object : NavigationCommand {
        override val arguments: List<NamedNavArgument> = emptyList()
        override val destination = "mahboubMainScreen"
    }
}
