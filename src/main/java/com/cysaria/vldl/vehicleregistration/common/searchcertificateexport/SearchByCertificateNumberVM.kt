/*
 * Looks up a vehicle by certificate number and keeps the whole screen state in one StateFlow.
 * Typed text enters through onCertificateNumberChanged. The screen builds a request with
 * createSearchRequest, which picks a repository by service, and passes it as a lambda to
 * getRequiredDocumentByCertificateNumber. That method collects the request and writes either
 * vehicle data with its document matrix, or an error, into the state. Attachments arrive through
 * onCallBackList, and isValidForm compares their count with the matrix. Every change goes through
 * update on the same MutableStateFlow, so each new state is a copy of the latest one.
 */
package com.cysaria.vldl.vehicleregistration.common.searchcertificateexport

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.cysaria.common.components.IconState
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.vldl.VehicleBoxInfoWithChassisData
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.vldl.R
import com.cysaria.vldl.common.VLBaseViewModel
import com.cysaria.vldl.dao.vehicleregistration.SearchBySpaCertificateResponse
import com.cysaria.vldl.repository.VehicleRegistrationPossessionNonRegisterRepository
import com.cysaria.vldl.repository.VehicleRegistrationRepository
import com.cysaria.vldl.vehicleregistration.utils.ImportCertificateOption
import com.cysaria.vldl.vehicleregistration.utils.ServiceVehicleRegistration
import com.cysaria.vldl.vehicleregistration.utils.TransfertExportCertificateOption
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import android.content.Context

