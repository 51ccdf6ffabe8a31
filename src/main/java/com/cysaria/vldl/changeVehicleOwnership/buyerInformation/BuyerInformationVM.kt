/*
 * Checks whether a buyer, identified by Emirates ID and mobile number, can take over the vehicle,
 * and tracks SMS resend attempts for that buyer. The setters fill the state, then the buyer lookup
 * reads the application reference number from the data store and sends it with those values. An
 * eligible buyer goes to the caller's callback. A blocker description or a failed call opens the
 * remote error sheet. After the sheet closes, resetRemoteErrorState clears its flag. Every update
 * replaces the whole state through copy, so collectors of uiState see each change as a new value.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerInformation

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.changeVehicleOwnership.GetBuyerDetailRequest
import com.cysaria.common.dao.vldl.changeVehicleOwnership.GetBuyerDetailResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.SendMessageRequest
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.VLDLCommonRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import org.json.JSONException
import org.json.JSONObject

@HiltViewModel
class BuyerInformationVM @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val repository: VLDLCommonRepository
) : ViewModel() {

    /**
     * It is lateinit, so reading it before setController has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController
    private val _uiState = MutableStateFlow(BuyerInformationViewState())
    val uiState: StateFlow<BuyerInformationViewState> = _uiState

    fun setController(controller: NavController) {
        navController = controller
    }

    fun setEmiratesId(eid: String) {
        _uiState.value = uiState.value.copy(emirateIdNumber = eid)
    }

    fun setPhoneNumber(mobileNumber: String) {
        _uiState.value = uiState.value.copy(mobileNumber = mobileNumber)
    }

    /**
     * Sets the loader, reads the first stored reference number, then collects the repository flow.
     * Each emission clears the loader before its result is handled. For example, buyerExists true
     * with eligible null counts as not eligible and takes the blocker branch.
     */
    fun getCustomerFinesAndViolationsForChangeVehicle(onSuccess: (GetBuyerDetailResponse) -> Unit) {
        _uiState.value = uiState.value.copy(loader = true)
        viewModelScope.launch {
            val referenceNumber =
                rtaDataStore.getApplicationReferenceNumberForChangeVehicleOwnerShip().first()
            // The mobile number is sent with the UAE country code prefix
            val getFinesAndViolationCustomerRequest = GetBuyerDetailRequest(
                applicationReferenceNo = referenceNumber,
                mobileNumber = "971" + uiState.value.mobileNumber,
                nationalId = uiState.value.emirateIdNumber
            )
            repository.getBuyerDetailForChangeVehicle(getFinesAndViolationCustomerRequest)
                .collect { networkResult ->
                    _uiState.value = uiState.value.copy(loader = false)
                    if (networkResult is NetworkResult.Success) {
                        networkResult.data?.let {
                            // Null flags are treated as false, so success requires both to be
                            // explicitly true.
                            val buyerExisted = it.buyerExists ?: false
                            val eligible = it.eligible ?: false
                            if (buyerExisted && eligible) {
                                _uiState.value = uiState.value.copy(
                                    errorInfoComponentShow = false
                                )
                                // The callback runs inside collect, after errorInfoComponentShow
                                // has been cleared.
                                onSuccess(it)
                            } else {

                                // Only the first blocker's description is shown; with no
                                // description, errorInfoComponentShow becomes true and no error sheet
                                // opens.
                                val description = it.blockers?.firstOrNull()?.description

                                if (description != null) {
                                    _uiState.value = uiState.value.copy(
                                        errorMsg = description,
                                        errorInfoComponentShow = false,
                                        isRemoteErrorSheetVisible = true
                                    )
                                } else {
                                    _uiState.value = uiState.value.copy(
                                        errorInfoComponentShow = true
                                    )
                                }
                            }
                        }
                    } else {
                        // Failures go to parseErrorMessage, which leaves the state untouched when
                        // the message is null.
                        Log.e("parseErrorMessage",networkResult.message.toString())
                        parseErrorMessage(networkResult.message)
                    }
                }
        }
    }

    /**
     * This uses null rather than false. StateFlow drops values equal to the current one, so an
     * unreset true with the same errorMsg would not reopen the sheet on a repeat error.
     */
    fun resetRemoteErrorState() {
        _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = null)
    }

    /**
     * A null response changes nothing. Text that is not JSON, or JSON without errorDescription,
     * opens the sheet with an empty message.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        try {
            if (networkResponse != null) {
                val jsonObj = JSONObject(networkResponse)
                if (jsonObj.has("errorDescription")) {
                    // These are two separate assignments, so a collector may briefly see the new
                    // errorMsg before the sheet flag turns true.
                    _uiState.value = uiState.value.copy(errorMsg = jsonObj.getString("errorDescription") ?: "")
                    _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = true)
                } else {
                    _uiState.value = uiState.value.copy(errorMsg = "")
                    _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = true)
                }
                println(_uiState.value.errorMsg)
            }
        } catch (e: JSONException) {
            _uiState.value = uiState.value.copy(errorMsg = "")
            _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = true)
        }
    }

    /**
     * For example, with messageSendAttempts 1 and maxAttempts 3, the string is formatted with 1
     * used and 2 remaining.
     */
    fun getMessageAttemptText(context: Context): String {
        val currentAttempts = _uiState.value.messageSendAttempts
        val remainingAttempts = _uiState.value.maxAttempts - currentAttempts
        return context.getString(
            R.string.spr_buyer_tfn_error_message_description,
            currentAttempts,
            remainingAttempts
        )
    }

    /**
     * The send is launched on every click, but the counter rises only while below maxAttempts, so
     * it stops at that value. The comparison uses the state captured before the launch.
     */
    fun onSendMessageClicked() {
        val currentState = _uiState.value
        sendMessage()
        if (currentState.messageSendAttempts < currentState.maxAttempts) {
            _uiState.value = uiState.value.copy(
                messageSendAttempts = currentState.messageSendAttempts + 1,

            )
        }
    }

    private fun sendMessage() {
        viewModelScope.launch {
            // The loader is cleared on the result; a failure opens the error sheet.
            _uiState.value = uiState.value.copy(loader = true)
            val refNo =
                rtaDataStore.getApplicationReferenceNumberForChangeVehicleOwnerShip().first()

            // The mobile number goes out without the "971" prefix that the buyer lookup adds.
            val sendMessageRequest = SendMessageRequest(refNo, _uiState.value.mobileNumber)
            repository.sendMessageMethodForChangeVehicle(sendMessageRequest).collect { networkResult ->
                _uiState.value = uiState.value.copy(loader = false)
                // A success emission only clears the loader. Anything else is passed to
                // parseErrorMessage.
                if (networkResult !is NetworkResult.Success) parseErrorMessage(networkResult.message)
            }
        }
    }

}
