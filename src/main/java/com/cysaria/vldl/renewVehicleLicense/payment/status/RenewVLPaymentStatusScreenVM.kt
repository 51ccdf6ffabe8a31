/*
 * Drives a payment-status screen through one `RenewVLPaymentStatusState` flow that the UI
 * observes. From construction it mirrors the stored login flag into that state. Public calls fetch
 * a service centre, vehicle card details or courier delivery details, or download a receipt or
 * licence card as a PDF. Each fetch turns the loader on before launching and off on every emitted
 * result. Most failures become an `ErrorEntity` with the error bottom sheet shown, and the
 * navigation helpers only route the caller's `NavController` elsewhere.
 */
package com.cysaria.vldl.renewVehicleLicense.payment.status

import com.cysaria.common.dao.vldl.name
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.VehicleLicenseCardModel
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.dao.vldl.vehicleregistration.CenterTimes
import com.cysaria.common.dao.vldl.vehicleregistration.CentersResponse
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.network.unKnownError
import com.cysaria.common.repository.CourierRepository
import com.cysaria.common.utils.getVehicleLicenseFileName
import com.cysaria.common.utils.shareAndSavePdf
import com.cysaria.navigation.ServicesDirection
import com.cysaria.navigation.doc.MyDocsMainScreenNavRoute
import com.cysaria.vldl.dao.ReceiptResponse
import com.cysaria.vldl.dao.vehicleregistration.VehicleCardRequest
import com.cysaria.vldl.manager.IdentityVerificationManager
import com.cysaria.vldl.navigation.renewVehicle.RenewVehicleSelectCenterScreenRoute
import com.cysaria.vldl.repository.PaymentRepository
import com.cysaria.vldl.repository.VehicleLicenseRepository
import dagger.Lazy
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Takes an application `Context` so PDF saving works without holding an Activity;
 * `MyDocsMainScreenNavRoute` is wrapped in `Lazy` and built only on first use.
 */
