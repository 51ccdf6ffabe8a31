/*
 * Runs the import-certificate steps for taking possession of a non-registered vehicle. It first
 * checks journey prerequisites for a chassis number. It can then add the vehicle to a basket with
 * base64-encoded documents and go to a pending payment status screen. Or it can create an
 * inspection application and open appointment booking at the service-type step. Every outcome is
 * written into one PossessionImportState flow (loader, prerequisite sheet, errors, blocker texts).
 * The appointment path reads the selectedVehicle that a successful journeyPrerequisite stored, and
 * both navigating paths need setController to have been called first.
 */
package com.cysaria.vldl.vehicleregistration.nonregistered.importcertificate

import android.content.Context
import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.document.AttachmentUtils
import com.cysaria.common.dao.getObjectValue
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
import com.cysaria.vldl.vehicleregistration.common.importservice.ImportService
import com.cysaria.vldl.vehicleregistration.utils.ImportCertificateOption
import com.cysaria.vldl.vehicleregistration.utils.ServiceVehicleRegistration
import com.cysaria.navigation.VehicleInspectionDirection
import com.cysaria.vldl.utils.BookInspectionAppointmentStep
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class PossessionImportViewModel @Inject constructor(
    private val vehicleRegistrationPossessionNonRegisterRepository: VehicleRegistrationPossessionNonRegisterRepository,
    @ApplicationContext val context: Context,
    private val vehicleRegistrationRepository: VehicleRegistrationRepository,
    private val vehicleInspectionRepository: VehicleInspectionRepository,
) : VLBaseViewModel() {

    /**
     * Only this view model writes to the state; the UI observes the read-only uiState view below.
     */
    private val _uiState: MutableStateFlow<PossessionImportState> =
        MutableStateFlow(PossessionImportState())
    val uiState: StateFlow<PossessionImportState> = _uiState

    /**
     * Must run before addVehicleToBasket or bookAppointmentCreateApplication reach their success
     * branches, because those navigate through this controller.
     */
    fun setController(navController: NavController){
        this.navController = navController
    }

    fun journeyPrerequisite(
        importService: ImportService,
        importCertificateExtra: VehicleRegistrationExtra

    ) {
        val chassisNumber = uiState.value.searchByChassisNumber?.chassisNumber?.toString()
        Log.d("journeyPreRequisteResponse", chassisNumber.toString())
        updateLoader(true)
        // For the Dubai-customer option the chassis comes from the chosen vehicle's info; every
        // other option uses the chassis held directly on importService; a missing value becomes an
        // empty string.
        val chassisNo = if (importService.serviceType == ImportCertificateOption.IMPORT_CERTIFICATE_DUBAI_CUSTOMER.code) {
            importService.vehicle?.vehicleInfo?.chassisNumber.orEmpty()
        } else {
            importService.chassisNumber.orEmpty()
        }
        // The loader is switched off on each emitted result, whether success or error.
        viewModelScope.launch {
            vehicleRegistrationRepository.getJourneyPreRequiste(chassisNo.orEmpty())
                .collect { result ->
                    updateLoader(false)
                    when (result) {
                        is NetworkResult.Success -> {
                            Log.d("journeyPreRequisteResponse", result.data.toString())
                            // Success stores the service and a selected vehicle for later steps;
                            // for non-Dubai options a vehicle is built from an empty
                            // CertificateInfo plus only the chassis number, so
                            // bookAppointmentCreateApplication finds a chassis whenever
                            // importService.chassisNumber was non-null.
                            _uiState.value = uiState.value.copy(
                                showPrerequisteSheet = true,
                                importOptionSelected = importService.serviceType.orEmpty(),
                                selectedVehicle = if (importService.serviceType == ImportCertificateOption.IMPORT_CERTIFICATE_DUBAI_CUSTOMER.code) {
                                    importService.vehicle
                                } else {
                                    VehicleRegistrationDetails(CertificateInfo(), vehicleInfo = RegistrationVehicleInfo(chassisNumber = importService.chassisNumber))
                                },
                                journeyPreRequisteResponse = result.data,
                                importService = importService
                            )
                        }

                        else -> {
                            // Any non-success result shows the error sheet and leaves
                            // showPrerequisteSheet unchanged.
                            updateErrorState(result.asErrorEntity(), true)
                        }
                    }
                }
        }
    }

    fun addVehicleToBasket(
        importService: ImportService,
        importCertificateExtra: VehicleRegistrationExtra
    ) {
        Log.d("addVehicleToBasket", importService.toString())
        // The prerequisite sheet is closed before the request so it is not left open behind the
        // loader or error sheet.
        updateJourneySheetState(false)
        updateLoader(true)
        // A serviceType matching neither option below keeps this default request, which is still
        // sent.
        var request = AddVehicleToBasketRequest()
        // Dubai customers are identified by certificate number; other-emirate customers by source
        // reference, chassis, emirate and issue date, with a null issue date sent as an empty
        // string.
        if (importService.serviceType == ImportCertificateOption.IMPORT_CERTIFICATE_DUBAI_CUSTOMER.code) {
            request = AddVehicleToBasketRequest(
                basketReferenceNo = importCertificateExtra.basketRefNo,
                sourceRefNo = importService.certificateNumber,
                applicationDocuments = convertDocumentToBase64(importService.applicationDocuments)
            )
        } else if (importService.serviceType == ImportCertificateOption.IMPORT_CERTIFICATE_OTHER_EMIRATE_CUSTOMER.code) {
            request = AddVehicleToBasketRequest(
                basketReferenceNo = importCertificateExtra.basketRefNo,
                sourceRefNo = importService.sourceRefNo,
                chassisNumber = importService.chassisNumber,
                sourceEmirate = importService.sourceEmirate,
                sourceIssueDate = importService.sourceIssueDate.orEmpty(),
                applicationDocuments = convertDocumentToBase64(importService.applicationDocuments)
            )
        }
        viewModelScope.launch {
            // The service type travels with the request; a null type is sent as an empty string.
            vehicleRegistrationPossessionNonRegisterRepository.addVehicleToBasket(
                importService.serviceType.orEmpty(), request
            ).collect { result ->
                updateLoader(false)
                when (result) {
                    is NetworkResult.Success -> {
                        // Only an explicit true counts as eligible; null data or a null flag fall
                        // through to the blocker path, which opens the error sheet even when the
                        // blocker list is null and so yields no texts.
                        if (result.data?.eligible == true) {
                            // The incoming basket response is copied with the activePhase from
                            // this result; if the extra carries no basket response, navigation
                            // still happens with a null response and basket number.
                            navigateToPendingStatus(
                                importCertificateExtra.loadBasketResponse?.copy(
                                    activePhase = result.data?.activePhase
                                )
                            )
                        } else {
                            parseVRBlockers(result.data?.blockers)
                        }
                    }

                    else -> {
                        updateErrorState(result.asErrorEntity(), true)
                    }
                }
            }
        }
    }

    /**
     * Relies on selectedVehicle from an earlier successful journeyPrerequisite; without it the
     * loader flashes on and off and nothing is requested.
     */
    fun bookAppointmentCreateApplication() {
        updateJourneySheetState(false)
        updateLoader(true)

        // Read from the state set by journeyPrerequisite; if no vehicle or chassis number was
        // stored, nothing is requested and the loader turned on above is switched off again.
        val chassisNo = _uiState.value.selectedVehicle?.vehicleInfo?.chassisNumber

        if (chassisNo != null) {
            viewModelScope.launch {
                // Licensing type and payload are read from the IdentityVerificationManager
                // singleton at call time, the payload serialised with toJsonWithNonNullValues.
                vehicleInspectionRepository.createApplication(
                    licencingAuthType = IdentityVerificationManager.getInstance().licensingAuthType,
                    licencingAuthPayload = IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues(),
                    createApplicationRequest = CreateApplicationRequest(vehicleChassis = listOf(chassisNo))
                ).collect { result ->
                    updateLoader(false)
                    when (result) {
                        is NetworkResult.Success -> {
                            // The reference number (empty if absent) and the single-chassis list
                            // are stored on the singleton before navigation starts.
                            VehicleInspectionManager.getInstance()
                                .apply {
                                    this.applicationRefNo = result.data?.applicationRefNo.orEmpty()
                                    this.vehicleChassisList = listOf(chassisNo)
                                }
                            navController.navigate(
                                VehicleInspectionDirection.bookAppointmentWithStep(
                                    BookInspectionAppointmentStep.ServiceType.step
                                ).destination
                            )
                        }

                        else -> {
                            updateErrorState(result.asErrorEntity(), true)
                        }
                    }
                }
            }
        } else {
            updateLoader(false)
        }
    }

    /**
     * Builds a status-screen extra with PENDING status and the possession service name; the basket
     * number is taken from the response, so a null response gives a null basket number.
     */
    private fun navigateToPendingStatus(loadBasketResponse: LoadBasketResponse?) {
        VehicleRegistrationPaymentStatusScreenRoute.navigateTo(
            navController, VehicleRegistrationExtra(
                basketRefNo = loadBasketResponse?.basketRefNo,
                loadBasketResponse = loadBasketResponse,
                paymentResultStatus = PaymentResultStatus.PENDING,
                serviceRegistration = ServiceVehicleRegistration.POSSESSION_NON_REGISTRED_VEHICLE.name
            )
        )
    }

    /**
     * Also called internally by both basket and appointment actions to hide the sheet before their
     * requests.
     */
    fun updateJourneySheetState(isShowBottomSheet: Boolean) {
        _uiState.update {
            it.copy(
                showPrerequisteSheet = isShowBottomSheet
            )
        }
    }

    /**
     * Both values are replaced together, so passing a null entity clears any earlier error while
     * setting the sheet flag.
     */
    fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        _uiState.update { it.copy(errorEntity = errorEntity, isShowErrorBottomSheet = isShowErrorBottomSheet) }
    }

    /**
     * Produces one request per attachment in list order, pairing the attachment id with its
     * encoded content; for example two attachments give two entries, and a null or empty list
     * gives an empty result.
     */
    private fun convertDocumentToBase64(documentList: List<AttachmentInfo>?): List<UploadDocumentMatrixRequest> {
        val matrixApi = mutableListOf<UploadDocumentMatrixRequest>()
        documentList?.forEach { document ->
            matrixApi.add(
                UploadDocumentMatrixRequest(
                    documentMatrixRefNo = document.attachmentId,
                    content = AttachmentUtils.getBase64EncodedAttachmentForUploadDocumentApi(
                        context, document
                    )
                )
            )
        }
        // Returns a read-only copy of the accumulated list.
        return matrixApi.toList()
    }

    private fun updateLoader(isLoad: Boolean) {
        _uiState.update { it.copy(isLoading = isLoad) }
    }

    /**
     * Each blocker adds exactly one text, chosen by the current language. A blocker whose
     * description cannot be read adds an empty string, so three blockers always give three
     * entries. The result replaces any earlier list rather than appending to it.
     */
    private fun parseVRBlockers(blockers: List<RegistrationBlockers>?) {
        val descriptionList = mutableListOf<String>()
        blockers?.forEach { blocker ->
            val description = blocker.description.getObjectValue()?.let {
                if (isArabic()) it.ar else it.en
            }.orEmpty()
            descriptionList.add(description)
        }
        _uiState.update {
            it.copy(stringBlockersList = descriptionList, isShowErrorBottomSheet = true)
        }
    }
}
