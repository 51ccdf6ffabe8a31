/*
 * Drives the import-certificate step of vehicle registration. It checks journey prerequisites for
 * a chassis, adds the vehicle to a basket with Base64-encoded documents and submits that basket,
 * or creates an inspection application and opens appointment booking. Every action follows one
 * pattern: set isLoading in ImportCertificateMainState, collect a repository flow, clear the
 * loader on each emission, then update state or navigate. Non-success results go to
 * updateErrorState. journeyPrerequisite stores the selected vehicle that
 * bookAppointmentCreateApplication later reads, and addToBasket chains into submitBasket and then
 * into the pending payment status screen.
 */
package com.cysaria.vldl.vehicleregistration.importcertificate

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
import com.cysaria.common.utils.convertDateYYYYMMDD
import com.cysaria.vldl.common.VLBaseViewModel
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues
import com.cysaria.vldl.dao.vehicleinspection.CreateApplicationRequest
import com.cysaria.vldl.dao.vehicleregistration.AddVehicleToBasketRequest
import com.cysaria.vldl.dao.vehicleregistration.UploadDocumentMatrixRequest
import com.cysaria.vldl.manager.IdentityVerificationManager
import com.cysaria.vldl.navigation.vehicleregistration.VehicleRegistrationPaymentStatusScreenRoute
import com.cysaria.vldl.repository.VehicleInspectionRepository
import com.cysaria.vldl.repository.VehicleRegistrationRepository
import com.cysaria.vldl.vehicleregistration.common.importservice.ImportService
import com.cysaria.vldl.vehicleregistration.utils.ImportCertificateOption
import com.cysaria.vldl.vehicleregistration.utils.ServiceVehicleRegistration
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.cysaria.vldl.manager.VehicleInspectionManager
import com.cysaria.navigation.VehicleInspectionDirection
import com.cysaria.vldl.utils.BookInspectionAppointmentStep

