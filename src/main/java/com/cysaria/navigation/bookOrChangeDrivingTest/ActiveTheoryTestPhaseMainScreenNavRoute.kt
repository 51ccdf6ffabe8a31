/*
 * Declares a NavigationCommand whose navigateTo needs a NavController and an
 * ActiveTheoryTestPhaseMainExtra, whose licenseAuth may be null.
 */
package com.cysaria.navigation.bookOrChangeDrivingTest

import androidx.navigation.NavController
import com.cysaria.navigation.NavigationCommand

interface  ActiveTheoryTestPhaseMainScreenNavRoute : NavigationCommand {
    fun navigateTo(navController: NavController, extra: ActiveTheoryTestPhaseMainExtra)
}
