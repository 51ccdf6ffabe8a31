/*
 * Navigation requests pass to whoever collects commands through a channel, sent from a main-thread
 * coroutine so navigate returns at once.
 */
package com.cysaria.navigation

import androidx.navigation.NamedNavArgument
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class NavigationManager {
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * CONFLATED keeps only the newest unreceived command, so send never suspends and a burst of
     * calls leaves only the last one.
     */
    var commands = Channel<NavigationCommand>(Channel.CONFLATED)

    fun navigate(directions: NavigationCommand) {
        scope.launch {
            commands.send(directions)
        }
    }

    fun navigate(directions: NavigationCommand, argument: NamedNavArgument) {
        scope.launch {
            commands.send(directions)
        }
    }
}
