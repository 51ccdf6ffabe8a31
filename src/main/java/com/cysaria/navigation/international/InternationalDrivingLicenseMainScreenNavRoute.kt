/*
 * Declares a NavigationCommand contract for navigating with a NavController, a step number, a
 * journey response and optional guest licensing data.
 */
package com.cysaria.navigation.international

import androidx.navigation.NavController
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.ResponseStartJourney
import com.cysaria.navigation.NavigationCommand

interface InternationalDrivingLicenseMainScreenNavRoute : NavigationCommand {


    /**
     * guestLicensingAuth defaults to null, so callers without guest data can omit it. Overriding
     * implementations inherit this default and cannot declare their own.
     */
    fun navigateTo(navController: NavController, step: Int, extra: ResponseStartJourney, guestLicensingAuth: LicensingAuth? = null)
}