class SearchByCertificateNumberVM @Inject constructor(
    private val vehicleRegistrationRepository: VehicleRegistrationRepository,
    private val vehicleRegistrationPossessionNonRegisterRepository: VehicleRegistrationPossessionNonRegisterRepository,
    @ApplicationContext val context: Context,
):VLBaseViewModel(){
     /**
      * Only this class writes the state; screens read it through uiState, which exposes the same
      * flow as read-only.
      */
     private val _uiState:MutableStateFlow<SearchByCertificateNumberState> = MutableStateFlow(SearchByCertificateNumberState())
    val uiState: StateFlow<SearchByCertificateNumberState> = _uiState

    fun onCertificateNumberChanged(certificateNumber:String){
        _uiState.update {
            // Typing resets the icon to SEARCH and clears any earlier field error so a new number
            // starts clean, but it leaves vehicle data and the matrix in place; updateEditText
            // clears those.
            it.copy(certificateNumber = certificateNumber, certificateNumberEnabled = true, iconSearchState = IconState.SEARCH,
                isCertificateNumberError = false, errorCertificateText = "")
        }
    }

    /**
     * Only builds the Flow, and nothing is sent until it is collected. The number is read from
     * state when this runs, so later typing does not change the request.
     */
    fun createSearchRequest(serviceVehicleRegistration: ServiceVehicleRegistration,type:String): Flow<NetworkResult<SearchBySpaCertificateResponse>> {
        return when (serviceVehicleRegistration) {
            ServiceVehicleRegistration.VEHICLE_REGISTRATION -> {
                vehicleRegistrationRepository.searchVehicle(source = type, referenceNumber = uiState.value.certificateNumber)
            }

            ServiceVehicleRegistration.POSSESSION_NON_REGISTRED_VEHICLE -> {
                vehicleRegistrationPossessionNonRegisterRepository.searchVehicle(
                    source = type, referenceNumber = uiState.value.certificateNumber)
            }

        }
    }

    /**
     * The request comes in as a lambda and is only invoked inside the coroutine, so building and
     * sending it happen together at collect time.
     */
    fun getRequiredDocumentByCertificateNumber(type:String,searchByCertificateNumberRequest:()-> Flow<NetworkResult<SearchBySpaCertificateResponse>>) {
        // LOADING is set before launch so the icon changes at once; each emitted result switches
        // it to EDIT.
        updateIconSearchIcon(IconState.LOADING)
        viewModelScope.launch {
            searchByCertificateNumberRequest().collect { state ->
                updateIconSearchIcon(IconState.EDIT)
                when (state) {
                    is NetworkResult.Success -> {
                        Log.d("getRequiredDocument", (state.data?.vehicleInfo!= null).toString())
                        // A success without vehicle info counts as not found: vehicle data is
                        // cleared and the field shows the not-found text, with no bottom sheet.
                        if (state.data?.vehicleInfo != null){
                        // A missing documentMatrix becomes an empty list, so isValidForm then
                        // expects zero attachments.
                        _uiState.update {
                            it.copy(
                                vehicleBoxInfoWithChassisData = VehicleBoxInfoWithChassisData(
                                    vehicleInfo = state.data?.vehicleInfo,
                                    sourceTitle = context.getString(getTypeStringId(type))
                                ),
                                documentMatrix = state.data?.documentMatrix ?: listOf()

                            )
                        }
                        }else{
                            _uiState.update {
                                it.copy(vehicleBoxInfoWithChassisData = null, isCertificateNumberError = true, errorCertificateText = context.getString(R.string.no_vl_found))
                            }
                        }
                    }

                    else -> {
                        Log.d("getRequiredDocument", "${state.data}")
                        // Any result other than Success stores the error and marks the field with
                        // the not-found text, with the bottom sheet flag false.
                        updateErrorState(state.asErrorEntity(), false)
                    }
                }
            }

        }
    }

    // Maps a certificate type code to the string resource of its title
    private fun getTypeStringId(type:String):Int{
        // TRANSFER_VCC shares the transfer title, and an unknown code falls back to the first
        // import title instead of failing.
        return when(type){
            TransfertExportCertificateOption.EXPORT.code-> TransfertExportCertificateOption.EXPORT.title
            TransfertExportCertificateOption.TRANSFERT.code-> TransfertExportCertificateOption.TRANSFERT.title
            TransfertExportCertificateOption.TRANSFER_VCC.code-> TransfertExportCertificateOption.TRANSFERT.title
            ImportCertificateOption.IMPORT_CERTIFICATE_DUBAI_CUSTOMER.code-> ImportCertificateOption.IMPORT_CERTIFICATE_DUBAI_CUSTOMER.title
            ImportCertificateOption.IMPORT_CERTIFICATE_OTHER_EMIRATE_CUSTOMER.code-> ImportCertificateOption.IMPORT_CERTIFICATE_OTHER_EMIRATE_CUSTOMER.title
            else -> ImportCertificateOption.IMPORT_CERTIFICATE_DUBAI_CUSTOMER.title
        }
    }


    fun onCallBackList(attachmentInfos: List<AttachmentInfo>) {
        // Replaces the stored list instead of appending to it.
        _uiState.update {
            it.copy(documentList = attachmentInfos)
        }

        Log.d("onCallBackList", attachmentInfos.size.toString())
    }

    fun isValidForm():Boolean{
        // Only counts are compared. With 3 matrix entries, 3 attachments, a typed number and
        // vehicle data, this returns true; with 2 attachments it returns false.
        return uiState.value.certificateNumber.isNotEmpty() && uiState.value.vehicleBoxInfoWithChassisData != null && uiState.value.documentList.size == uiState.value.documentMatrix.size
    }

    fun updateIconSearchIcon(iconState: IconState){
        Log.d("updateIconSearchIcon", iconState.toString())
        _uiState.update {
            it.copy(iconSearchState = iconState)
        }
    }

    fun updateEditText(){
        _uiState.update {
            // Clears search results and errors but keeps the typed number and the icon state.
            it.copy(vehicleBoxInfoWithChassisData = null, documentMatrix = emptyList(), errorEntity = null,
                isCertificateNumberError = false, errorCertificateText = "")
        }
    }

    fun updateErrorState(errorEntity: ErrorEntity,showBottomSheet:Boolean) {
        _uiState.update {
            // Sets the not-found text whatever the error was.
            it.copy(isShowErrorBottomSheet = showBottomSheet, errorEntity = errorEntity,
                isCertificateNumberError = true,
                errorCertificateText = context.getString(R.string.no_vl_found))
        }
    }
}
