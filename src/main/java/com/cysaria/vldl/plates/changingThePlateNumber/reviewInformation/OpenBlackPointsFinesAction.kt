/*
 * Callback that opens the black points and fines screen through ServicesDirection, using the
 * controller given at construction.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.reviewInformation

import androidx.navigation.NavController
import com.cysaria.navigation.ServicesDirection

private class OpenBlackPointsFinesAction(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        ServicesDirection.navigateToBlackPointsFinesScreen(navController)
    }
}
