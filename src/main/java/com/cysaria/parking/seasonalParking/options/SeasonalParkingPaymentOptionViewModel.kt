/*
 * Runs the two backend steps of a seasonal card payment. initiatePurchase stores the arguments and
 * the purchase response, writes the gateway URL into the arguments, and opens the ePay screen.
 * certifyPayment later sends the stored transaction ids with the gateway token, and opens the
 * success screen when the status is SUCCESS. certifyPayment relies on an earlier successful
 * initiatePurchase on the same instance, and setController must run before either step can
 * navigate. Every failure replaces the state through showError.
 */
package com.cysaria.parking.seasonalParking.options

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.dao.SeasonalParkingPaymentOptionArguments
import com.cysaria.common.network.NetworkResult
import com.cysaria.navigation.ParkingDirection
import com.cysaria.parking.dao.parking.PlatesDetail
import com.cysaria.parking.dao.parking.SeasonalCertifyPaymentRequest
import com.cysaria.parking.dao.parking.SeasonalParkingInitiatePurchaseRequest
import com.cysaria.parking.dao.parking.SeasonalParkingInitiatePurchaseResponse
import com.cysaria.parking.manager.ParkingManager
import com.cysaria.parking.repository.ParkingRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Shared by the seasonal payment option screen and the seasonal ePay screen (MainActivity holds one instance):
 * the option screen starts the seasonal card purchase, the ePay screen loads the gateway page and certifies the
 * payment when the gateway returns.
 */
@HiltViewModel
class SeasonalParkingPaymentOptionViewModel @Inject constructor(
    private val parkingRepository: ParkingRepository
) : ViewModel() {

    /**
     * Set by the payment option screen; because the property is lateinit, navigating before
     * setController throws.
     */
    lateinit var navController: NavController

    private val _uiState = MutableStateFlow(SeasonalParkingPaymentOptionState())
    val uiState: StateFlow<SeasonalParkingPaymentOptionState> = _uiState

    /**
     * Both fields are kept between calls. arguments is passed on to the ePay and success screens,
     * and purchase supplies the ids that certifyPayment sends. Before any purchase, both hold
     * default objects.
     */
    private var arguments = SeasonalParkingPaymentOptionArguments()
    private var purchase = SeasonalParkingInitiatePurchaseResponse()

    fun setController(controller: NavController) {
        navController = controller
    }

    /** Starts the ePay purchase of the chosen card and opens the gateway page that the backend returns. */
    fun initiatePurchase(paymentArguments: SeasonalParkingPaymentOptionArguments) {
        arguments = paymentArguments
        // A fresh state drops any earlier error, including the sheet flag, which the screen relies
        // on to reopen the sheet after the next failure.
        _uiState.value = SeasonalParkingPaymentOptionState(isLoading = true)
        viewModelScope.launch {
            val request = SeasonalParkingInitiatePurchaseRequest(
                cardDuration = paymentArguments.cardDuration,
                cardExpiryDate = paymentArguments.cardExpiryDate,
                cardFees = paymentArguments.cardFees,
                cardStartDate = paymentArguments.cardStartDate,
                cardType = paymentArguments.cardType,
                platesDetails = paymentArguments.platesDetails.map {
                    // Plate strings are parsed to Int, with 0 for anything non-numeric:
                    // plateNumber "50123" gives 50123, while an empty or lettered value gives 0.
                    // plateCode is passed through unchanged.
                    PlatesDetail(
                        plateCategoryId = it.plateInfo.plateCategoryCode.toIntOrNull() ?: 0,
                        plateCodeId = it.plateInfo.plateCode,
                        plateEmirateId = it.plateInfo.plateEmirateId.toIntOrNull() ?: 0,
                        plateNumber = it.plateInfo.plateNumber.toIntOrNull() ?: 0,
                        vehicleType = it.vehicleClass
                    )
                }
            )
            parkingRepository.seasonalInitiatePurchase(request).collect { result ->
                val body = (result as? NetworkResult.Success)?.data
                // A purchase counts only when the result is a Success with a body and a non-empty
                // gateway URL; anything else shows result.message.
                if (body != null && body.url.isNotEmpty()) {
                    purchase = body
                    // arguments is the same object the caller passed in, so the URL is written
                    // into it, and that object is handed to the ePay screen.
                    arguments.ePayUrl = body.url
                    _uiState.value = SeasonalParkingPaymentOptionState()
                    navController.navigate(ParkingDirection.navigateSeasonalEPayScreen(arguments).destination)
                } else {
                    showError(result.message.orEmpty())
                }
            }
        }
    }

    /** Asks the backend whether the gateway took the payment; on success the receipt screen opens. */
    fun certifyPayment() {
        // copy keeps the current error fields and only turns loading on.
        _uiState.value = uiState.value.copy(isLoading = true)
        viewModelScope.launch {
            val request = SeasonalCertifyPaymentRequest(
                responseToken = ParkingManager.instance.transactionToken,
                transactionId = purchase.transactionId,
                sptrnId = purchase.sptrnId
            )
            parkingRepository.seasonalCertifyPayment(request).collect { result ->
                val status = result.data?.paymentResponse?.status
                // The status is compared ignoring case, so "success" also passes; a missing
                // response or a null status fails.
                if (result is NetworkResult.Success && status.equals("SUCCESS", ignoreCase = true)) {
                    _uiState.value = SeasonalParkingPaymentOptionState()
                    navController.navigate(ParkingDirection.navigateSeasonalPaymentSuccessScreen(arguments).destination)
                } else {
                    // The gateway's statusMessage is preferred over the network message. When both
                    // are missing, the empty message makes showError set isError.
                    showError(result.data?.paymentResponse?.statusMessage ?: result.message.orEmpty())
                }
            }
        }
    }

    private fun showError(message: String) {
        // Replaces the whole state, which also ends loading.
        _uiState.value = SeasonalParkingPaymentOptionState(
            isError = message.isEmpty(),
            isErrorSheetVisible = true,
            remoteErrorMessage = message
        )
    }
}