class ImportCertificateMainScreenVM @Inject constructor(
    private val vehicleRegistrationRepository: VehicleRegistrationRepository,
    @ApplicationContext val context: Context,
    private val vehicleInspectionRepository: VehicleInspectionRepository
) : VLBaseViewModel() {

    /**
     * Both navigating success paths, in submitBasket and bookAppointmentCreateApplication, use the
     * controller stored here, so it has to be set before those results arrive.
     */
    fun setController(navController: NavController){
        this.navController = navController
    }
    /**
     * The state is changed only inside this class; screens observe the read-only uiState view of
     * the same flow.
     */
    private val _uiState: MutableStateFlow<ImportCertificateMainState> =
        MutableStateFlow(ImportCertificateMainState())
    val uiState: StateFlow<ImportCertificateMainState> =
        _uiState

    /**
     * The request is built from the service type. Dubai-customer imports send the certificate
     * number as sourceRefNo. Other-emirate imports send chassis, emirate, issue date and reference
     * number. Any other type sends the empty default request built first. The prerequisite sheet
     * is hidden before the loader is shown.
     */
    fun addToBasket(importService: ImportService, importCertificateExtra: VehicleRegistrationExtra) {
        Log.d("addVehicleToBasket", "$importService")
        updateJourneySheetState(false)
        updateLoader(true)
        var addVehicleRequest = AddVehicleToBasketRequest()
        if(importService.serviceType == ImportCertificateOption.IMPORT_CERTIFICATE_DUBAI_CUSTOMER.code){
            addVehicleRequest = AddVehicleToBasketRequest(
                basketReferenceNo = importCertificateExtra.basketRefNo,
                sourceRefNo = importService.certificateNumber,
                applicationDocuments = convertDocumentToBase64(importService.applicationDocuments)
            )
        }
        else if (importService.serviceType == ImportCertificateOption.IMPORT_CERTIFICATE_OTHER_EMIRATE_CUSTOMER.code){
            addVehicleRequest = AddVehicleToBasketRequest(
                basketReferenceNo = importCertificateExtra.basketRefNo,
                applicationDocuments = convertDocumentToBase64(importService.applicationDocuments),
                chassisNumber = importService.chassisNumber,
                sourceEmirate = importService.sourceEmirate,
                sourceIssueDate = convertDateYYYYMMDD(importService.sourceIssueDate.orEmpty()),
                sourceRefNo  = importService.sourceRefNo
            )
        }
        viewModelScope.launch {
            // The loader is cleared on every emission. On the eligible path, submitBasket turns it
            // back on at once for the second call.
            vehicleRegistrationRepository.addVehicleToBasket(importService.serviceType.orEmpty(), addVehicleRequest).collect {
                updateLoader(false)
                when(it){
                    is NetworkResult.Success -> {
                        // The comparison with true sends a null body or a null eligible flag down
                        // the blockers branch, not the submit branch.
                        if(it.data?.eligible == true){
                            submitBasket(importCertificateExtra)
                        } else {
                            // A null blockers list still opens the error sheet, with an empty
                            // message list.
                            parseVRBlockers(it.data?.blockers)

                        }
                    }
                    else -> updateErrorState(it.asErrorEntity(), true)
                }
            }
        }
    }

    private fun submitBasket(importCertificateExtra: VehicleRegistrationExtra) {
        updateLoader(true)
        viewModelScope.launch {
            // A null basket reference in the extra is sent as an empty string.
            vehicleRegistrationRepository.submitBasket(importCertificateExtra.basketRefNo.orEmpty()).collect {
                updateLoader(false)
                when(it){
                    is NetworkResult.Success -> {
                        // If the response carries no basketReferenceNo, the status screen receives
                        // an empty string. The load basket response comes unchanged from the extra
                        // passed to addToBasket.
                        navigateToPendingStatus(it.data?.basketReferenceNo ?: "",importCertificateExtra.loadBasketResponse)
                    }
                    else -> updateErrorState(it.asErrorEntity(), true)
                }
            }
        }
    }

    private fun navigateToPendingStatus(basketRefNo: String,loadVehicleResponse: LoadBasketResponse?) {
        // A fresh extra is built here and always marked PENDING under the VEHICLE_REGISTRATION
        // service name; only the basket reference and load basket response are carried over.
        VehicleRegistrationPaymentStatusScreenRoute.navigateTo(navController, VehicleRegistrationExtra(
            basketRefNo = basketRefNo,
            loadBasketResponse = loadVehicleResponse,
            paymentResultStatus = PaymentResultStatus.PENDING,
            serviceRegistration = ServiceVehicleRegistration.VEHICLE_REGISTRATION.name
        ))
    }

    fun journeyPrerequisite(importService: ImportService, importCertificateExtra: VehicleRegistrationExtra) {
        Log.d("journeyPreRequisteResponse","$importService")
        updateLoader(true)
        var chassisNumber = ""
        // Dubai-customer imports read the chassis from the nested vehicle details, and every other
        // type reads the top-level chassisNumber. Either missing value becomes an empty string
        // that is still sent to the prerequisite call.
        if(importService.serviceType == ImportCertificateOption.IMPORT_CERTIFICATE_DUBAI_CUSTOMER.code){
            chassisNumber = importService.vehicle?.vehicleInfo?.chassisNumber.orEmpty()
        }
        else{
            chassisNumber = importService.chassisNumber.orEmpty()
        }

        viewModelScope.launch {
            vehicleRegistrationRepository.getJourneyPreRequiste(
                chassisNumber
            ).collect{
                updateLoader(false)
                when(it){
                    is NetworkResult.Success -> {
                        Log.d("journeyPreRequisteResponse",it.data.toString())
                        // For non-Dubai types a minimal VehicleRegistrationDetails is made, with
                        // an empty CertificateInfo and only the chassis set. That chassis is all
                        // bookAppointmentCreateApplication reads from selectedVehicle.
                        _uiState.value = _uiState.value.copy(
                            showPrerequisteSheet = true,
                            journeyPreRequisteResponse = it.data,
                            selectedVehicle =
                            if(
                                importService.serviceType == ImportCertificateOption.IMPORT_CERTIFICATE_DUBAI_CUSTOMER.code
                            ){
                                importService.vehicle
                            }
                            else{
                                VehicleRegistrationDetails(
                                    certificateInfo = CertificateInfo(),
                                    vehicleInfo = RegistrationVehicleInfo(
                                        chassisNumber = importService.chassisNumber
                                    )
                                )
                            },
                            importService = importService,
                            importOptionSelected = importService.serviceType.orEmpty()
                        )
                    }
                    else -> updateErrorState(it.asErrorEntity(), true)
                }
            }
        }
    }

    /**
     * update applies the copy to the latest state, so fields set elsewhere, such as the
     * prerequisite data, are kept.
     */
    private fun updateLoader(isLoader: Boolean) {
        _uiState.update {
            it.copy(isLoading = isLoader)
        }
    }

    /**
     * This sets the same isShowErrorBottomSheet flag that parseVRBlockers sets. Blocker messages
     * and network errors therefore share one error sheet.
     */
    fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        _uiState.update {
            it.copy(
                errorEntity = errorEntity,
                isShowErrorBottomSheet = isShowErrorBottomSheet
            )
        }
    }
    /**
     * Only the sheet flag changes; the prerequisite response and selected vehicle stay in state
     * for a later booking.
     */
    fun updateJourneySheetState(isShowBottomSheet: Boolean) {
        _uiState.update {
            it.copy(showPrerequisteSheet = isShowBottomSheet)
        }
    }

    /**
     * Each attachment becomes one upload entry, keyed by its attachmentId, in the input order. A
     * null or empty input gives an empty list. For example, three attachments give three entries.
     */
    private fun convertDocumentToBase64(documentList: List<AttachmentInfo>?): List<UploadDocumentMatrixRequest> {
        val uploadList = mutableListOf<UploadDocumentMatrixRequest>()
        documentList?.forEach { media ->
            val base64String = AttachmentUtils.getBase64EncodedAttachmentForUploadDocumentApi(
                context,
                media
            )
            uploadList.add(
                UploadDocumentMatrixRequest(
                    documentMatrixRefNo = media.attachmentId,
                    content = base64String
                )
            )
        }
        return uploadList
    }

    /**
     * One string is added per blocker, taken from the ar field of its description. A blocker whose
     * description value is missing adds an empty string, so two blockers, one without a
     * description, give a two-item list whose second item is empty.
     */
    private fun parseVRBlockers(blockers: List<RegistrationBlockers>?) {
        val list = arrayListOf<String>()
        blockers?.forEach {
            list.add(
                it.description.getObjectValue()?.ar.orEmpty()
            )
        }
        _uiState.update {
            it.copy(
                stringBlockersList = list,
                isShowErrorBottomSheet = true
            )
        }
    }

    /**
     * The prerequisite sheet is closed first. The chassis stored by journeyPrerequisite is then
     * sent as a one-element list to create an inspection application.
     */
    fun bookAppointmentCreateApplication() {
        updateJourneySheetState(false)
        updateLoader(true)
        // The chassis number read here is only logged; the request below re-reads it, and when
        // selectedVehicle, vehicleInfo or chassisNumber is null nothing is launched: the loader
        // set above is turned off again and the journey sheet stays hidden.
        _uiState.value.selectedVehicle?.vehicleInfo?.chassisNumber.also {
            Log.d("bookAppointment", "$it")
            _uiState.value.selectedVehicle?.vehicleInfo?.let{vehicleInfo ->
                vehicleInfo.chassisNumber?.let { chassisNumber ->
                    viewModelScope.launch {
                        // The licensing authority type and payload come from the shared
                        // IdentityVerificationManager instance. The payload is serialised with its
                        // null values dropped.
                        vehicleInspectionRepository.createApplication(
                            licencingAuthType = IdentityVerificationManager.instance.licensingAuthType,
                            licencingAuthPayload = IdentityVerificationManager.instance.licensingAuthPayload?.toJsonWithNonNullValues(),
                            createApplicationRequest = CreateApplicationRequest(
                                vehicleChassis = listOf(chassisNumber)
                            )
                        ).collect {
                            updateLoader(false)
                            when(it){
                                is NetworkResult.Success -> {
                                    // The new application reference, empty if absent, and the
                                    // chassis list are stored on the shared
                                    // VehicleInspectionManager instance before navigating. This
                                    // puts them in place before the booking flow opens at its
                                    // ServiceType step.
                                    VehicleInspectionManager.instance.applicationRefNo =
                                        it.data?.applicationRefNo.orEmpty()
                                    VehicleInspectionManager.instance.vehicleChassisList = listOf(chassisNumber)
                                    navController.navigate(
                                        VehicleInspectionDirection.bookAppointmentWithStep(
                                            stepNo = BookInspectionAppointmentStep.ServiceType.step)
                                            .destination
                                    )
                                }
                                else -> updateErrorState(it.asErrorEntity(), true)
                            }
                        }
                    }
                }
            } ?: updateLoader(false)

        }
    }
}
