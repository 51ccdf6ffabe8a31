/*
 * Runs a transfer-certificate flow for a vehicle found by chassis search. The screen passes in
 * search results, this class fetches journey prerequisites, and then it either adds the vehicle to
 * a basket or creates an inspection application. Every step writes into one TransferState flow,
 * which holds the loader, the prerequisite sheet, the error entity and the blocker messages, and
 * the screen observes it. Network calls collect repository flows in viewModelScope, and each
 * result clears the loader before anything else. Navigation goes through navController, which
 * setController assigns, so setController has to run before a result tries to navigate.
 */
package com.cysaria.vldl.vehicleregistration.nonregistered.transfertcertificate

import android.content.Context
import android.util.Log

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.document.AttachmentUtils
import com.cysaria.common.dao.getObjectValue
import com.cysaria.common.dao.getStringValue
import com.cysaria.common.dao.vldl.RegistrationBlockers
import com.cysaria.common.dao.vldl.vehicleregistration.CertificateInfo
import com.cysaria.common.dao.vldl.vehicleregistration.LoadBasketResponse
import com.cysaria.common.dao.vldl.vehicleregistration.RegistrationVehicleInfo
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationDetails
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.utils.convertDateYYYYMMDD
import com.cysaria.common.utils.isArabic
import com.cysaria.vldl.common.VLBaseViewModel
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues
import com.cysaria.vldl.dao.vehicleinspection.CreateApplicationRequest
import com.cysaria.vldl.dao.vehicleregistration.AddVehicleToBasketRequest
import com.cysaria.vldl.dao.vehicleregistration.UploadDocumentMatrixRequest
import com.cysaria.vldl.manager.IdentityVerificationManager
import com.cysaria.vldl.manager.VehicleInspectionManager
import com.cysaria.vldl.navigation.vehicleregistration.VehicleRegistrationPaymentStatusScreenRoute
import com.cysaria.vldl.repository.VehicleInspectionRepository
import com.cysaria.vldl.repository.VehicleRegistrationPossessionNonRegisterRepository
import com.cysaria.vldl.repository.VehicleRegistrationRepository
import com.cysaria.vldl.vehicleregistration.common.searchchassis.SearchByChassisNumber
import com.cysaria.vldl.vehicleregistration.utils.ServiceVehicleRegistration
import com.cysaria.vldl.vehicleregistration.utils.TransfertExportCertificateOption
import com.cysaria.navigation.VehicleInspectionDirection
import com.cysaria.vldl.utils.BookInspectionAppointmentStep

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class TransferVM @Inject constructor(
    private val vehicleRegistrationPossessionNonRegisterRepository: VehicleRegistrationPossessionNonRegisterRepository,
    @ApplicationContext val context: Context,
    private val vehicleRegistrationRepository: VehicleRegistrationRepository,
    private val vehicleInspectionRepository: VehicleInspectionRepository
) : VLBaseViewModel() {

    /**
     * Holds all screen state in one flow; each change goes through update with copy, so a change
     * replaces the whole state instead of mutating shared fields.
     */
    private val _uiState: MutableStateFlow<TransferState> = MutableStateFlow(TransferState())
    val uiState: StateFlow<TransferState> get() = _uiState

    /**
     * Stores the controller that navigateToPendingStatus and bookAppointmentCreateApplication
     * navigate with.
     */
    fun setController(navController: NavController) {
        this@TransferVM.navController = navController
    }

    fun setSearchByChassisNumber(searchByChassisNumber: SearchByChassisNumber) {
        println("setSearchByCertificateNumber")
        // proceedEnabled follows the form's validity. selectedVehicle is rebuilt with an empty
        // CertificateInfo and falls back to an empty RegistrationVehicleInfo, so it is non-null
        // after this call even when the search found no vehicle. bookAppointmentCreateApplication
        // reads its chassis from this value.
        _uiState.update {
            it.copy(
                searchByChassisNumber = searchByChassisNumber,
                proceedEnabled = searchByChassisNumber.isFormValid,
                selectedVehicle = VehicleRegistrationDetails(CertificateInfo(),searchByChassisNumber.vehicle?.vehicleInfo
                    ?: RegistrationVehicleInfo())
            )
        }
    }



    /**
     * Looks up prerequisites for the searched chassis and sends an empty string when the search or
     * its chassis is null. Success opens the prerequisite sheet with the response, and any other
     * result opens the error sheet.
     */
    fun journeyPrerequisite() {
        val searchByChassisNumber = uiState.value.searchByChassisNumber
        Log.d("journeyPreRequisteResponse", "${searchByChassisNumber?.chassisNumber} ")
        Log.d("chassiss", "${uiState.value.selectedVehicle} ")

        updateLoader(true)
        val chassisNumber = _uiState.value.searchByChassisNumber?.chassisNumber
        viewModelScope.launch {
            vehicleRegistrationRepository.getJourneyPreRequiste(
                chassisNumber ?: ""
            ).collect { result ->
                updateLoader(false)
                if (result is NetworkResult.Success) {
                    Log.d("journeyPreRequisteResponse", result.data.toString())
                    _uiState.update {
                        it.copy(
                            showPrerequisteSheet = true, journeyPreRequisteResponse = result.data
                        )
                    }
                } else {
                    updateErrorState(
                        errorEntity = result.asErrorEntity(), isShowErrorBottomSheet = true
                    )
                }
            }
        }
    }

    /**
     * Hides the prerequisite sheet, then submits the searched vehicle to the basket named by
     * extra. An eligible vehicle navigates to the pending status screen, an ineligible one lists
     * its blockers, and a failed call shows the error sheet.
     */
    fun addVehicleToBasket(extra: VehicleRegistrationExtra) {

        updateJourneySheetState(false)
        // A missing source issue date reaches convertDateYYYYMMDD as an empty string. The
        // attachments are encoded here, on the calling thread, before the loader appears.
        val request = AddVehicleToBasketRequest(
            basketReferenceNo = extra.basketRefNo,
            chassisNumber = _uiState.value.searchByChassisNumber?.chassisNumber,
            sourceRefNo = _uiState.value.searchByChassisNumber?.sourceRefNo,
            sourceEmirate = _uiState.value.searchByChassisNumber?.sourceEmirate,
            sourceIssueDate = convertDateYYYYMMDD(
                _uiState.value.searchByChassisNumber?.sourceIssueDate ?: ""
            ),
            applicationDocuments = convertDocumentToBase64(_uiState.value.searchByChassisNumber?.applicationDocuments)
        )
        updateLoader(true)

        viewModelScope.launch {
            // The TRANSFERT code selects the transfer variant of the basket call, as opposed to
            // other certificate options.
            vehicleRegistrationPossessionNonRegisterRepository.addVehicleToBasket(
                type = TransfertExportCertificateOption.TRANSFERT.code, request
            ).collect { result ->
                updateLoader(false)
                if (result is NetworkResult.Success) {
                    // A null eligible flag counts as not eligible, so the vehicle takes the
                    // blockers path. If blockers is null too, the error sheet opens with an empty
                    // list.
                    if (result.data?.eligible == true) {
                        // The basket response from extra is copied with the active phase the
                        // server just returned. If extra has no basket response, null is passed
                        // on. A null reference number becomes an empty string.
                        navigateToPendingStatus(
                            result.data?.basketReferenceNo ?: "",
                            loadBasketResponse = extra.loadBasketResponse?.copy(
                                activePhase = result.data?.activePhase
                            )
                        )
                    } else {
                        parseVRBlockers(result.data?.blockers)
                    }
                } else {
                    updateErrorState(
                        errorEntity = result.asErrorEntity(), isShowErrorBottomSheet = true
                    )
                }
            }
        }
    }

    /**
     * Turns each blocker into one display string, keeping their order. For example, a blocker with
     * only an object description, read with Arabic active, contributes its ar text, or an empty
     * string if ar is null. errorEntity is left untouched, so any earlier error stays in the state
     * alongside these messages.
     */
    private fun parseVRBlockers(body: List<RegistrationBlockers>?) {
        val list = ArrayList<String>()
        body?.forEach {
            // A plain-string description takes precedence over the localized one
            list.add(
                it.description?.getStringValue()
                    ?: if (isArabic()) it.description?.getObjectValue()?.ar?:""
                    else it.description?.getObjectValue()?.en?:""
            )
        }
        _uiState.update {
            it.copy(
                isShowErrorBottomSheet = true, stringBlockersList = list
            )
        }
    }

    /**
     * Every request turns this on before starting and off when its first result arrives.
     */
    private fun updateLoader(isLoader: Boolean) {
        _uiState.update {
            it.copy(
                isLoading = isLoader
            )
        }
    }

    fun updateJourneySheetState(isShowBottomSheet: Boolean) {
        _uiState.update {
            it.copy(
                showPrerequisteSheet = isShowBottomSheet
            )
        }
    }

    /**
     * Sets the error and the visibility of its sheet together, so the sheet never opens with a
     * stale visibility flag.
     */
    fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        _uiState.update {
            it.copy(
                errorEntity = errorEntity, isShowErrorBottomSheet = isShowErrorBottomSheet
            )
        }
    }

    /**
     * Produces one request per attachment, in the same order, pairing each attachmentId with its
     * base64 content. A null list gives an empty list, so the request always carries a non-null
     * document list.
     */
    private fun convertDocumentToBase64(documentList: List<AttachmentInfo>?): List<UploadDocumentMatrixRequest> {
        val list = mutableListOf<UploadDocumentMatrixRequest>()
        documentList?.forEach {
            val base64String =
                AttachmentUtils.getBase64EncodedAttachmentForUploadDocumentApi(context, it)
            list.add(UploadDocumentMatrixRequest(it.attachmentId, base64String))
        }
        return list
    }

    /**
     * Opens the payment status screen in PENDING status, tagged with the possession non-registered
     * service name, for the given basket.
     */
    private fun navigateToPendingStatus (
        basketReferenceNo: String,
        loadBasketResponse: LoadBasketResponse?
    ) {

        VehicleRegistrationPaymentStatusScreenRoute.navigateTo(
            navController = navController,
            extra = VehicleRegistrationExtra(
                basketRefNo = basketReferenceNo,
                loadBasketResponse = loadBasketResponse,
                paymentResultStatus = PaymentResultStatus.PENDING,
                serviceRegistration = ServiceVehicleRegistration.POSSESSION_NON_REGISTRED_VEHICLE.name
            )
        )
    }

    fun bookAppointmentCreateApplication() {
        updateJourneySheetState(false)
        updateLoader(isLoader = true)
        // Requests nothing when the selected vehicle has no chassis number, and in that case the
        // loader turned on above is turned off again.
        _uiState.value.selectedVehicle?.vehicleInfo?.chassisNumber?.let { chassisNumber ->
            viewModelScope.launch {
                // The licensing auth type and payload come from the IdentityVerificationManager
                // singleton. The payload is serialized keeping only non-null values, and a null
                // payload is sent as null.
                vehicleInspectionRepository.createApplication(
                    licencingAuthType = IdentityVerificationManager.instance.licensingAuthType,
                    licencingAuthPayload = IdentityVerificationManager.instance.licensingAuthPayload
                        ?.toJsonWithNonNullValues(),
                    createApplicationRequest = CreateApplicationRequest(
                        vehicleChassis = listOf(chassisNumber),
                    )
                ).collect { result ->
                    updateLoader(isLoader = false)
                    when (result) {
                        is NetworkResult.Success -> {
                            // The application reference and chassis are stored on the
                            // VehicleInspectionManager singleton before navigating, so they are
                            // already set when the booking destination opens. A null reference is
                            // stored as an empty string.
                            VehicleInspectionManager.instance.applicationRefNo =
                                result.data?.applicationRefNo ?: ""
                            VehicleInspectionManager.instance.vehicleChassisList = listOf(chassisNumber)
                            // Enters the appointment booking flow at its ServiceType step.
                            navController.navigate(
                                VehicleInspectionDirection.bookAppointmentWithStep(
                                    stepNo = BookInspectionAppointmentStep.ServiceType.step
                                ).destination
                            )
                        }
                        else -> {
                            // Any result other than success, including one without data, shows the
                            // error sheet and stays on this screen.
                            updateErrorState(errorEntity = result.asErrorEntity(), isShowErrorBottomSheet = true)
                        }
                    }
                }
            }
        } ?: updateLoader(isLoader = false)
    }

}
