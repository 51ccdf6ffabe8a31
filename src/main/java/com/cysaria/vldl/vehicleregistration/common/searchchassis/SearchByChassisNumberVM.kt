/*
 * Keeps the state of a search-by-chassis-number form in one StateFlow, changed only through copies
 * made inside update. Input handlers store the typed values. createSearchRequest picks a
 * repository by service type and builds a search from the stored chassis number.
 * getRequiredDocumentByChassisNumber collects that search and fills in the selected vehicle, the
 * emirate list and the document matrix. isValidForm passes only after a successful search and at
 * least one attachment supplied through onCallBackList.
 */
package com.cysaria.vldl.vehicleregistration.common.searchchassis

import android.content.Context
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.cysaria.common.components.IconState
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.dao.vldl.vehicleregistration.CertificateInfo
import com.cysaria.common.dao.vldl.vehicleregistration.ModelVehicle
import com.cysaria.common.dao.vldl.vehicleregistration.RegistrationVehicleInfo
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationDetails
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.common.VLBaseViewModel
import com.cysaria.vldl.dao.vehicleregistration.SearchBySpaCertificateResponse
import com.cysaria.vldl.dao.vehicleregistration.VLDLState
import com.cysaria.vldl.repository.VehicleRegistrationPossessionNonRegisterRepository
import com.cysaria.vldl.repository.VehicleRegistrationRepository
import com.cysaria.vldl.vehicleregistration.utils.ServiceVehicleRegistration
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SearchByChassisNumberVM @Inject constructor(
    private val vehicleRegistrationRepository: VehicleRegistrationRepository,
    private val vehicleRegistrationPossessionNonRegisterRepository: VehicleRegistrationPossessionNonRegisterRepository,
    @ApplicationContext val context: Context
): VLBaseViewModel()
{
    /**
     * This is public and mutable; uiState returns this same flow, typed as read-only.
     */
    val _uiState = MutableStateFlow(SearchByChassisNumberState())
    val uiState: StateFlow<SearchByChassisNumberState>
        get() = _uiState

    fun onChassisNumberChanged(value: String) {
        Log.d("onChassisNumberChanged", value.toString())
        // update retries its copy until no other change has slipped in, so a concurrent write from
        // the search collector is not lost.
        _uiState.update {
            it.copy(
                chassisNumber = value
            )
        }
    }

    fun onSourceReferenceNumberChanged(value: String) {
        Log.d("onSourceReferenceNumberChanged", value.toString())
        _uiState.update {
            it.copy(
                sourceReferenceNumber = value
            )
        }
    }

    fun onSourceIssueDateValueChanged(value: String) {
        _uiState.update {
            it.copy(sourceIssueDate = value)
        }
    }
    /**
     * The chassis number is read from the current state at call time, so call this after
     * onChassisNumberChanged has stored the input. The when has no else branch, so every
     * ServiceVehicleRegistration value needs a case here.
     */
    fun createSearchRequest(
        serviceVehicleRegistration: ServiceVehicleRegistration,
        type: String
    ): Flow<NetworkResult<SearchBySpaCertificateResponse>> {
        return when (serviceVehicleRegistration) {
            ServiceVehicleRegistration.VEHICLE_REGISTRATION -> vehicleRegistrationRepository.searchVehicle(
                type,uiState.value.chassisNumber
            )
            ServiceVehicleRegistration.POSSESSION_NON_REGISTRED_VEHICLE ->
                vehicleRegistrationPossessionNonRegisterRepository.searchVehicle(
                    type,uiState.value.chassisNumber
                )

        }
    }



    /**
     * Clearing validity and the document matrix makes isValidForm false until a new search
     * succeeds; documentList and selectedVehicle are kept.
     */
    fun updateEditText() {
        _uiState.update {
            it.copy(isChassisNumberValid = false, documentMatrix = emptyList())
        }
    }

    /**
     * The request is passed as a lambda, such as { createSearchRequest(service, type) }, and is
     * only invoked inside the launched coroutine.
     */
    fun getRequiredDocumentByChassisNumber(searchByChassisNumberRequest: () -> Flow<NetworkResult<SearchBySpaCertificateResponse>>) {
        updateIconSearchIcon(IconState.LOADING)
        viewModelScope.launch {
            // The icon goes back to EDIT on every emission, so a single result of any kind ends
            // the LOADING state.
            searchByChassisNumberRequest().collect { networkResult ->

                updateIconSearchIcon(IconState.EDIT)
                // Every result other than Success, whatever its kind, is treated as a failed
                // search.
                if (networkResult is NetworkResult.Success) {
                    Log.d("getRequiredDocumentByChassisNumber",networkResult.data.toString())
                    Log.d("documentMatrix",networkResult.data?.documentMatrix.toString())
                    val  vehicleInfo = networkResult.data?.vehicleInfo

                    // The certificate part stays empty; only vehicle fields come from the
                    // response. The model name fills both model slots, and a modelYear of 2020
                    // becomes "2020".
                    val certificateInfo = CertificateInfo()
                    // A missing vehicleInfo still builds an object with null fields, and a missing
                    // modelYear stays null.
                    val registrationVehicleInfo = RegistrationVehicleInfo(
                        chassisNumber = vehicleInfo?.chassisNumber ,
                        manufacturer = vehicleInfo?.manufacturer,
                        model =  ModelVehicle(vehicleInfo?.model,vehicleInfo?.model,vehicleInfo?.modelYear?.toString()))
                    val vehicleRegistrationDetails =
                        VehicleRegistrationDetails(certificateInfo, registrationVehicleInfo)
                    // A null documentMatrix becomes an empty list, but a null states list is
                    // stored as null.
                    _uiState.update {
                        it.copy(
                            isChassisNumberValid = true, showChassisNumberError = false,
                            selectedVehicle = vehicleRegistrationDetails ,
                            emirateList = networkResult.data?.states ,
                            documentMatrix = networkResult.data?.documentMatrix ?: emptyList()
                        )
                    }
                } else {
                    Log.d("getRequiredDocument",networkResult.data.toString())
                    // A failure leaves the earlier selectedVehicle, emirateList and documentMatrix
                    // in place; only the flags change.
                    _uiState.update {
                        it.copy(
                            isChassisNumberValid = false, showChassisNumberError = true
                        )
                    }
                }
            }

        }
    }


    fun onEmirateSelected(emirate: VLDLState) {
        Log.d("onEmirateSelected",emirate.toString())
        _uiState.update {
            it.copy(selectedEmirate = emirate)
        }
    }


    fun onCallBackList(attachmentInfos: List<AttachmentInfo>) {
        _uiState.update {
            it.copy(
                documentList = attachmentInfos
            )
        }
    }

    /**
     * Both conditions must hold. For example, a successful search with no attachments yet returns
     * false.
     */
    fun isValidForm(): Boolean {
        return uiState.value.isChassisNumberValid
                && uiState.value.documentList.isNotEmpty()
    }

    /**
     * The search flow sets LOADING before the request and EDIT once a result arrives.
     */
    fun updateIconSearchIcon(state : IconState) {
        Log.d("updateIconSearchIcon",state.toString())
        _uiState.update {
            it.copy(
                iconSearchState = state
            )
        }
    }
}
