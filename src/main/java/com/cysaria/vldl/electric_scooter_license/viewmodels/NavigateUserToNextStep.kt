/*
 * Serializes the permit details to a JSON string with Gson and saves it in the data store as the
 * e-scooter exam result. It then navigates to the success screen for users who already hold a
 * license, so the stored value is written before that screen opens.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels

import com.google.gson.Gson
import com.cysaria.common.dao.vldl.eScooter.PermitDetails
import com.cysaria.navigation.DashboardDirection

internal class NavigateUserToNextStep(
    private val scooterPermit: PermitDetails,
    private val viewModel: EScooterIdentityVerificationVisitorViewModel
) {
    suspend operator fun invoke() {
        val jsonString = Gson().toJson(scooterPermit)
        viewModel.rtaDataStore.setEScooterExamResult(jsonString)
        viewModel.navController.navigate(DashboardDirection.eScooterSuccessViewForAlreadyHaveLicense.destination)
    }
}
