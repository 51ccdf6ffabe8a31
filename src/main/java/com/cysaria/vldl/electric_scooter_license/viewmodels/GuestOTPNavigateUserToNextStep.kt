/*
 * Saves a permit as Gson JSON in the data store's exam result entry, then navigates to the
 * already-licensed success screen, with both steps running in order inside the view model's
 * coroutine scope.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.cysaria.common.dao.vldl.eScooter.PermitDetails
import com.cysaria.navigation.DashboardDirection
import kotlinx.coroutines.launch

internal fun GuestOTPViewModel.navigateUserToNextStep(scooterPermit: PermitDetails) {
    viewModelScope.launch {
        val json = Gson().toJson(scooterPermit)
        rtaDataStore.setEScooterExamResult(json)
        navController.navigate(DashboardDirection.eScooterSuccessViewForAlreadyHaveLicense.destination)
    }

}
