/*
 * Loads a driver's details for the vehicle license certificate flow and submits a
 * drive-destination request, publishing loading, error-sheet and retry state through a single
 * StateFlow. getVehicleLicenseConfirmDriverDetails collects a repository flow and stores a
 * successful response in driverDetails. updateCustomVehicleLicenseCertificateVehicleDestination
 * reads the Emirates ID from that stored response, so if details were never loaded the ID it sends
 * is null. On failure, the error, a visible bottom sheet and a retry lambda that calls the failing
 * method again are written to state, and resetIsShowErrorBottomSheet hides the sheet without
 * clearing either.
 */
package com.cysaria.vldl.vehicle_license_certificate.confirmDriverDetail

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cysaria.common.R as commonR
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.addVehicle.VehicleLicenseCertificateAddVehicleResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.VehicleLicenseCertificateDeregisterVehicleRequest
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.VehicleLicenseCertificateDriverType
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.confirmDetails.VehicleLicenseCertificateConfirmDetailsResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.driverDetails.VehicleLicenseCertificateVehicleDriveDestinationRequest
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.vldl.VehicleServiceUiStateHandler
import com.cysaria.vldl.repository.VehicleLicenseRepository

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class VehicleLicenseCertificateConfirmDriverDetailsViewModel @Inject constructor(private val vehicleLicenseRepository: VehicleLicenseRepository, @ApplicationContext private val context: Context) : ViewModel() {
  private val _uiState = MutableStateFlow(VehicleLicenseCertificateConfirmDriverDetailsUiState())
  /**
   * Read-only view of the mutable state, so screens can observe it but only this class can change
   * it.
   */
  val uiState: StateFlow<VehicleLicenseCertificateConfirmDriverDetailsUiState> = _uiState
  fun setDeliveryType(deliveryType: VehicleLicenseCertificateDriverType) {
    _uiState.update { it.copy(deliveryType = deliveryType) }
  }

  /**
   * Stored exactly as given, null included, and not read by the other methods here.
   */
  fun setVehicleLicenseCertificateVehicleDriveDestinationRequest(vehicleLicenseCertificateVehicleDriveDestinationRequest: VehicleLicenseCertificateVehicleDriveDestinationRequest?){
    _uiState.update { it.copy(vehicleLicenseCertificateVehicleDriveDestinationRequest = vehicleLicenseCertificateVehicleDriveDestinationRequest) }
  }

  /**
   * The whole response is kept because the destination submit later takes its emiratesId from it.
   */
  private fun updateSuccessConfirmDetails(dataModel: VehicleLicenseCertificateConfirmDetailsResponse) =
    _uiState.update { it.copy(driverDetails = dataModel) }

  fun onPhoneNumberChanged(phoneNumber :String){
    _uiState.update { it.copy(phoneNumber = phoneNumber) }
  }
  fun getVehicleLicenseConfirmDriverDetails(licensingAuth: LicensingAuth?, deliveryType: VehicleLicenseCertificateDriverType, licenseNumber: String? = null) {
    updateLoadingState(true)
    // Clears any earlier error and retry before the request starts, so a stale sheet or retry is
    // not shown while loading.
    updateErrorState(errorEntity = null, isShowErrorBottomSheet = false, onRetry = null)
    viewModelScope.launch {
      // The request carries the optional license number and the enum constant's name as the
      // delivery type.
      vehicleLicenseRepository.getDriverDetails(licensingAuth, VehicleLicenseCertificateDeregisterVehicleRequest(licenseNumber, deliveryType.name)).collect {
        // Loading is switched off on each emission, so for a flow that emits several values it
        // drops on the first one.
        updateLoadingState(false)
        when (it) {
          is NetworkResult.Success -> updateSuccessConfirmDetails(it.dataModel)
          else -> {
            updateErrorState(errorEntity = it.asErrorEntity(), isShowErrorBottomSheet = true) {
              getVehicleLicenseConfirmDriverDetails(licensingAuth, deliveryType)
            }
          }
        }
      }
    }
  }

  fun updateCustomVehicleLicenseCertificateVehicleDestination(guestLicenseAuth: LicensingAuth?, rtaReferenceNo: String, successStateHandler: VehicleServiceUiStateHandler.SuccessStateHandler<VehicleLicenseCertificateAddVehicleResponse>, requestData: VehicleLicenseCertificateVehicleDriveDestinationRequest) {
    // Fill in the Emirates ID from the loaded driver details
    val request = requestData.copy(
      vehicleDriverInfo = requestData.vehicleDriverInfo.copy(driverEmiratesId = uiState.value.driverDetails?.emiratesId))
    updateLoadingState(true)
    // onRetry is omitted here, so its default keeps the retry lambda already in state while the
    // error and sheet are cleared.
    updateErrorState(errorEntity = null, isShowErrorBottomSheet = false)
    viewModelScope.launch {
      val result = vehicleLicenseRepository.postVehicleLicenseCertificateVehicleDriverDestination(request = request, licensingAuth = guestLicenseAuth)
      updateLoadingState(false)
      when (result) {
        is NetworkResult.Success -> {
          // Outcomes of a successful call: non-empty violations show them as the error, empty
          // violations count as success, and null violations succeed only when eligible is true.
          // For example, violations "" succeeds whatever eligible is, while violations null with
          // eligible false shows the generic message.
          if(result.dataModel.violations != null) {
            if(result.dataModel.violations?.isNotEmpty() == true){
              updateErrorState(errorEntity = ErrorEntity(errorMessage = result.dataModel.violations ?: ""), isShowErrorBottomSheet = true) {
                // Retries pass the original requestData, so the Emirates ID is read again from
                // state at retry time.
                updateCustomVehicleLicenseCertificateVehicleDestination(guestLicenseAuth, rtaReferenceNo = rtaReferenceNo, successStateHandler = successStateHandler, requestData = requestData)
              }
            } else {
              successStateHandler.updateSuccessState(result.dataModel)
            }
          } else {
            if(result.dataModel.eligible == true) {
              successStateHandler.updateSuccessState(result.dataModel)
            } else{
              updateErrorState(errorEntity = ErrorEntity(errorMessage = context.getString(commonR.string.generic_error_msg)), isShowErrorBottomSheet = true) {
                updateCustomVehicleLicenseCertificateVehicleDestination(guestLicenseAuth, rtaReferenceNo = rtaReferenceNo, successStateHandler = successStateHandler, requestData = requestData)
              }
            }
          }

        }
        else -> {
          updateErrorState(errorEntity = result.asErrorEntity(), isShowErrorBottomSheet = true) {
            updateCustomVehicleLicenseCertificateVehicleDestination(guestLicenseAuth = guestLicenseAuth, rtaReferenceNo = rtaReferenceNo, successStateHandler = successStateHandler, requestData = requestData)
          }
        }
      }
    }
  }
  private fun updateLoadingState(loadingValue: Boolean) = _uiState.update { it.copy(isLoading = loadingValue) }
  /**
   * Defaults are evaluated from the current state when the call is made, so any argument left out
   * keeps its existing value.
   */
  private fun updateErrorState(errorEntity: ErrorEntity? = _uiState.value.errorEntity, isShowErrorBottomSheet: Boolean, onRetry: (() -> Unit)? = _uiState.value.onRetry) {
    _uiState.update {
      it.copy(
        isShowErrorBottomSheet = isShowErrorBottomSheet,
        errorEntity = errorEntity,
        onRetry = onRetry
      )
    }
  }
  /**
   * Only the visibility flag changes, and errorEntity and onRetry stay in state.
   */
  fun resetIsShowErrorBottomSheet() {
    _uiState.update {
      it.copy(isShowErrorBottomSheet = false)
    }
  }
}
