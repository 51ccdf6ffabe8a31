/*
 * Declares this feature's fixed navigation targets as singleton NavigationCommand objects with no
 * arguments. Each one is passed to NavigationManager.navigate or used with the interface's
 * back-stack helpers, which match on its destination string.
 */
package com.cysaria.navigation

import androidx.navigation.NamedNavArgument

object AlHareesDirection {

    val launcher: NavigationCommand = object : NavigationCommand {
        override val arguments: List<NamedNavArgument> = emptyList()
        override val destination = "harees_launcher"
    }

    val reportIssue: NavigationCommand = object : NavigationCommand {
        override val arguments: List<NamedNavArgument> = emptyList()
        override val destination = "report_issue_alharees"
    }

    val infoHarees: NavigationCommand = object : NavigationCommand {
        override val arguments: List<NamedNavArgument> = emptyList()
        override val destination = "harees_info"
    }

    /**
     * This route only shares a prefix with reportIssue; back-stack lookups match the whole route,
     * not the prefix.
     */
    val successReportHarees: NavigationCommand = object : NavigationCommand {
        override val arguments: List<NamedNavArgument> = emptyList()
        override val destination = "report_issue_alharees_success"
    }
}
