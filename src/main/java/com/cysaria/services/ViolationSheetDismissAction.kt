/*
 * Dismiss callback that clears the violation sheet flag and then performs the same
 * ServicesDirection navigation to the black points fines screen as
 * BlackPointsFinesNavigationAction.
 */
package com.cysaria.services

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.cysaria.navigation.ServicesDirection

internal class ViolationSheetDismissAction(
    private val navController: NavController,
    private val violationSheetVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        violationSheetVisible.value = false
        ServicesDirection.navigateToBlackPointsFinesScreen(navController)
    }
}
