/*
 * Drives the screen where the user picks how a vehicle being registered was sourced, and turns
 * that choice into navigation. setController must be called first, because it stores the
 * NavController that every navigation helper uses and seeds the state with the incoming extra. A
 * selection then either fetches the vehicle list through the repository and moves to the list
 * screen on success, or goes straight to one of two certificate screens. Loading and error flags
 * are published through uiState for the UI to observe.
 */
package com.cysaria.vldl.vehicleregistration.vehiclesource

import android.content.Context
import android.util.Log

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.vldl.common.VLBaseViewModel
import com.cysaria.vldl.navigation.vehicleregistration.VehicleRegistrationImportCertificateScreenRoute
import com.cysaria.vldl.navigation.vehicleregistration.VehicleRegistrationTransferExportCertificateScreenRoute
import com.cysaria.vldl.navigation.vehicleregistration.VehicleRegistrationVehicleListScreenRoute
import com.cysaria.vldl.repository.VehicleRegistrationRepository
import com.cysaria.vldl.vehicleregistration.utils.ServiceVehicleRegistration
import com.cysaria.vldl.vehicleregistration.utils.VehicleRegistrationSource

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class VehicleSourceVM @Inject constructor(
    private val vehicleRegistrationRepository: VehicleRegistrationRepository,
    @ApplicationContext val context: Context
) : VLBaseViewModel() {


    /**
     * Every change goes through update with copy, so collectors receive a new instance; setting a
     * var field on the current value in place would not notify them.
     */
    private val _uiState: MutableStateFlow<VehicleSourceState> = MutableStateFlow(VehicleSourceState())
    val uiState: StateFlow<VehicleSourceState> = _uiState

    fun setController(
        controller: NavController,
        vehicleRegistrationExtra: VehicleRegistrationExtra
    ) {
        this.navController = controller
        _uiState.update {
            it.copy(vehicleRegistrationExtra = vehicleRegistrationExtra)
        }
    }

    private fun getVehicleList(
        dataTypeVal: String,
        vehicleRegistrationExtra: VehicleRegistrationExtra
    ) {
        Log.d("getVehicleList",vehicleRegistrationExtra.toString())
        // The loader is raised before the coroutine starts and cleared on each emission, whatever
        // its result.
        updateLoaderState(true)
        viewModelScope.launch {
            vehicleRegistrationRepository.getVehicles(
                dataTypeVal
            ).collect {
                Log.d("getVehicleList",it.toString())
                updateLoaderState(false)
                // Each Success emission navigates, and any other result becomes an error entity
                // with the sheet flag set to true.
                if (it is NetworkResult.Success) {
                    Log.d("getVehicleList",vehicleRegistrationExtra.serviceRegistration.toString())
                    // The service is forced to vehicle registration and the option becomes the raw
                    // designation, overriding whatever the incoming extra carried.
                    navigateToVehicleListScreen(vehicleRegistrationExtra.copy(
                        vehicleList = it.data,
                        option = dataTypeVal,
                        serviceRegistration = ServiceVehicleRegistration.VEHICLE_REGISTRATION.name
                    ))
                } else {
                    updateErrorState(it.asErrorEntity(), true)
                }
            }
        }
    }

    /**
     * Public, so callers can also reset it, for example with null and false once the message is
     * dismissed.
     */
    fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        _uiState.update {
            it.copy(
                errorEntity = errorEntity,
                isShowErrorMessage = isShowErrorBottomSheet,
            )
        }
    }

    /**
     * Reads the extra from the current state, so it uses the default empty extra if setController
     * has not run. POSSESSED_VEHICLE and SALES_PURCHASE_AGREMENTS fetch the list keyed by their
     * designation, IMPORT_CERTIFICATE opens its own screen, and every other source goes to the
     * transfer/export screen.
     */
    fun onVehicleSourceSelected(source: VehicleRegistrationSource) {
        when (source) {
            VehicleRegistrationSource.POSSESSED_VEHICLE,
            VehicleRegistrationSource.SALES_PURCHASE_AGREMENTS -> getVehicleList(
                source.designation,
                _uiState.value.vehicleRegistrationExtra
            )
            VehicleRegistrationSource.IMPORT_CERTIFICATE -> navigateToImportCertificateScreen(_uiState.value.vehicleRegistrationExtra)
            else -> navigateToTransferExportCertificateScreen(_uiState.value.vehicleRegistrationExtra)
        }
    }

    private fun updateLoaderState(isLoading: Boolean) {
        _uiState.update {
            it.copy(
                isLoading = isLoading,
            )
        }
    }

    /**
     * Unlike the list path, which stores the raw designation, this sets option to the localized
     * title text resolved through the application context.
     */
    private fun navigateToImportCertificateScreen(importCertificateExtra: VehicleRegistrationExtra) {
        VehicleRegistrationImportCertificateScreenRoute.navigateTo(
            navController = navController, importCertificateExtra.copy(
                option = context.getString(VehicleRegistrationSource.IMPORT_CERTIFICATE.title)
            )
        )
    }

    /**
     * Mirrors the import helper, setting option to the localized transfer/export certificate
     * title.
     */
    private fun navigateToTransferExportCertificateScreen(importCertificateExtra: VehicleRegistrationExtra) {
        VehicleRegistrationTransferExportCertificateScreenRoute.navigateTo(
            navController = navController, importCertificateExtra.copy(
                option = context.getString(VehicleRegistrationSource.TRANSFER_EXPORT_CERTIFICATE.title)
            )
        )
    }

    /**
     * Passes the extra unchanged, because getVehicleList has already filled in the list, option
     * and service.
     */
    fun navigateToVehicleListScreen(vehicleRegistrationExtra: VehicleRegistrationExtra) {
        VehicleRegistrationVehicleListScreenRoute.navigateTo(
            navController = navController,
            extra = vehicleRegistrationExtra
        )
    }
}
