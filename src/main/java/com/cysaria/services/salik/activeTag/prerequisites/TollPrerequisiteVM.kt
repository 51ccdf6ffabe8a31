/*
 * Writes the user's checkbox choices into a shared state object and navigates onward;
 * setController must run before navigateToPlateDetails, which otherwise returns without
 * navigating.
 */
package com.cysaria.services.salik.activeTag.prerequisites

import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import com.cysaria.services.navigation.tag_activation.ActivateTagPlateDetailRoute
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class TollPrerequisiteVM @Inject constructor() : ViewModel() {
    lateinit var navController: NavController
    /**
     * There is one state instance for the ViewModel's lifetime, and its derived continue flag
     * follows the two update methods below.
     */
    val uiState = TollPrerequisiteState()

    fun setController(controller: NavController) {
        navController = controller
    }

    fun navigateToPlateDetails() {
        if (!(::navController.isInitialized)) return
        ActivateTagPlateDetailRoute.navigateTo(navController)
    }

    fun updateReadAllInformationStatus(isReadAllInfo: Boolean) {
        uiState.isReadAllInformation.value = isReadAllInfo
    }

    fun updateTermsAndConditionsAcceptance(isChecked: Boolean) {
        uiState.isTermsConditionChecked.value = isChecked
    }
}