class RenewVLPaymentStatusScreenVM @Inject constructor(
    @ApplicationContext private val context: Context,
    private val rtaDataStore: RtaDataStore,
    private val paymentRepository: PaymentRepository,
    private val vehicleLicenseRepository: VehicleLicenseRepository,
    private val myDocsMainScreenNavRoute: Lazy<MyDocsMainScreenNavRoute>,
    private val courierRepository: CourierRepository
) : ViewModel() {

    /**
     * The single mutable state; every write goes through `update` with `copy`, so concurrent
     * coroutines cannot lose each other's field changes.
     */
    private val _uiState = MutableStateFlow(RenewVLPaymentStatusState())

    val uiState: StateFlow<RenewVLPaymentStatusState> = _uiState

    init {
        // Starts in `init` so `isLoggedIn` is populated before the UI calls anything else.
        getCurrentUserStatus()
    }

    private fun getCurrentUserStatus() {
        viewModelScope.launch {
            // Keeps collecting until the data store flow completes or `viewModelScope` is
            // cancelled; each emission replaces only `isLoggedIn`.
            rtaDataStore.isUserLoggedin.collect {UserLoggedIn->
                _uiState.update { state -> state.copy(isLoggedIn = UserLoggedIn) }
            }
        }
    }

    /**
     * The loader is set before launching, so it shows even while the request is still being built;
     * licensing auth values may be null if no verification has happened.
     */
    fun downloadPaymentReceiptPdfFile(rtaPaymentReference: String) {
        updateLoader(true)
        viewModelScope.launch {
            paymentRepository.getReceiptReplaceVL(
                licencingAuthType = IdentityVerificationManager.getInstance().licensingAuth?.licensingAuthType,
                licencingAuthPayload = IdentityVerificationManager.getInstance().licensingAuth?.licensingAuthJsonPayload,
                rtaPaymentRef = rtaPaymentReference,
            ).map { result ->
                validateResultAndDownloadPdfFile(result)
            }.collect { result ->
                updateLoader(false)
                // Only `Error` results open the sheet; a `Success` whose PDF was saved just hides
                // the loader.
                if (result is NetworkResult.Error<*>) {
                    updateErrorState(result.asErrorEntity(), true)
                }
            }
        }
    }

    // Saves and shares the receipt PDF; a missing receipt or failed save becomes an unknown error.
    private suspend fun validateResultAndDownloadPdfFile(result: NetworkResult<ReceiptResponse>): NetworkResult<ReceiptResponse> {
        return when (result) {
            is NetworkResult.Success -> {
                // Null data or a null receipt skips saving entirely and reports an unknown error
                // instead.
                val receiptContent = result.data?.receipt ?: return unKnownError()
                // The save's boolean decides the outcome: false turns an otherwise successful
                // response into an unknown error.
                val isSaved = shareAndSavePdf(receiptContent,context)
                if (isSaved)
                    result
                else
                    unKnownError()
            }

            else -> {
                result
            }
        }
    }

    /**
     * Fetches centres for the basket but keeps only the first one, rebuilt as a fresh
     * `CentersResponse` for `selectedCenter`.
     */
    fun getCenterDetails(basketRef: String) {
        updateLoader(true)
        viewModelScope.launch {
            val licensingAuth = IdentityVerificationManager.getInstance().licensingAuth
            vehicleLicenseRepository.getRenewVLCenters(
                licencingAuth = licensingAuth,
                basketRefNo = basketRef
            ).collect { centerFetchResult ->
                updateLoader(false)
                // Non-success results of any kind go to the error sheet.
                when (centerFetchResult) {
                    is NetworkResult.Success -> {
                        // An empty or null list yields null, which clears any centre selected
                        // earlier.
                        val centersResponse = centerFetchResult.data?.firstOrNull()
                        val centerTimes = arrayListOf<CenterTimes>()
                        // `map` is used only for its side effect; if `times` is null,
                        // `centerTimes` stays empty, so the rebuilt centre has an empty list
                        // rather than null.
                        centersResponse?.times?.map {
                            // For example, two source time slots produce two `CenterTimes` with
                            // the same `code`, `day` and `time`.
                            centerTimes.add(
                                CenterTimes(
                                    code = it.code,
                                    day = it.day,
                                    time = it.time
                                )
                            )
                        }
                        val response = if (centersResponse == null) null else CentersResponse(
                            tradeLicenseNumber = centersResponse.tradeLicenseNumber,
                            lat = centersResponse.lat,
                            lng = centersResponse.lng,
                            locationName = centersResponse.locationName,
                            times = centerTimes,
                            locationNameLocal = centersResponse.locationNameLocal,
                            distance = centersResponse.distance
                        )
                        // Writes only `selectedCenter`, leaving other state such as the card model
                        // untouched.
                        _uiState.update { it.copy(selectedCenter = response) }
                    }

                    else -> {
                        updateErrorState(
                            centerFetchResult.asErrorEntity(),
                            true
                        )
                    }
                }
            }
        }
    }


    fun getVehicleCardDetails(renewVehicleExtra: RenewVehicleExtra) {
        updateLoader(true)
        viewModelScope.launch {
            // A missing chassis number is sent as an empty string rather than aborting the call.
            vehicleLicenseRepository.getVehicleCardDetails(
                licencingAuth = IdentityVerificationManager.getInstance().licensingAuth,
                chassisNumber = renewVehicleExtra.selectedVehicleChassisNumber ?: ""
            ).collect { vehicleCardDetails ->
                updateLoader(false)
                when (vehicleCardDetails) {
                    is NetworkResult.Success -> {
                        // A success without data ends only this emission; the loader is already
                        // off and no error is shown.
                        val cardData = vehicleCardDetails.data ?: return@collect
                        val license = cardData.vehicleLicense
                        val plateDetail = license?.plateSummary?.plateNumberDetails
                        val licenseSummary = cardData.vehicleLicense?.licenseSummary

                        val customerInfo = cardData.customerInfo
                        // Flattens the nested licence response into the card model; any missing
                        // link in the chain leaves that field null.
                        val card = VehicleLicenseCardModel(
                            plateCode = plateDetail?.plateCategory?.plateCode?.code,
                            plateNumber = plateDetail?.plateNumber,
                            placeIssueAr = "دبي",
                            placeIssueEn = "Dubai",
                            ownerAr = customerInfo?.arabicFullName,
                            ownerEn = customerInfo?.englishFullName,
                            nationalityAr = customerInfo?.nationality?.nameModel?.name?.ar,
                            nationalityEn = customerInfo?.nationality?.nameModel?.name?.en,
                            tcNumber = customerInfo?.rtaUnifiedNo?.toString(),
                            expiryDate = cardData.vehicleLicense?.licenseSummary?.expiryDate,
                            regDate = cardData.vehicleLicense?.licenseSummary?.issueDate,
                            plateCategory = plateDetail?.plateCategory?.name,
                            policyName = licenseSummary?.insuranceSummaryInfo?.insuranceCompany?.fullName,
                            mortgageByAr = licenseSummary?.mortgageSummaryInfo?.arabicName,
                            policyNumber = licenseSummary?.insuranceSummaryInfo?.policyNumber
                        )

                        _uiState.update { it.copy(vehicleLicenseCardModel = card) }
                    }

                    else -> {
                        updateErrorState(vehicleCardDetails.asErrorEntity(), true)
                    }
                }
            }
        }
    }


    /**
     * Looks up the courier delivery record for the current application's basket, or an empty
     * basket reference if there is none.
     */
    fun loadAramexDetailsByReferenceNumber(renewVehicleExtra: RenewVehicleExtra) {
        updateLoader(true)
        viewModelScope.launch {
            courierRepository.getServiceDeliveryRequest(
                licensingAuth = IdentityVerificationManager.getInstance().licensingAuth,
                basketRef = renewVehicleExtra.currentApplication?.basketRefNo ?: ""
            ).collect { serviceDeliveryResponse ->
                updateLoader(false)


            // Failures are silently ignored here: the loader is hidden but no error sheet appears,
            // and any earlier delivery response remains.
            when (serviceDeliveryResponse) {
                is NetworkResult.Success -> {
                    val response = serviceDeliveryResponse.data ?: return@collect
                    _uiState.update { it.copy(aramexDeliveryResponse = response) }
                }

                else -> {}
            }

            }
        }
    }


    /**
     * Requests a card for exactly one application reference, then routes the response through the
     * generic PDF saver with a card-specific extractor and file name.
     */
    fun downloadCard(renewVehicleExtra: RenewVehicleExtra) {
        updateLoader(true)
        viewModelScope.launch {
            vehicleLicenseRepository.getVehicleLicenseCard(
                licencingAuth = IdentityVerificationManager.getInstance().licensingAuth,
                vehicleCardRequest = VehicleCardRequest(listOf(renewVehicleExtra.currentApplication?.applicationRefNo ?: ""))
            ).map { validateResultAndDownloadPdfFile(it, receiptBase64 = {
                it.data?.registrationCard
            }, fileName = {
                getVehicleLicenseFileName(renewVehicleExtra.rtaPaymentReference ?: "")
            }) }
                .collect { networkResult ->
                    updateLoader(false)
                    // Success needs no handling because saving already happened in the `map` step.
                    when (networkResult) {
                        is NetworkResult.Error<*> -> {
                            updateErrorState(networkResult.asErrorEntity(), true)
                        }

                        else -> {}
                    }
                }
        }
    }


    // Extracts the base64 PDF from a successful result and saves it under the given file name.
    private suspend fun <T> validateResultAndDownloadPdfFile(
        result: NetworkResult<T>,
        receiptBase64: (NetworkResult.Success<T>) -> String?,
        fileName: () -> String
    ): NetworkResult<T> {
        // The generic form of the receipt saver: callers supply how to pull base64 text from a
        // success and how to name the file.
        return when (result) {
            is NetworkResult.Success -> {
                val receiptContent = receiptBase64.invoke(result)
                // Unlike the receipt-only overload, an empty string is rejected here as well as
                // null.
                if (receiptContent.isNullOrEmpty())
                    return unKnownError()

                // `fileName` is called only once content is confirmed, so no name is computed for
                // failed responses.
                val isSaved = shareAndSavePdf(receiptContent, context, fileName.invoke())
                if (isSaved)
                    result
                else
                    unKnownError()
            }

            else -> {
                result
            }
        }
    }


    /**
     * Public so the screen can also hide or show the loader directly.
     */
    fun updateLoader(isLoading: Boolean) {
        _uiState.update { state -> state.copy(isLoading = isLoading) }
    }

    /**
     * Sets the error and the sheet flag together in one update, so the UI never sees one without
     * the other.
     */
    fun updateErrorState(
        errorEntity: ErrorEntity?,
        isShowErrorBottomSheet: Boolean
    ) {
        _uiState.update { state ->
            state.copy(
                errorEntity = errorEntity,
                isShowErrorBottomSheet = isShowErrorBottomSheet
            )
        }
    }

    fun navigateToService(navController: NavController) {
        // Navigates to the fixed services destination; the back stack is whatever the
        // `NavController` already holds.
        ServicesDirection.serviceDetails.destination.let(navController::navigate)
    }


    fun navigateToVehicleLicense(navController: NavController) {
        // `get()` creates the route object on first navigation and reuses it afterwards.
        myDocsMainScreenNavRoute.get().navigateTo(navController)
    }

    fun navigateToCenterList(
        renewVehicleExtra: RenewVehicleExtra,
        navController: NavController
    ) {
        // Copies the extra so the caller's instance is unchanged, lifting the basket reference
        // from the current application and setting `redirectToCenter` for the centre-selection
        // screen.
        RenewVehicleSelectCenterScreenRoute.navigateTo(
            navController = navController,
            extra = renewVehicleExtra.copy(
                basketRefNo = renewVehicleExtra.currentApplication?.basketRefNo,
                redirectToCenter = true
            )
        )

    }
}
