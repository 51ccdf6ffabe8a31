/*
 * Backs the review-and-signature step of cancelling a vehicle registration. It holds one state
 * flow and fills in the language from the data store at start. It runs network calls to sign (by
 * Emirates ID or by an authorization code) and to cancel the journey. Each network method turns
 * the loader on, reads the stored application reference with first(), and collects the repository
 * flow. On each result it turns the loader off, then either calls the caller's onSuccess or passes
 * the message to parseErrorMessage, which fills errorMsg and shows the remote error sheet. The
 * screen hides that sheet again through resetRemoteErrorState.
 */
package com.cysaria.vldl.cancel_vehicle_registration.reviewAndSignatureStep2

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cysaria.common.buildconfig.ModulesBuildConfig
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.CancelJourneyPossessionRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.CancelJourneyRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.CustomerSignatureCancelRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.JourneyInvoice
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.VLDLCommonRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

@HiltViewModel
class ReviewAndSignatureScreenVM @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val buildConfig: ModulesBuildConfig,
    private val vldlCommonRepository: VLDLCommonRepository
) : ViewModel() {
    /**
     * Every update in this class copies uiState.value and writes the whole object back. Two writes
     * in a row therefore each replace the full state.
     */
    private val _uiState: MutableStateFlow<ReviewAndSignatureScreenState> = MutableStateFlow(
        ReviewAndSignatureScreenState()
    )
    /**
     * Read-only view of the same flow, for the screen to observe.
     */
    val uiState: StateFlow<ReviewAndSignatureScreenState> = _uiState

    init {
        viewModelScope.launch {
            // first() takes one language value and stops collecting, so later language changes are
            // not reflected here.
            val systemCurrentLanguage = rtaDataStore.language.first()
            _uiState.value = uiState.value.copy(selectedLanguage = systemCurrentLanguage)

        }
    }

    /**
     * These pass UAE Pass settings straight from the build config to the screen.
     */
    fun getUaePassClientId(): String = buildConfig.uaePassClientId
    fun getUaePassClientSecret(): String = buildConfig.uaePassClientSecret
    fun getUaePassRedirectUrl(): String = buildConfig.uaePassRedirectUrl
    fun getUaePassEnvironment(): Int = buildConfig.uaePassEnvironment

    fun setCheckBoxValue(value:Boolean) {
        _uiState.value = uiState.value.copy(checkBoxValueChange = value)
    }
    /**
     * Sends emirateId together with the stored application reference. onSuccess runs only when the
     * result's eligible flag is null or true. When it is false, the first violation is shown in
     * the error sheet instead.
     */
    fun sign(emirateId:String,onSuccess: (JourneyInvoice) -> Unit) {
        Log.e("emirateId", "sign requested")
        _uiState.value = uiState.value.copy(loader = true)
        viewModelScope.launch {
            val value = rtaDataStore.applicationReferenceNumberForCancelRegistration.first()
            vldlCommonRepository.signInUAEPass(
                CustomerSignatureCancelRequest(
                    applicationRefNo = value,
                    emiratesId = emirateId
                )
            ).collect {
                // Runs on every emission before the branch, so success, ineligible and error
                // outcomes all clear the loader.
                _uiState.value = uiState.value.copy(loader = false)
                when (it) {
                    is NetworkResult.Success -> {
                        // A Success with null data only clears the loader: no callback runs and no
                        // error is shown.
                        it.data?.let {apiResult->
                            if (apiResult.eligible == null) {
                                onSuccess(apiResult)
                                Log.e("selectDestinationCountry", apiResult.toString())
                            } else if(apiResult.eligible==true){
                                onSuccess(apiResult)
                            }else {
                                _uiState.value = uiState.value.copy(loader = false)
                                // Only the first violation's description is shown. With a null
                                // violations list or an empty one, the message is empty.
                                _uiState.value = uiState.value.copy(errorMsg = apiResult.violations?.firstOrNull()?.description.orEmpty())
                                _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = true)
                            }
                        }
                    }

                    else -> {
                        Log.e("signInUAEPass", it.message.toString())
                        // Any non-success result hands its raw message to parseErrorMessage.
                        parseErrorMessage(it.message)
                    }
                }
            }
        }
    }

    /**
     * Signs with an authorization code instead of an Emirates ID. There is no eligibility check
     * here: any non-null data goes to onSuccess.
     */
    fun signPossession(authorizationCode: String, onSuccess: (JourneyInvoice) -> Unit){
        _uiState.value = uiState.value.copy(loader = true)
        viewModelScope.launch {
            val applicationReferenceNumberForCancelRegistration = rtaDataStore.applicationReferenceNumberForCancelRegistration.first()
            vldlCommonRepository.signInUAEPassPossession(authorizationCode,applicationReferenceNumberForCancelRegistration).collect {
                _uiState.value = uiState.value.copy(loader = false)
                when (it) {
                    is NetworkResult.Success -> {
                        it.data?.let {apiResult->
                            onSuccess(apiResult)
                            Log.e("selectDestinationCountry", apiResult.toString())
                        }
                    }

                    else -> {
                        parseErrorMessage(it.message)
                    }
                }
            }
        }
    }
    /**
     * Hides the eligibility bottom sheet by setting its flag to false.
     */
    fun resetBottomSheet(){
        _uiState.value = uiState.value.copy(uaePassSingEligibleSheet = false)
    }

    fun cancelJourneyForCancelRegistration(onSuccess: () -> Unit){
        _uiState.value = uiState.value.copy(loader = true)
        viewModelScope.launch {
            // Both values are read one after the other before the request is built, and the cancel
            // request needs both.
            val applicationBasketNo = rtaDataStore.applicationBasketNoForCancelRegistration.first()
            val applicationReferenceNumber = rtaDataStore.applicationReferenceNumberForCancelRegistration.first()
            vldlCommonRepository.cancelJourneyForCancelRegistration(
                payload = CancelJourneyRequest(basketRefNo = applicationBasketNo, applicationRefNo = applicationReferenceNumber)
            ).collect {
                _uiState.value = uiState.value.copy(loader = false)
                when (it) {
                    is NetworkResult.Success -> {

                        // The response body itself is ignored. A non-null body is enough to call
                        // onSuccess.
                        it.data?.let {
                            onSuccess()
                        }
                    }

                    else -> {
                        parseErrorMessage(it.message)

                    }
                }
            }
        }
    }
    /**
     * The possession variant sends only the application reference, with no basket number.
     */
    fun cancelJourneyForPossessionCancelRegistration(onSuccess: () -> Unit){
        _uiState.value = uiState.value.copy(loader = true)
        viewModelScope.launch {
            val applicationReferenceNumberForCancelRegistration = rtaDataStore.applicationReferenceNumberForCancelRegistration.first()
            vldlCommonRepository.cancelJourneyForPossessionCancelRegistration(
                payload = CancelJourneyPossessionRequest(applicationRefNo = applicationReferenceNumberForCancelRegistration)
            ).collect {
                _uiState.value = uiState.value.copy(loader = false)
                when (it) {
                    is NetworkResult.Success -> {
                        it.data?.let {
                            onSuccess()
                        }
                    }

                    else -> {
                        parseErrorMessage(it.message)
                    }
                }
            }
        }
    }
    /**
     * A null message returns early, so no error text is set and the sheet is not shown. Otherwise
     * the sheet is always shown. For example, {"errorDescription":"Plate blocked"} shows "Plate
     * blocked", {"code":1} shows an empty message, and plain text such as "timeout" throws
     * JSONException and also shows an empty message.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        if (networkResponse != null) {
            try {
                val jsonObj = JSONObject(networkResponse)
                if(jsonObj.has("errorDescription")) {
                    _uiState.value =
                        uiState.value.copy(errorMsg = jsonObj.getString("errorDescription") ?: "")
                    _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = true)
                } else{
                    _uiState.value =
                        uiState.value.copy(errorMsg = "")
                    _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = true)
                }
                // Prints the resulting message to standard output.
                println(uiState.value.errorMsg)

            } catch (e: JSONException) {
                _uiState.value =
                    uiState.value.copy(errorMsg = "")
                _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = true)
            }
        }
    }

    /**
     * Sets visibility to null rather than false, so the flag has three values: null, false and
     * true.
     */
    fun resetRemoteErrorState() {
        _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = null)
    }
}
