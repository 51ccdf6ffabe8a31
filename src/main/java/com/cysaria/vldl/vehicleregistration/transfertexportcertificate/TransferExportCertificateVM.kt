/*
 * Runs the transfer or export certificate journey and keeps all screen state in one StateFlow that
 * the screen observes. The two search setters record the form and rebuild selectedVehicle, and
 * onSelectTransferOption records which service is chosen. The prerequisite check opens a sheet,
 * and from it the user either books an inspection or adds the vehicle to a basket. Adding to the
 * basket runs a chain of calls: add, then submit if eligible, then load the basket. Its result
 * sends the user to plate selection or to a pending payment status, or shows a list of blockers.
 * setController has to be called before any of these calls reaches a navigation step.
 */
package com.cysaria.vldl.vehicleregistration.transfertexportcertificate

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
import com.cysaria.common.dao.vldl.vehicleregistration.ModelVehicle
import com.cysaria.common.dao.vldl.vehicleregistration.RegistrationVehicleInfo
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationActivePhase
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationDetails
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.dao.vldl.vehicleregistration.getVehicleRegistrationFlowStep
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
import com.cysaria.vldl.navigation.vehicleregistration.VehicleRegistrationMainStepsScreenRoute
import com.cysaria.vldl.navigation.vehicleregistration.VehicleRegistrationPaymentStatusScreenRoute
import com.cysaria.vldl.repository.VehicleInspectionRepository
import com.cysaria.vldl.repository.VehicleRegistrationRepository
import com.cysaria.vldl.vehicleregistration.common.searchcertificate.SearchByCertificateNumber
import com.cysaria.vldl.vehicleregistration.common.searchchassis.SearchByChassisNumber
import com.cysaria.vldl.vehicleregistration.utils.ServiceVehicleRegistration
import com.cysaria.vldl.vehicleregistration.utils.TransfertExportCertificateOption
import com.cysaria.navigation.VehicleInspectionDirection
import com.cysaria.vldl.utils.BookInspectionAppointmentStep

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * Constructor-injected. The application context is used only to base64-encode attachments when a
 * basket request is built.
 */
