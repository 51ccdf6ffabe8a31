package com.cysaria.vldl.renewVehicleLicense.manageVehicle

import androidx.lifecycle.ViewModel
import androidx.navigation.NavController

import com.cysaria.vldl.repository.DriverLicenseRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import javax.inject.Inject

/**
 * State holder of the renew-vehicle update information screen: the screen reads its loading flag
 * and hands over its controller once on entry.
 */
@HiltViewModel
class RenewVehicleUpdateInformationViewModel @Inject constructor(
    private val driverLicenseRepository: DriverLicenseRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(RenewVehicleUpdateInformationUiState())
    val uiState: StateFlow<RenewVehicleUpdateInformationUiState> = _uiState

    var navController: NavController? = null
        private set

    fun setController(controller: NavController) {
        navController = controller
    }
}
