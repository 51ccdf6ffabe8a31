/*
 * Keeps the import screen's state in one state flow that the UI observes. Each handler rewrites it
 * atomically through update with a copied CommonImportState. Selecting an import option sets the
 * two emirate flags by comparing the given value with each option's code, so at most one of them
 * is true. Storing a certificate or chassis search result also copies its form validity into
 * proceedEnabled and rebuilds selectedVehicle from that search's vehicle data.
 */
package com.cysaria.vldl.vehicleregistration.common.importservice

import android.content.Context
import android.util.Log

import androidx.lifecycle.ViewModel

import com.cysaria.common.dao.vldl.vehicleregistration.CertificateInfo
import com.cysaria.common.dao.vldl.vehicleregistration.ModelVehicle
import com.cysaria.common.dao.vldl.vehicleregistration.RegistrationVehicleInfo
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationDetails
import com.cysaria.vldl.vehicleregistration.common.searchcertificate.SearchByCertificateNumber
import com.cysaria.vldl.vehicleregistration.common.searchchassis.SearchByChassisNumber
import com.cysaria.vldl.vehicleregistration.utils.ImportCertificateOption

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class CommonImportVM @Inject constructor(
    @ApplicationContext val context: Context,
    ) : ViewModel() {


    private val _uiState = MutableStateFlow(CommonImportState())
    /**
     * Exposes the flow read-only, so only this class writes through _uiState.
     */
    val uiState: StateFlow<CommonImportState> = _uiState


    fun onSelectImportOption(value: String) {
        // A value that matches neither code clears both flags, but it is still stored as the
        // selected option.
        _uiState.update { currentState ->
            currentState.copy(
                isDubaiSelected = value == ImportCertificateOption.IMPORT_CERTIFICATE_DUBAI_CUSTOMER.code,
                isOtherEmirateSelected = value == ImportCertificateOption.IMPORT_CERTIFICATE_OTHER_EMIRATE_CUSTOMER.code,
                importOptionSelected = value
            )
        }
        Log.d("onSelectImportOption", value)
    }


    fun setSearchByCertificateNumber(searchByCertificateNumber: SearchByCertificateNumber){
        System.out.println("setSearchByCertificateNumber")
        // Model code and name both take the same model field, and the model year becomes a string.
        // Any missing link in the vehicle chain leaves that field null. Certificate info is always
        // a fresh default.
        _uiState.update { currentState ->
            currentState.copy(
                searchByCertificateNumber = searchByCertificateNumber,
                proceedEnabled = searchByCertificateNumber.isFormValid,
                selectedVehicle = VehicleRegistrationDetails(CertificateInfo(), RegistrationVehicleInfo(
                    chassisNumber = searchByCertificateNumber.vehicle?.vehicleInfo?.chassisNumber,
                    manufacturer = searchByCertificateNumber.vehicle?.vehicleInfo?.manufacturer,
                    model = ModelVehicle(code = searchByCertificateNumber.vehicle?.vehicleInfo?.model,
                        name = searchByCertificateNumber.vehicle?.vehicleInfo?.model,
                        year = searchByCertificateNumber.vehicle?.vehicleInfo?.modelYear?.toString())
                ))
            )
        }

    }

    fun setSearchByChassisNumber(searchByChassisNumber: SearchByChassisNumber){
        System.out.println("setSearchByCertificateNumber")
        // Unlike the certificate path, the search's vehicle info is reused as it is, falling back
        // to an empty RegistrationVehicleInfo when absent.
        _uiState.update { currentState ->
            currentState.copy(
                searchByChassisNumber = searchByChassisNumber,
                proceedEnabled = searchByChassisNumber.isFormValid,
                selectedVehicle = VehicleRegistrationDetails(CertificateInfo(), searchByChassisNumber.vehicle?.vehicleInfo ?: RegistrationVehicleInfo())
            )
        }

    }

}
