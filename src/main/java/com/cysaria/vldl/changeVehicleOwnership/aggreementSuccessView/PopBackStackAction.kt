/*
 * Wraps a NavController as a plain callback that pops the back stack on each invocation.
 */
package com.cysaria.vldl.changeVehicleOwnership.aggreementSuccessView

import androidx.navigation.NavController

class PopBackStackAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }

}
