/*
 * Suspends for 200 ms, then hides the keyboard if present and navigates up. It must be called from
 * a coroutine.
 */
package com.cysaria.verification

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavController
import kotlinx.coroutines.delay

internal class NavigateUpAfterDelay(
    private val controller: SoftwareKeyboardController?,
    private val navController: NavController,
) {
    suspend operator fun invoke() {
    delay(200)
    controller?.hide()
    navController.navigateUp()
}
}