class TransferExportCertificateVM @Inject constructor(
    private val vehicleRegistrationRepository: VehicleRegistrationRepository,
    private val vehicleInspectionRepository: VehicleInspectionRepository,
    @ApplicationContext val context: Context,
) :
    VLBaseViewModel() {

    /**
     * The only writable state. Every change goes through update or a copy of the current value, so
     * fields a method does not name keep their earlier values.
     */
    private val _uiState: MutableStateFlow<TransferExportCertificateState> =
        MutableStateFlow(TransferExportCertificateState())
    /**
     * Read-only view for the screen. It is the same instance as _uiState, so reads always see the
     * latest value.
     */
    val uiState: StateFlow<TransferExportCertificateState> get() = _uiState


    /**
     * Stores the controller that every later navigation uses, which is why it must be set before
     * prerequisites, basket or booking calls finish.
     */
    fun setController(navController: NavController) {
        this.navController = navController
    }

    /**
     * Replaces selectedVehicle with a fresh record that holds only the chassis number and an empty
     * CertificateInfo, so nothing from a previous certificate search carries over. The proceed
     * button follows the form's validity.
     */
    fun setSearchByChassisNumber(searchByChassisNumber: SearchByChassisNumber) {
        println("setSearchByCertificateNumber ${searchByChassisNumber.chassisNumber}")

        _uiState.update {
            it.copy(
                isProceedBtnEnabled = searchByChassisNumber.isFormValid,
                searchByChassisNumber = searchByChassisNumber,
                selectedVehicle = VehicleRegistrationDetails(
                    certificateInfo = CertificateInfo(),
                    vehicleInfo = RegistrationVehicleInfo(
                        chassisNumber = searchByChassisNumber.chassisNumber
                    )
                )
            )
        }
    }

    /**
     * Both flags come from the raw code. For example, EXPORT's code sets isExportSelected true and
     * isTransferSelected false, and a code matching neither option leaves both false.
     */
    fun onSelectTransferOption(option: String) {
        _uiState.update {
            it.copy(
                optionSelected = option,
                isExportSelected = option == TransfertExportCertificateOption.EXPORT.code,
                isTransferSelected = option == TransfertExportCertificateOption.TRANSFER_VCC.code
            )
        }
    }

    /**
     * Rebuilds selectedVehicle from the certificate result and discards any earlier selection. A
     * missing model or model year becomes an empty string.
     */
    fun setSearchByCertificateNumber(setSearchByCertificateNumber: SearchByCertificateNumber) {
        println("setSearchByCertificateNumber")
        _uiState.update {
            it.copy(
                isProceedBtnEnabled = setSearchByCertificateNumber.isFormValid,
                searchByCertificateNumber = setSearchByCertificateNumber,
                selectedVehicle = VehicleRegistrationDetails(
                    certificateInfo = CertificateInfo(),
                    vehicleInfo = RegistrationVehicleInfo(
                        chassisNumber = setSearchByCertificateNumber.vehicle?.vehicleInfo?.chassisNumber,
                        manufacturer = setSearchByCertificateNumber.vehicle?.vehicleInfo?.manufacturer,
                        model = ModelVehicle(
                            name = setSearchByCertificateNumber.vehicle?.vehicleInfo?.model ?: "",
                            year = setSearchByCertificateNumber.vehicle?.vehicleInfo?.modelYear?.toString() ?: ""
                        )
                    )
                )
            )
        }
    }


    /**
     * The prerequisite check reads the chassis number from selectedVehicle, which both search
     * setters rebuild, so it works for either search mode.
     */
    fun journeyPrerequisite() {
        // The option and chassis number are read before the coroutine starts, so the log shows the
        // values the request was built from.
        val optionSelected = uiState.value.optionSelected
        val chassisNumber = uiState.value.selectedVehicle?.vehicleInfo?.chassisNumber
        Log.d("journeyPreRequisteResponse", "$optionSelected $chassisNumber")
        updateLoader(true)
        viewModelScope.launch {
            // A missing chassis number is still sent, as an empty string, rather than skipping the
            // call.
            vehicleRegistrationRepository.getJourneyPreRequiste(
                chassisNumber
                    ?: ""
            ).collect {
                // The loader is switched off on every emission, whether it succeeded or failed.
                updateLoader(false)
                if (it is NetworkResult.Success) {
                    Log.d("journeyPreRequisteResponse", it.data.toString())
                    // Success stores the response and opens the prerequisite sheet. Any other
                    // result shows the error sheet instead and leaves the sheet flag unchanged.
                    _uiState.value = uiState.value.copy(
                        showPrerequisteSheet = true,
                        journeyPreRequisteResponse = it.data
                    )
                } else {
                    updateErrorState(errorEntity = it.asErrorEntity(), isShowErrorBottomSheet = true)
                }
            }
        }
    }


    /**
     * Step one of the basket chain. It closes the prerequisite sheet first so the loader and any
     * error sheet are not hidden behind it.
     */
    fun addToBasket(transferExportCertificateExtra: VehicleRegistrationExtra) {
        updateJourneySheetState(isShowBottomSheet = false)

        updateLoader(true)

        // An option that is neither EXPORT nor TRANSFERT keeps this empty request, and it is still
        // sent with that option as the type.
        var request = AddVehicleToBasketRequest()

        if (uiState.value.optionSelected == TransfertExportCertificateOption.EXPORT.code) {
            // Export uses the certificate search. The certificate number becomes sourceRefNo, and
            // the documents come from that search form.
            request = AddVehicleToBasketRequest(
                basketReferenceNo = transferExportCertificateExtra.basketRefNo,
                sourceRefNo = _uiState.value.searchByCertificateNumber?.certificateNumber,
                applicationDocuments = convertDocumentToBase64(_uiState.value.searchByCertificateNumber?.applicationDocuments),
            )
        } else if (uiState.value.optionSelected == TransfertExportCertificateOption.TRANSFERT.code) {
            // Transfer uses the chassis search. Its emirate, reference, issue date and documents
            // all come from that form.
            request = AddVehicleToBasketRequest(
                basketReferenceNo = transferExportCertificateExtra.basketRefNo,
                chassisNumber = _uiState.value.searchByChassisNumber?.chassisNumber,
                sourceEmirate = _uiState.value.searchByChassisNumber?.sourceEmirate,
                sourceIssueDate = convertDateYYYYMMDD(_uiState.value.searchByChassisNumber?.sourceIssueDate ?: ""),
                sourceRefNo = _uiState.value.searchByChassisNumber?.sourceRefNo,
                applicationDocuments = convertDocumentToBase64(_uiState.value.searchByChassisNumber?.applicationDocuments),
            )
        }



        viewModelScope.launch {
            vehicleRegistrationRepository.addVehicleToBasket(
                type = _uiState.value.optionSelected,
                addVehicleToBasketRequest = request
            )
                .collect {
                    updateLoader(false)
                    if (it is NetworkResult.Success) {
                        // Only an explicit true continues the chain. False or a missing flag falls
                        // through to the blocker list, even with a successful response.
                        if (it.data?.eligible == true) {
                            submitBasket(importCertificateExtra = transferExportCertificateExtra)
                        } else {
                            parseVRBlockers(it.data?.blockers)
                        }
                    } else {
                        updateErrorState(
                            errorEntity = it.asErrorEntity(),
                            isShowErrorBottomSheet = true
                        )
                    }
                }
        }
    }


    /**
     * Step two of the chain. A missing basket reference is sent as an empty string, and the same
     * reference is then used to load the basket.
     */
    private fun submitBasket(importCertificateExtra: VehicleRegistrationExtra) {
        updateLoader(true)
        viewModelScope.launch {
            vehicleRegistrationRepository.submitBasket(importCertificateExtra.basketRefNo ?: "")
                .collect {
                    updateLoader(false)
                    if (it is NetworkResult.Success) {
                        loadBasketByReferenceNumber(
                            importCertificateExtra.basketRefNo ?: "",
                            importCertificateExtra = importCertificateExtra
                        )
                    } else {
                        updateErrorState(
                            errorEntity = it.asErrorEntity(),
                            isShowErrorBottomSheet = true
                        )

                    }
                }
        }
    }


    /**
     * Step three of the chain. The basket's active phase chooses where the user goes next.
     */
    private fun loadBasketByReferenceNumber(
        ref: String,
        importCertificateExtra: VehicleRegistrationExtra
    ) {
        updateLoader(true)

        viewModelScope.launch {
            vehicleRegistrationRepository.loadBasketByReferenceNumber(ref).collect {
                updateLoader(false)
                if (it is NetworkResult.Success) {
                    Log.d("LoadBasketByReferenceNumber", "${it.data?.activePhase}")
                    // The phase is compared by enum name. On SELECT_PLATE the route gets the
                    // reference returned by the response, the matching flow step and the loaded
                    // basket.
                    if (it.data?.activePhase == VehicleRegistrationActivePhase.SELECT_PLATE.name) {
                        VehicleRegistrationMainStepsScreenRoute.navigateTo(
                            navController,
                            importCertificateExtra.copy(
                                basketRefNo = it.data?.basketRefNo,
                                step = getVehicleRegistrationFlowStep(VehicleRegistrationActivePhase.SELECT_PLATE.name),
                                loadBasketResponse = it.data,
                                serviceRegistration = ServiceVehicleRegistration.VEHICLE_REGISTRATION.name
                            )
                        )
                    } else {
                        // Every other phase goes to the pending status screen. It uses the
                        // reference passed in rather than the one in the response.
                        navigateToPendingStatus(
                            basketRefNo = ref,
                            importCertificateExtra = importCertificateExtra.copy(loadBasketResponse = it.data)
                        )
                    }
                } else {
                    Log.d("LoadBasketByReferenceNumber", "error ${it.message}")

                    updateErrorState(
                        errorEntity = it.asErrorEntity(),
                        isShowErrorBottomSheet = true
                    )
                }
            }
        }
    }

    /**
     * Opens the payment status screen fixed to PENDING, and tags the service as vehicle
     * registration like the plate route does.
     */
    private fun navigateToPendingStatus(
        basketRefNo: String,
        importCertificateExtra: VehicleRegistrationExtra
    ) {
        VehicleRegistrationPaymentStatusScreenRoute.navigateTo(
            navController,
            importCertificateExtra.copy(
                basketRefNo = basketRefNo,
                paymentResultStatus = PaymentResultStatus.PENDING,
                serviceRegistration = ServiceVehicleRegistration.VEHICLE_REGISTRATION.name
            )
        )
    }

    /**
     * Turns blockers into display strings, one entry per blocker. A blocker with no usable text
     * adds an empty string, so the count stays the same as the number of blockers.
     */
    private fun parseVRBlockers(blockers: List<RegistrationBlockers>?) {
        val list = arrayListOf<String>()
        blockers?.forEach {
            // A plain string description takes precedence over the localized one
            list.add(
                it.description.getStringValue()
                    ?: (if (isArabic()) it.description.getObjectValue()?.ar
                    else it.description.getObjectValue()?.en) ?: ""
            )
        }
        // The error sheet is shown even when blockers is null and the list is empty. errorEntity
        // is left as it was, so the sheet must tell the two cases apart by the list.
        _uiState.update {
            it.copy(
                isShowErrorBottomSheet = true,
                stringBlockersList = list
            )
        }
    }



    /**
     * Only toggles the prerequisite sheet. Both addToBasket and booking call it with false before
     * starting.
     */
    fun updateJourneySheetState(isShowBottomSheet: Boolean) {
        _uiState.update {
            it.copy(
                showPrerequisteSheet = isShowBottomSheet
            )
        }
    }

    /**
     * A single flag shared by every call, so overlapping calls can switch it off while another
     * call is still running.
     */
    private fun updateLoader(isLoader: Boolean) {
        _uiState.update {
            it.copy(
                isLoading = isLoader
            )
        }
    }
    /**
     * Public so the screen can also clear or show the error sheet directly.
     */
    fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        _uiState.update {
            it.copy(
                isShowErrorBottomSheet = isShowErrorBottomSheet,
                errorEntity = errorEntity
            )
        }

    }

    /**
     * Maps each attachment to one upload entry, with its attachment id as the matrix reference and
     * its content base64-encoded. A null list gives an empty list.
     */
    private fun convertDocumentToBase64(documentList: List<AttachmentInfo>?): List<UploadDocumentMatrixRequest> {
        val list = arrayListOf<UploadDocumentMatrixRequest>()
        // Encoding runs while the request is built, before the coroutine starts, so it happens on
        // the caller's thread.
        documentList?.forEach { doc ->
            list.add(
                UploadDocumentMatrixRequest(
                    documentMatrixRefNo = doc.attachmentId,
                    content = (AttachmentUtils.getBase64EncodedAttachmentForUploadDocumentApi(
                        context, doc
                    ))
                )
            )
        }

        return list
    }

    /**
     * Nothing is requested when the selected vehicle has no chassis number, and the loader set
     * just above is then switched off again.
     */
    fun bookAppointmentCreateApplication() {
        // The sheet is closed and the loader shown before the chassis check, so this runs whether
        // or not a request follows.
        updateJourneySheetState(false)
        updateLoader(true)

        _uiState.value.selectedVehicle?.vehicleInfo?.chassisNumber?.let { vehicleNumber ->
            viewModelScope.launch {
                // The licensing type and payload come from the shared identity manager, and the
                // payload is serialized keeping only its non-null fields.
                vehicleInspectionRepository.createApplication(
                    licencingAuthType = IdentityVerificationManager.instance.licensingAuthType,
                    licencingAuthPayload = IdentityVerificationManager.instance.licensingAuthPayload?.toJsonWithNonNullValues(),
                    createApplicationRequest = CreateApplicationRequest(
                        vehicleChassis = listOf(vehicleNumber)
                    )
                ).collect {
                    updateLoader(false)
                    if (it is NetworkResult.Success) {
                        // The application reference is stored, with an empty string when it is
                        // missing, together with the one-item chassis list in the shared
                        // inspection manager. Both are set before navigating.
                        VehicleInspectionManager.instance.applicationRefNo =
                            it.data?.applicationRefNo ?: ""
                        VehicleInspectionManager.instance.vehicleChassisList =
                            listOf(vehicleNumber)
                        // Booking starts at the service type step of the inspection appointment
                        // flow.
                        navController.navigate(
                            VehicleInspectionDirection.bookAppointmentWithStep(
                                BookInspectionAppointmentStep.ServiceType.step
                            ).destination
                        )
                    } else {
                        updateErrorState(
                            errorEntity = it.asErrorEntity(),
                            isShowErrorBottomSheet = true
                        )

                    }
                }
            }
        } ?: updateLoader(false)
    }

}
