/*
 * Stores the permit's scooterPermit as Gson JSON in the data store. It then navigates to the
 * success screen for users who already hold a licence. The store call comes before navigation.
 */
package com.cysaria.services

import com.google.gson.Gson
import com.cysaria.common.dao.vldl.eScooter.ValidateLoginUserForIssueEScooterPermit
import com.cysaria.navigation.DashboardDirection

class CheckUserValidityExamSaver(
    private val permit: ValidateLoginUserForIssueEScooterPermit,
    private val viewModel: ServicesViewModel
) {
    suspend fun save() {
        val gson = Gson()
        val json = gson.toJson(permit.scooterPermit)
        viewModel.rtaDataStore.setEScooterExamResult(json)
        viewModel.navController.navigate(DashboardDirection.eScooterSuccessViewForAlreadyHaveLicense.destination)
    }
}
