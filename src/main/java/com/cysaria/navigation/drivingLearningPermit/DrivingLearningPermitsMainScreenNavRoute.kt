/*
 * Declares a NavigationCommand contract whose implementer navigates with a NavController and must
 * receive a DrivingLearningPermitUiExtra.
 */
package com.cysaria.navigation.drivingLearningPermit

import androidx.navigation.NavController
import com.cysaria.common.vldl.learningPermits.DrivingLearningPermitUiExtra
import com.cysaria.navigation.NavigationCommand

interface DrivingLearningPermitsMainScreenNavRoute : NavigationCommand {


    /**
     * The extra is non-null, so every caller must supply it.
     */
    fun navigateTo(navController: NavController, extra: DrivingLearningPermitUiExtra)
}
