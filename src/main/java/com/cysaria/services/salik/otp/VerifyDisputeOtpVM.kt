/*
 * Verifies a four-digit OTP for a guest dispute and, once the OTP is accepted, builds and submits
 * the dispute with its violations, customer details and encoded attachments, then navigates to the
 * success screen. All screen data lives in one StateFlow of VerifyDisputeOtpState, and every
 * update replaces it with a copy of the current value. The bundle given to setController supplies
 * the otpGuid, phone number and dispute data, so that call must come first. Typing drives
 * isValidPhoneOtp, which leads to sendValidateMobileOtp and then guestCreateDispute. resendOtp
 * asks for a new OTP, stores the returned otpGuid in the bundle and restarts the countdown. OTP
 * failures show inline on the input field, while dispute submission failures open an error sheet
 * that resetRemoteErrorState clears.
 */
package com.cysaria.services.salik.otp

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.document.AttachmentUtils
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.ui.theme.Color_171C8F
import com.cysaria.common.ui.theme.Color_D3D4D4
import com.cysaria.common.ui.theme.Color_E71425
import com.cysaria.common.utils.getCurrentTime
import com.cysaria.common.viewmodel.CountDownTimerViewModel
import com.cysaria.navigation.ServicesDirection
import com.cysaria.services.dao.salik.SendOtpRequest
import com.cysaria.services.dao.salik.VerifyOtpRequest
import com.cysaria.services.dao.violation.CreateDisputeResponse
import com.cysaria.services.dao.violation.DisputeAttachments
import com.cysaria.services.dao.violation.DisputeCustomerDetails
import com.cysaria.services.dao.violation.DisputeViolations
import com.cysaria.services.dao.violation.GuestCreateDisputeRequest
import com.cysaria.services.repository.SalikRepository
import com.cysaria.services.salik.summary.DisputeSummaryBundle
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import org.json.JSONException
import org.json.JSONObject

/**
 * The repository is injected; everything else arrives through the public methods, and coroutines
 * run in viewModelScope, so they are cancelled when the ViewModel is cleared.
 */
