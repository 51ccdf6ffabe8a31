/*
 * Back action that launches a coroutine in the given scope to run NavigateUpAfterDelay. The click
 * handler returns at once while the delayed navigation goes on.
 */
package com.cysaria.verification

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchNavigateUp(
    private val coroutineScope: CoroutineScope,
    private val controller: SoftwareKeyboardController?,
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
    coroutineScope.launch {
        NavigateUpAfterDelay(controller, navController)()
    }
}
}
