/*
 * Drives the review step of raising a dispute over one or more violations. setController seeds the
 * state with the violations and optional customer details, subscribes to login, traffic file
 * number and profile data, and fetches the dispute reason and refund method lookups. Picker and
 * text handlers write the chosen reasons, refund method, account number, PIN, comments and
 * attachments into one immutable state exposed as a StateFlow, and each update replaces it with a
 * copy. loggedInCreateDispute then either passes that state to the summary screen, when customer
 * details exist, or encodes the attachments and submits the dispute. setController must run first,
 * because navigation is skipped while the controller is unset.
 */
package com.cysaria.services.salik.createDispute.loggedIn

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.document.AttachmentUtils
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.utils.getCurrentTime
import com.cysaria.navigation.ServicesDirection
import com.cysaria.services.dao.violation.CreateDisputeLoggedInRequest
import com.cysaria.services.dao.violation.CreateDisputeResponse
import com.cysaria.services.dao.violation.DisputeAttachments
import com.cysaria.services.dao.violation.DisputeDetails
import com.cysaria.services.dao.violation.DisputeViolations
import com.cysaria.services.dao.violation.GetDisputeLookupResponse
import com.cysaria.services.dao.violation.Violation
import com.cysaria.services.repository.SalikRepository
import com.cysaria.services.salik.createDispute.CustomerDetailBundle
import com.cysaria.services.salik.summary.DisputeSummaryBundle
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class ReviewDisputeDetailsVM @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val tollRepository: SalikRepository
) : ViewModel() {
    /**
     * Assigned only in setController; the navigation steps below check isInitialized and do
     * nothing while it is unset.
     */
    lateinit var navController: NavController
    private val _uiState =
        MutableStateFlow(ReviewDisputeDetailsState())

    val uiState: StateFlow<ReviewDisputeDetailsState> = _uiState

    /**
     * A null violation list becomes empty, so loggedInCreateDispute then builds no violation
     * entries.
     */
    fun setController(
        controller: NavController,
        bundle: List<Violation>?,
        customerDetails: CustomerDetailBundle?
    ) {
        navController = controller
        _uiState.value = uiState.value.copy(
            violationList = bundle ?: emptyList(),
            customerDetails = customerDetails
        )
        getCurrentUserStatus()
        getDisputeLookUps()
    }

    /**
     * These collectors run in viewModelScope until the ViewModel is cleared, so the state follows
     * every later emission, not just the first.
     */
    private fun getCurrentUserStatus() {

        viewModelScope.launch {
            rtaDataStore.getIsUserLoggedin().collect {
                _uiState.value = uiState.value.copy(isUserLogin = AtomicBoolean(it))
            }
        }

        viewModelScope.launch {
            rtaDataStore.getTFN().collect {
                _uiState.value = uiState.value.copy(trafficFileNumber = it)
            }
        }

        getUserProfile()
    }

    private fun getUserProfile() {

        val userProfile = rtaDataStore.getUserProfile()
        viewModelScope.launch {
            userProfile.collect {
                // A null profile counts as not linked.
                _uiState.value = uiState.value.copy(
                    isLinkedToSalik = it?.isLinkedToSalik() ?: false
                )
            }
        }

    }


    private fun getDisputeLookUps() {
        // Loading is raised before the launch and lowered on a result or on a thrown exception, so
        // the spinner does not stay up.
        _uiState.value = uiState.value.copy(isLoading = true)
        viewModelScope.launch {
            try {
                // first() takes only the first emission of the repository flow, then stops
                // collecting.
                tollRepository.getDisputeLookUps().first().let { response ->
                    _uiState.value = uiState.value.copy(isLoading = false)
                    // A success whose data is not a GetDisputeLookupResponse changes nothing; null
                    // lookup lists become empty and null entries are dropped.
                    when (response) {
                        is NetworkResult.Success -> {
                            (response.data as? GetDisputeLookupResponse)?.let {
                                _uiState.value = uiState.value.copy(
                                    disputeReasonList = it.disputeReasons?.filterNotNull() ?: emptyList(),
                                    disputeMethodRefundList = it.disputeRefundMethods?.filterNotNull()
                                        ?: emptyList()

                                )
                            }
                        }

                        else -> {
                            parseErrorMessage(response.message)
                        }
                    }
                }
            } catch (e: Exception) {
                // A thrown exception only clears loading and shows no error sheet.
                _uiState.value = uiState.value.copy(isLoading = false)
            }
        }
    }


    fun loggedInCreateDispute(context: Context) {

        val disputeViolationsList = mutableListOf<DisputeViolations>()
        // Violations and chosen reasons are paired by position, so violation i uses
        // selectedDisputeReasonList[i]; with no reason at that index the string template turns the
        // null ID into the text "null".
        uiState.value.violationList.forEachIndexed { index, violationModel ->

            val selectedDispute =
                uiState.value.selectedDisputeReasonList.getOrNull(index)

            disputeViolationsList.add(
                DisputeViolations(
                    disputeReasonID = "${selectedDispute?.disputeReasonID}",
                    ticketNumber = violationModel.ticketNumber.toString()
                )
            )
        }

        // Attachments without a file are left out of both the summary bundle and the request.
        val processedAttachments = uiState.value.documentList.filter {
            it.file != null
        }


        // With customer details present, nothing is sent here: the state goes to the summary
        // screen through the current back stack entry's saved state under "summaryBundle",
        // attachments still unencoded, and the function returns.
        if (uiState.value.customerDetails != null) {
            if (::navController.isInitialized) {
                navController.currentBackStackEntry?.savedStateHandle?.apply {
                    set(
                        "summaryBundle",
                        DisputeSummaryBundle(
                            customerDetails = uiState.value.customerDetails,
                            violationList = uiState.value.violationList,
                            attachmentList = processedAttachments,
                            comment = uiState.value.additionalCommentsTF,
                            selectedRefundMethod = uiState.value.selectedRefundMethod,
                            selectedDisputeReasonList = uiState.value.selectedDisputeReasonList,
                            tollAccountNo = uiState.value.tollAccountNo,
                            tollAccountPin = uiState.value.tollAccountPin,
                        )
                    )
                }
                navController.navigate(ServicesDirection.disputeSummaryScreen.destination)
            }
            return
        }

        viewModelScope.launch {
            val encodedAttachments = try {
                // When no attachment has a file, encoding is skipped and an empty list is sent.
                if (processedAttachments.isEmpty()) emptyList() else processDocumentList(context)
            } catch (e: Exception) {
                // An encoding failure shows the error sheet and abandons the submission before
                // loading is raised.
                _uiState.value = uiState.value.copy(
                    errorMessage = e.localizedMessage.orEmpty(),
                    isDisplayErrorSheet = true
                )
                return@launch
            }
            val disputeDetail = DisputeDetails(
                refundAccountId = uiState.value.tollAccountNo,
                refundAccountPin = uiState.value.tollAccountPin,
                refundMethodId = "${uiState.value.selectedRefundMethod?.disputeRefundMethodId}"
            )

            val request = CreateDisputeLoggedInRequest(
                disputeAttachmentsList = encodedAttachments,
                disputeDetails = disputeDetail,
                disputeViolationsList = disputeViolationsList
            )

            _uiState.value = uiState.value.copy(isLoading = true)
            try {
                tollRepository.loggedInCreateDispute(request).first().let { response ->
                    _uiState.value = uiState.value.copy(isLoading = false)
                    when (response) {
                        is NetworkResult.Success -> {
                            (response.data as? CreateDisputeResponse)?.let {
                                if (::navController.isInitialized) {
                                    // The dispute application number reaches the success screen
                                    // under "bundleArgument" in the current entry's saved state.
                                    navController.currentBackStackEntry?.savedStateHandle?.set(
                                        "bundleArgument",
                                        it.disputeAppNumber
                                    )
                                    navController.navigate(ServicesDirection.successDisputeScreen.destination)
                                }
                            }
                        }

                        else -> {
                            parseErrorMessage(response.message)
                        }
                    }
                }
            } catch (e: Exception) {
                _uiState.value = uiState.value.copy(isLoading = false)
            }
        }
    }

    /**
     * Reads documentList from the state when the encoding runs, so it filters again rather than
     * reusing the caller's filtered list.
     */
    private suspend fun processDocumentList(context: Context): List<DisputeAttachments> {
        return withContext(Dispatchers.IO) {
            // Files are read and Base64-encoded on the IO dispatcher. An item that throws or
            // returns null stops the encoding with an exception, so no request is sent without it.
            uiState.value.documentList.filter {
                it.file != null
            }.map { item ->
                try {
                    createAttachment(context, item)
                } catch (e: Exception) {
                    println("Failed to create attachment: ${e.localizedMessage}")
                    throw e
                } ?: throw IllegalStateException("Failed to create attachment")
            }
        }
    }

    /**
     * Returns null when the encoder yields null. The name is the file's name without extension
     * followed by getCurrentTime(), the extension is a dot plus the content type, and every
     * attachment carries the same comment text as its description.
     */
    private fun createAttachment(context: Context, item: AttachmentInfo): DisputeAttachments? {
        val encoded = AttachmentUtils.getBase64EncodedAttachment(context, item) ?: return null
        val contentType = AttachmentUtils.getAttachmentContentType(item.file)
        return DisputeAttachments(
            contentType = contentType,
            fileContents = encoded,
            fileDescription = uiState.value.additionalCommentsTF,
            fileExtension = ".${contentType}",
            fileName = "${item.file?.nameWithoutExtension.orEmpty()}${getCurrentTime()}"
        )
    }

    /**
     * Null input does nothing. A JSON object yields its errorDescription, or an empty message when
     * that key is missing, still with the sheet shown. Text that is not JSON is shown as it is.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        networkResponse?.let {

            try {
                val errorJson = JSONObject(it)
                val errorDescription =
                    if (errorJson.has("errorDescription")) errorJson.getString("errorDescription") else ""
                _uiState.value = uiState.value.copy(
                    errorMessage = errorDescription,
                    isDisplayErrorSheet = true
                )
            } catch (e: JSONException) {
                _uiState.value = uiState.value.copy(
                    errorMessage = it,
                    isDisplayErrorSheet = true
                )
            }
        }

    }


    /**
     * Entries keep the lookup order, so sheet position i matches lookup entry i; null descriptions
     * become empty strings.
     */
    fun getSheetList(sheetType: DisputedSheetType): List<String> {
        return when (sheetType) {
            DisputedSheetType.Reason -> uiState.value.disputeReasonList.map { it.reasonDescription ?: "" }
            DisputedSheetType.Method -> uiState.value.disputeMethodRefundList.map { it.disputeRefundMethodDescription ?: ""}
        }
    }

    fun onListSelectionClicked(value: String, sheetType: DisputedSheetType, index: Int) {

        when (sheetType) {
            DisputedSheetType.Reason -> {
                // Picks the first reason whose description equals the picked text; with no match
                // the selection is left unchanged.
                val selectedDisputeReason = uiState.value.disputeReasonList.firstOrNull {
                    it.reasonDescription == value
                }
                if (selectedDisputeReason != null) {
                    val updatedDisputeReasons = uiState.value.selectedDisputeReasonList
                        .toMutableList()
                        .apply {
                            // Replace or add the new DisputeReason at the index
                            if (index in 0 until size) {
                                set(index, selectedDisputeReason)
                            } else {
                                // Example: with one reason selected and index 3, the reason is
                                // appended at position 1, so loggedInCreateDispute pairs it with
                                // violation 1, not 3.
                                add(selectedDisputeReason)
                            }
                        }
                    _uiState.value = uiState.value.copy(
                        selectedDisputeReasonList = updatedDisputeReasons
                    )
                }
            }

            DisputedSheetType.Method -> {
                val selectedDisputeMethod = uiState.value.disputeMethodRefundList.firstOrNull {
                    it.disputeRefundMethodDescription == value
                }
                // With no matching description the refund method becomes null, clearing any
                // earlier choice.
                _uiState.value =
                    uiState.value.copy(selectedRefundMethod = selectedDisputeMethod)
            }

            else -> {}
        }
    }

    fun onChangeTollAccountNo(tollAccountNo: String) {
        _uiState.value = uiState.value.copy(tollAccountNo = tollAccountNo)
    }

    fun onchangePin(pin: String) {
        // Longer input is ignored and the previous PIN kept: typing a fifth digit after "1234"
        // leaves "1234".
        if (pin.length <= 4) {
            _uiState.value = uiState.value.copy(tollAccountPin = pin)
        }
    }

    fun onChangeComments(comments: String) {
        // Accepts at most 999 characters; a longer value keeps the previous text.
        if (comments.length < 1000) {
            _uiState.value = uiState.value.copy(additionalCommentsTF = comments)
        }
    }

    /**
     * Passes positional arguments to copy, so which fields change depends on the order of
     * ReviewDisputeDetailsState's constructor parameters.
     */
    fun resetRemoteErrorState() {
        // Clears the error message, the value after it and the error flag
        _uiState.value = uiState.value.copy(
            uiState.value.isLoading,
            "",
            null,
            false
        )
    }

    fun onChangeAttachments(attachmentInfos: List<AttachmentInfo>) {
        // Replaces the whole attachment list rather than merging with the current one.
        _uiState.value = uiState.value.copy(
            documentList = attachmentInfos
        )
    }
}
