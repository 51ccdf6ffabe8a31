/*
 * No-argument callback that navigates up from the current destination using the held navigation
 * controller.
 */
package com.cysaria.services.salik.activeTag.profileDetails

import androidx.navigation.NavController

internal class ScreenNavigateUp(
        private val navController: NavController,
    ) : () -> Unit {
        // The result of navigateUp is ignored.
        override fun invoke() {
            navController.navigateUp()
        }
    }
