/*
 * Callback that pops the top destination from the held NavController's back stack; the Boolean
 * result of popBackStack is ignored.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.navigation.NavController

internal class PopBackStackAction(private val navController: NavController) : () -> Unit { override operator fun invoke() { this.navController.popBackStack() }
}