class VerifyDisputeOtpVM @Inject constructor(
    private val tollRepository: SalikRepository
) : ViewModel() {

    /**
     * Stays null until setController runs; while it is null, a successful dispute does not
     * navigate because navigation uses a safe call.
     */
    private var navController: NavController? = null
    private val _uiState = MutableStateFlow(VerifyDisputeOtpState())
    /**
     * Exposed read-only, so only this class changes the state.
     */
    val uiState: StateFlow<VerifyDisputeOtpState> = _uiState

    /**
     * Replaces the whole bundle, which is the only source of the otpGuid, phone number and dispute
     * data used later.
     */
    fun setController(controller: NavController, customerDetails: DisputeSummaryBundle?) {
        navController = controller
        _uiState.value = _uiState.value.copy(bundle = customerDetails)
    }



    /**
     * Each change resets the border and clears any earlier error. A request is sent only when the
     * length is exactly 4: "123" sends nothing, "1234" sends, and a fifth character sends nothing.
     */
    fun isValidPhoneOtp(value: String, context: Context) {
        _uiState.value = _uiState.value.copy(
            otpValue = value,
            otpBorder = Color_171C8F,
            otpErrorMessage = ""
        )

        if (value.length == 4) {
            sendValidateRequest(value, context)
        }
    }

    /**
     * A null bundle or optGuide becomes the text "null" through toString.
     */
    private fun sendValidateRequest(value: String, context: Context) {
        sendValidateMobileOtp(
            VerifyOtpRequest(
                transactionType = "CREATE_DISPUTE",
                otpGuid = _uiState.value.bundle?.optGuide.toString(),
                otpCode = value
            ),
            context
        )
    }
    /**
     * Only the first emission of the flow is read. Success, NoContent and EmptySuccess all lead to
     * dispute creation. Loading is cleared first, and guestCreateDispute sets it again.
     */
    private fun sendValidateMobileOtp(otpValidatorRequest: VerifyOtpRequest, context: Context) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true)
            try {
                val result = tollRepository.verifySalikOtp(otpValidatorRequest).first()
                _uiState.value = _uiState.value.copy(isLoading = false)
                when (result) {
                    is NetworkResult.Success -> {
                        guestCreateDispute(context)
                    }
                    is NetworkResult.NoContent -> {
                        guestCreateDispute(context)
                    }
                    is NetworkResult.EmptySuccess -> {
                        guestCreateDispute(context)
                    }
                    else -> parseErrorMessage(result.message)
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(isLoading = false)
                parseErrorMessage(e.message)
            }
        }
    }
    /**
     * A null message leaves the state unchanged. JSON with errorDescription shows that text; JSON
     * without it, or text that is not JSON, shows "Internal server error". For example,
     * {"errorDescription":"Wrong code"} shows "Wrong code" under the field.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        networkResponse?.let {
            try {
                JSONObject(it).run {
                    if (has("errorDescription")) setOtpErrorCode(getString("errorDescription")
                        ?: "") else setOtpErrorCode("Internal server error")
                }
            } catch (e: JSONException) {
                setOtpErrorCode("Internal server error")
            }
        }
    }
    /**
     * Unlike parseErrorMessage, this opens the error sheet. A missing errorDescription gives an
     * empty message, and text that is not JSON is shown as it came.
     */
    private fun parseBackendErrorMessage(networkResponse: String?) {
        networkResponse?.let {
            try {
                JSONObject(it).run {
                    val errorDescription = if (has("errorDescription")) {
                        getString("errorDescription") ?: ""
                    } else ""
                    _uiState.value = _uiState.value.copy(
                        errorMessage = errorDescription,
                        isDisplayErrorSheet = true
                    )
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                _uiState.value = _uiState.value.copy(
                    errorMessage = it,
                    isDisplayErrorSheet = true
                )
            }
        }
    }

    /**
     * Marks the OTP field red and sets the message under it.
     */
    private fun setOtpErrorCode(value: String) {
        _uiState.value = _uiState.value.copy(
            otpBorder = Color_E71425,
            otpErrorMessage = value
        )
    }

    fun initValues(phoneOtp: Boolean?) {
        _uiState.value = _uiState.value.copy(isPhoneOtp = phoneOtp)
    }

    /**
     * Clears the typed OTP and any error before the request, so the user enters the new code from
     * empty.
     */
    fun resendOtp(countdownTimerViewModel: CountDownTimerViewModel) {
        _uiState.value = _uiState.value.copy(
            otpValue = "",
            otpBorder = Color_D3D4D4,
            otpErrorMessage = "",
            isLoading = true
        )
        sendMobileOtp(
            requestMobileOtpRequest = SendOtpRequest(
                transactionType = "CREATE_DISPUTE",
                countryCode = "971",
                mobileNumber = _uiState.value.bundle?.customerDetails?.phoneNumber
            ),
            countdownTimerViewModel = countdownTimerViewModel
        )
    }

    /**
     * Starts the request and shows loading.
     */
    private fun sendMobileOtp(requestMobileOtpRequest: SendOtpRequest, countdownTimerViewModel: CountDownTimerViewModel) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true)
            try {
                val result = tollRepository.sendLinkSalikOtp(requestMobileOtpRequest).first()
                _uiState.value = _uiState.value.copy(isLoading = false)
                when (result) {
                    is NetworkResult.Success -> {
                        // Keeps the old optGuide when the response has none. If the bundle is
                        // null, it stays null.
                        val updatedBundle = _uiState.value.bundle?.run {
                            copy(optGuide = result.data?.otpGuid ?: optGuide)
                        }

                        _uiState.value = _uiState.value.copy(
                            bundle = updatedBundle
                        )
                        // Resetting before starting makes the countdown begin again from its full
                        // length.
                        countdownTimerViewModel.resetCountDownTimer()
                        countdownTimerViewModel.startCountDownTimer()
                    }

                    is NetworkResult.NoContent -> {
                        val updatedBundle = _uiState.value.bundle?.run {
                            copy(optGuide = result.data?.otpGuid ?: optGuide)
                        }
                        _uiState.value = _uiState.value.copy(
                            bundle = updatedBundle
                        )
                        countdownTimerViewModel.resetCountDownTimer()
                        countdownTimerViewModel.startCountDownTimer()
                    }
                    else -> {
                        // A failed resend is reported like a failed OTP check, on the input field.
                        parseErrorMessage(result.message)
                    }
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(isLoading = false)
                parseErrorMessage(e.message)
            }
        }
    }

    /**
     * Violations are paired with reasons by index. With 3 violations and 2 selected reasons, the
     * third violation gets the disputeReasonID text "null".
     */
    fun guestCreateDispute(context: Context) {
        val violationList = mutableListOf<DisputeViolations>().apply {
            _uiState.value.bundle?.violationList?.forEachIndexed { index, item ->
                add(
                    DisputeViolations(
                        disputeReasonID = _uiState.value.bundle?.selectedDisputeReasonList?.getOrNull(index)?.disputeReasonID
                            .toString(),
                        ticketNumber = item.ticketNumber.toString()
                    )
                )
            }
        }

        // Built before the coroutine starts, so it reflects the bundle at call time. Any null
        // field becomes the text "null", and a missing emirate gives tfnSourceId 0.
        val customerDetails = DisputeCustomerDetails(
            accountId = "",
            contactNumber = _uiState.value.bundle?.customerDetails?.phoneNumber.toString(),
            customerName = _uiState.value.bundle?.customerDetails?.customerName.toString(),
            email = _uiState.value.bundle?.customerDetails?.emailAddress.toString(),
            phoneCountryCode = "971",
            refundAccountId = _uiState.value.bundle?.tollAccountNo.toString(),
            refundAccountPin = _uiState.value.bundle?.tollAccountPin.toString(),
            refundMethodId = _uiState.value.bundle?.selectedRefundMethod?.disputeRefundMethodId.toString(),
            tcNumber = _uiState.value.bundle?.customerDetails?.trafficFileNumber.toString(),
            tfnSourceId = _uiState.value.bundle?.customerDetails?.selectedEmirateItem?.id ?: 0
        )

        viewModelScope.launch {
            // Only an empty, non-null list skips encoding. A null list goes to
            // processDocumentList, which returns an empty list.
            val attachments = if (_uiState.value.bundle?.attachmentList?.isEmpty() == true) {
                emptyList()
            } else {
                processDocumentList(context)
            }
            // otpCode is the value last typed, which isValidPhoneOtp stored before validation.
            val req = GuestCreateDisputeRequest(
                disputeAttachmentsList = attachments,
                disputeDetails = customerDetails,
                disputeViolationsList = violationList,
                otpCode = _uiState.value.otpValue,
                otpGuid = _uiState.value.bundle?.optGuide.toString()
            )

            // Loading is set only after the attachments are encoded, so the encoding time runs
            // without the loading flag.
            _uiState.value = _uiState.value.copy(isLoading = true)

            try {
                val apiResponseFlow: Flow<NetworkResult<CreateDisputeResponse>> =
                    tollRepository.guestCreateDispute(req)

                val apiResponse: NetworkResult<CreateDisputeResponse> = apiResponseFlow.first()
                _uiState.value = _uiState.value.copy(isLoading = false)

                when (apiResponse) {
                    is NetworkResult.Success -> {
                        // A Success with null data only clears loading and neither navigates nor
                        // shows an error.
                        apiResponse.data?.let {
                            navController?.run {
                                // Set on the current entry before navigating, so after navigate it
                                // is the entry just below the success screen and holds
                                // disputeAppNumber under "bundleArgument".
                                currentBackStackEntry?.savedStateHandle?.set("bundleArgument", it.disputeAppNumber)
                                navigate(ServicesDirection.successDisputeScreen.destination)
                            }
                        }
                    }

                    else -> parseBackendErrorMessage(apiResponse.message)
                }
            } catch (e: Exception) {
                // A thrown exception clears loading and shows the remote error dialog.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    errorMessage = "Internal server error",
                    isDisplayErrorSheet = true
                )
            }
        }
    }

    /**
     * Encoding runs on the IO dispatcher. Entries without a file are dropped, and a failure on one
     * attachment is logged and skipped, so the others are still sent.
     */
    private suspend fun processDocumentList(context: Context): List<DisputeAttachments> {
        return withContext(Dispatchers.IO) {
            _uiState.value.bundle?.attachmentList
                ?.filter { it.file != null }
                ?.mapNotNull { attachments ->
                    try {
                        createAttachment(context, attachments)
                    } catch (e: Exception) {
                        println("Failed to create attachment: ${e.localizedMessage}")
                        null
                    }
                } ?: emptyList()
        }
    }

    private fun createAttachment(context: Context, item: AttachmentInfo): DisputeAttachments? {
        // If encoding gives null, the item is skipped through mapNotNull in processDocumentList.
        val base64 = AttachmentUtils.getBase64EncodedAttachment(context, item) ?: return null
        val contentType = AttachmentUtils.getAttachmentContentType(item.file)
        // Every attachment gets the bundle comment as its description. The extension is the
        // content type with a leading dot, and the file name is the base name followed by
        // getCurrentTime(), so each upload gets a time suffix.
        return DisputeAttachments(
            contentType = contentType,
            fileContents = base64,
            fileDescription = _uiState.value.bundle?.comment.toString(),
            fileExtension = ".$contentType",
            fileName = item.file?.nameWithoutExtension.toString() + getCurrentTime()
        )
    }

    /**
     * Clears the sheet flag and message, so the sheet can open again on the next failure.
     */
    fun resetRemoteErrorState() {
        _uiState.value = _uiState.value.copy(
            errorMessage = "",
            isDisplayErrorSheet = false
        )
    }

}
