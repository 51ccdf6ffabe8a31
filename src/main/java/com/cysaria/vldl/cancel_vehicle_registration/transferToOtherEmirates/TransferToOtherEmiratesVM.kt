package com.cysaria.vldl.cancel_vehicle_registration.transferToOtherEmirates

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.GetFinePlateSource
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ApplicationResponseCancelRegistration
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.CancelJourneyRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ToSelectEmirateRequest
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.VLDLCommonRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds one TransferToOtherEmiratesState and updates it through copy on each step, so each change
 * keeps every other field as it was.
 */
class TransferToOtherEmiratesVM @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val vldlCommonRepository: VLDLCommonRepository

): ViewModel() {


    private val _uiState = MutableStateFlow(TransferToOtherEmiratesState())

    val uiState: StateFlow<TransferToOtherEmiratesState> = _uiState.asStateFlow()

    init{
        // Starts loading the emirate list as soon as the view model is created.
        getEmiratesList()
    }


    /**
     * selectEmirates later reads the code of the emirate stored here, so this must be called
     * before it.
     */
    fun setEmirates(it : GetFinePlateSource){
        _uiState.value = uiState.value.copy(
            selectedEmirate = it,
            emirate = it.name
        )
    }

    private fun getEmiratesList(){
        // The loader is switched on before the coroutine starts and switched off on each emission
        // of the repository flow, before the result is checked, so errors clear it too; if the
        // flow emits nothing, it stays on.
        _uiState.value = uiState.value.copy(loader = true)
        viewModelScope.launch {
            vldlCommonRepository.fetchPlateSource().collect { it ->
                _uiState.value = uiState.value.copy(loader = false)

                when (it) {
                    is NetworkResult.Success -> {
                        // A success without data leaves the current list unchanged.
                        it.data?.let { plateSourceList ->
                            // Dubai is left out of the selectable emirates
                            val updatedList = ArrayList<GetFinePlateSource>()
                            // The match is exact and case-sensitive, so for example Dubai,
                            // Sharjah, Ajman becomes Sharjah, Ajman, while a differently spelled
                            // Dubai would stay.
                            plateSourceList.forEach { plateSource ->
                                if (plateSource.name != "Dubai") {
                                    updatedList.add(plateSource)
                                }
                            }
                            _uiState.value = uiState.value.copy(plateSourceList = updatedList)
                        }
                    }

                    else -> {
                        // toString turns a null message into the text "null", which is not a JSON
                        // object, so the catch branch still shows the error sheet with an empty
                        // message.
                        parseErrorMessage(it.message.toString())
                    }
                }

            }
        }
    }


    fun selectEmirates(onSuccess: (ApplicationResponseCancelRegistration) -> Unit) {
        _uiState.value = uiState.value.copy(loader = true)
        viewModelScope.launch {
            // first suspends until the store emits, then takes only that single value.
            val applicationNum = rtaDataStore.getApplicationReferenceNumberForCancelRegistration().first()
            val request = ToSelectEmirateRequest(
                applicationReferenceNo = applicationNum,
                chartegingEmirate = uiState.value.selectedEmirate?.code.toString()
            )
            vldlCommonRepository.selectEmirates(request).collect { it ->
                _uiState.value = uiState.value.copy(loader = false)

                when (it) {
                    is NetworkResult.Success -> {
                        // The caller's callback runs only when the success carries data.
                        it.data?.let { it ->
                            onSuccess.invoke(it)
                            Log.e("plateSourceList",it.toString())
                        }
                    }

                    else -> {
                        parseErrorMessage(it.message.toString())
                    }
                }

            }
        }
    }

    fun cancelJourneyForCancelRegistration(onSuccess : () -> Unit){
        _uiState.value = uiState.value.copy(
            loader = true
        )
        viewModelScope.launch {

            // Both stored numbers are read before the request is built, and the request goes out
            // only after both reads have finished.
            val applicationBasketNo = rtaDataStore.getApplicationBasketNoForCancelRegistration().first()
            val referenceNo = rtaDataStore.getApplicationReferenceNumberForCancelRegistration().first()
            val request = CancelJourneyRequest(basketRefNo = applicationBasketNo, applicationRefNo = referenceNo)
            vldlCommonRepository.cancelJourneyForCancelRegistration(request).collect{ result ->
                _uiState.value = uiState.value.copy(loader = false)

                when (result) {
                    is NetworkResult.Success -> {
                        // A success without data clears the loader but does not call onSuccess.
                        if (result.data != null) {
                            onSuccess.invoke()
                        }

                    }

                    else -> {
                        // The message is passed as is, so a null message leaves the sheet hidden
                        // and only clears the loader.
                        parseErrorMessage(result.message)
                    }
                }
            }
        }
    }

    fun resetRemoteErrorState() {
        // Sets the flag to null rather than false, so the state goes back to the value it has
        // before any error has been seen.
        _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = null)
    }

    /**
     * Any error ends with the sheet shown. If the JSON has errorDescription, that text becomes
     * errorMsg. If the key is missing or the text is not valid JSON, errorMsg is set to an empty
     * string. A null input changes nothing.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        networkResponse?.let {
            try {

                val jsonObject = JSONObject(it)
                if (jsonObject.has("errorDescription")) {
                    _uiState.value.copy(
                        errorMsg =
                            jsonObject.getString("errorDescription") ?: ""
                    )
                        .also { state ->
                            _uiState.value = state
                            // This is a second assignment, so collectors may briefly see the new
                            // message before the sheet flag is set.
                            _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = true)
                        }
                } else {
                    _uiState.value.copy(errorMsg = "")
                        .also { state ->
                            _uiState.value = state
                            _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = true)
                        }
                }
                println(uiState.value.errorMsg)
            } catch (e: JSONException) {
                // Malformed text takes the same path as JSON without the key: empty message, sheet
                // shown.
                _uiState.value.copy(errorMsg = "")
                    .also { state ->
                        _uiState.value = state
                        _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = true)
                    }
            }
        }
    }
}
