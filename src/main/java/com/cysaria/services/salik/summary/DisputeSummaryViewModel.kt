/*
 * Runs the dispute summary screen. It keeps a DisputeSummaryState in a StateFlow and asks the
 * repository to send an OTP to the customer's phone. On a Success or NoContent reply, it stores
 * the returned GUID in the bundle and opens the OTP verification screen. setController must run
 * first, because it supplies both the NavController and the bundle that the request reads. Failed
 * results and thrown exceptions go through parseErrorMessage, which sets errorMessage and shows
 * the error sheet until resetRemoteErrorState hides it.
 */
package com.cysaria.services.salik.summary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.network.NetworkResult
import com.cysaria.navigation.ServicesDirection
import com.cysaria.services.dao.salik.SendOtpRequest
import com.cysaria.services.repository.SalikRepository
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import org.json.JSONException
import org.json.JSONObject

class DisputeSummaryViewModel @Inject constructor(
    private val tollRepository: SalikRepository
) : ViewModel() {
    /**
     * Only setController assigns this, so sendMobileOtp checks isInitialized before it uses it.
     */
    lateinit var navController: NavController

    private val _uiState = MutableStateFlow(DisputeSummaryState())
    /**
     * Every update copies the current value, so the fields that are not named in the copy keep
     * their values.
     */
    val uiState: StateFlow<DisputeSummaryState> = _uiState

    fun setController(controller: NavController, customerDetails: DisputeSummaryBundle?) {
        navController = controller
        // A null customerDetails leaves bundle null, and a later request then carries a null
        // mobileNumber.
        _uiState.value = uiState.value.copy(bundle = customerDetails)
    }

    fun navigateToOtpVerification() {
        sendMobileOtp()
    }

    private fun sendMobileOtp() {
        // With no controller set, no request is sent and the state is left unchanged.
        if (!this::navController.isInitialized) {
            return
        }

        viewModelScope.launch {
            try {
                _uiState.value = uiState.value.copy(isLoading = true)
                val customerPhoneNo = uiState.value.bundle?.customerDetails?.phoneNumber
                // first() takes the first value the flow emits and then stops collecting.
                val result = tollRepository.sendLinkSalikOtp(
                    sendOtpRequest = SendOtpRequest(
                        transactionType = "CREATE_DISPUTE",
                        countryCode = "971",
                        mobileNumber = customerPhoneNo
                    )
                ).first()

                _uiState.value = uiState.value.copy(isLoading = false)

                when (result) {
                    is NetworkResult.Success -> {
                        // A missing otpGuid gives an empty optGuide, not the string "null".
                        _uiState.value = uiState.value.copy(
                            bundle = uiState.value.bundle?.copy(
                                optGuide = result.data?.otpGuid.orEmpty()
                            )
                        )
                        // The bundle already holds the new optGuide here, and it is written to the
                        // current entry's savedStateHandle before navigate runs.
                        navController.currentBackStackEntry?.savedStateHandle["summaryBundle"] =
                            uiState.value.bundle
                        navController.navigate(ServicesDirection.disputeVerifyOtpScreen.destination)
                    }

                    is NetworkResult.NoContent -> {
                        // NoContent is handled the same way as Success, and a null data gives an
                        // empty optGuide.
                        _uiState.value = uiState.value.copy(
                            bundle = uiState.value.bundle?.copy(
                                optGuide = result.data?.otpGuid.orEmpty()
                            )
                        )
                        navController.currentBackStackEntry?.savedStateHandle["summaryBundle"] =
                            uiState.value.bundle
                        navController.navigate(ServicesDirection.disputeVerifyOtpScreen.destination)
                    }

                    else -> {
                        // Every other result passes its message on to be read as a JSON error
                        // body.
                        parseErrorMessage(result.message)
                    }
                }
            } catch (ex: Exception) {
                // This catch clears isLoading in case the exception is thrown before the line that
                // clears it.
                _uiState.value = uiState.value.copy(isLoading = false)
                parseErrorMessage(ex.message)
            }
        }
    }


    /**
     * A null message shows the error sheet with an empty message. Valid JSON without
     * errorDescription sets isError with an empty message.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        try {
            networkResponse?.let { responseBody ->
                val json = JSONObject(responseBody)
                // For example, the body {"errorDescription":"Invalid number"} shows "Invalid
                // number", while {"code":1} shows an empty message.
                val errMessage = if (json.has("errorDescription")) {
                    json.getString("errorDescription")
                } else {
                    null
                }
                _uiState.value =
                    uiState.value.copy(errorMessage = errMessage ?: "", isDisplayErrorSheet = true)
            } ?: run {
                _uiState.value = uiState.value.copy(errorMessage = "", isDisplayErrorSheet = true)
            }
        } catch (ex: JSONException) {
            ex.printStackTrace()
            // For a body that is not JSON, the raw body is shown as the message.
            _uiState.value = uiState.value.copy(errorMessage = networkResponse.orEmpty(), isDisplayErrorSheet = true)
        }
    }

    fun resetRemoteErrorState() {
        // Only the error fields change here, and isLoading and bundle stay as they are.
        _uiState.value = uiState.value.copy(errorMessage = "", isDisplayErrorSheet = false)
    }

}
