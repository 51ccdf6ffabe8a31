/*
 * Wraps navController.navigateBack() as a no-argument action for places that expect a () -> Unit.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.navigation.NavController

internal class NavigateBackAction(
    private val navController: NavController
): () -> Unit {
    override fun invoke() {
        navController.navigateBack()
    }
}
