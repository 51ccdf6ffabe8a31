/*
 * Declares two NavigationCommand singletons with no arguments, each identified by its route
 * string.
 */
package com.cysaria.navigation

import androidx.navigation.NamedNavArgument

object ProfileDirection {

    val confirmationLinkTFN : NavigationCommand = object : NavigationCommand {
        override val arguments: List<NamedNavArgument> = emptyList()
        override val destination = "confirmation_tfn"
    }


    /**
     * Even without an explicit type, this public property is typed NavigationCommand, because
     * Kotlin exposes an anonymous object's supertype.
     */
    val failureLinkTFN = object : NavigationCommand {
        override val arguments: List<NamedNavArgument> = emptyList()
        override val destination = "failure_tfn"
    }
}
