/*
 * Drives the delivery-method screen by keeping a single CommonDeliveryMethodState in a StateFlow
 * that the UI observes. On creation it starts copying the stored user profile into that state.
 * getVehicleDeliveryMethod then loads service options through the repository once, turning the
 * loader on before the request and off on each emitted result. The selection and error methods
 * copy new values into the same state, so callers read everything from uiDeliveryMethodState.
 */
package com.cysaria.common.deliveryMethod

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.VLDLCommonRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class CommonDeliveryMethodVM @Inject constructor(
    private val commonVLDLCommonRepository: VLDLCommonRepository,
    private val rtaDataStore: RtaDataStore
) : ViewModel() {

    /**
     * The mutable flow stays internal to the module, while screens collect the read-only view
     * declared below it.
     */
    internal val _uiDeliveryMethodState = MutableStateFlow(CommonDeliveryMethodState())
    val uiDeliveryMethodState: StateFlow<CommonDeliveryMethodState> = _uiDeliveryMethodState


    init {
        viewModelScope.launch {
            // Collection lasts as long as the ViewModel scope, so each new profile emission
            // replaces the profile field.
            rtaDataStore.getUserProfile().collect { profile ->
                _uiDeliveryMethodState.update { it.copy(profile = profile) }
            }
        }
    }

    fun getVehicleDeliveryMethod(commonDeliveryTypeExtra: CommonDeliveryTypeExtra) {
        // Returns early once options exist, so coming back to the screen makes no second request.
        // After a failure the options are still null, so calling this again retries.
        if (uiDeliveryMethodState.value.isDataFetched()) return
        updateLoaderState(true)
        viewModelScope.launch {
            commonVLDLCommonRepository.getJourneyDeliveryForChangeVehicle(
                commonDeliveryTypeExtra.journeyType,
                commonDeliveryTypeExtra.journeyCode
            ).collect { resultState ->
                updateLoaderState(false)
                // Any result other than Success shows the fetch error. A Success hides the error
                // and stores its service options, which may be null.
                when (resultState) {
                    is NetworkResult.Success -> {
                        _uiDeliveryMethodState.update {
                            it.copy(
                                availableDeliveryMethod = resultState.data?.serviceOptions,
                                errorGetDeliveryMethodVisibility = false,
                            )
                        }
                    }
                    else -> {
                        _uiDeliveryMethodState.update {
                            it.copy(
                                errorGetDeliveryMethodVisibility = true
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * A null method does nothing. Otherwise the callback gets the method's category, while the
     * state stores its codeType as selectedMethod and enables proceeding.
     */
    fun onMethodSelected(method: CommonDeliveryType?, callSelectedMethod: (String) -> Unit = {}) {
        method?.let {
            callSelectedMethod.invoke(it.category)
            _uiDeliveryMethodState.value = uiDeliveryMethodState.value.copy(
                proceedEnabled = true,
                selectedMethod = it.codeType
            )
        }
    }

    // Update UI state
    internal fun updateLoaderState(isLoading: Boolean) {
        // update re-runs the copy if the state changed at the same time, so only isLoading changes
        // and values written by the profile or fetch collectors are kept.
        _uiDeliveryMethodState.update {
            it.copy(
                isLoading = isLoading
            )
        }
    }

    /**
     * Sets the bottom-sheet error and its visibility together. It leaves
     * errorGetDeliveryMethodVisibility alone, because only the fetch sets that flag.
     */
    fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean){
        _uiDeliveryMethodState.update {
            it.copy(
                errorEntity = errorEntity,
                isShowErrorBottomSheet = isShowErrorBottomSheet
            )
        }
    }
}
