/*
 * Declares a NavigationCommand contract whose implementer navigates with a NavController and must
 * receive a DriverExperienceUiExtra.
 */
package com.cysaria.navigation.driverExperience

import androidx.navigation.NavController
import com.cysaria.common.vldl.DriverExperienceUiExtra
import com.cysaria.navigation.NavigationCommand

interface DriverExperienceCertificateMainScreenNavRoute : NavigationCommand {


    /**
     * The extra is non-null, so every caller must supply it.
     */
    fun navigateTo(navController: NavController, extra: DriverExperienceUiExtra)
}
