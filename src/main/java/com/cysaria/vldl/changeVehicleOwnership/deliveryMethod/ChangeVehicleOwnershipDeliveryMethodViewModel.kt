/*
 * Asks the repository to move a journey to the courier phase, then passes the returned application
 * to the caller's callback or records the error for a bottom sheet. One MutableStateFlow holds the
 * screen state: it is exposed read-only as uiState, and through mutableUiState to the
 * CommonUiStateHandler methods that set loading and error.
 */
package com.cysaria.vldl.changeVehicleOwnership.deliveryMethod

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.dao.vldl.changeVehicleOwnership.ApplicationForChangVehicleOwnerShip
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.network.isGeneralSuccess
import com.cysaria.common.repository.VLDLCommonRepository
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ChangeVehicleOwnershipDeliveryMethodViewModel
@Inject constructor(private val vLdlCommonRepository: Lazy<VLDLCommonRepository>) : ViewModel(),
    CommonUiStateHandler {
    private val _uiState =
        MutableStateFlow(ChangeVehicleOwnershipDeliveryMethodUiState())
    val uiState: StateFlow<ChangeVehicleOwnershipDeliveryMethodUiState> = _uiState.asStateFlow()

    // Gives the handler methods the same flow that uiState reads.
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState


    fun requestProceedDeliveryInformationForCourier(journeyRefNo: String,onProceedNext:(ApplicationForChangVehicleOwnerShip)->Unit) {
        // A call made while a request is still loading is ignored, so repeated taps do not start
        // parallel requests.
        if (uiState.value.commonUiState.isLoading) return
        resetErrorAndShowLoading()
        viewModelScope.launch {
            vLdlCommonRepository.get().moveToCourierPhaseChangeVehicle(journeyRefNo).collect {
                // Loading is cleared on every emission before the result is checked, for success
                // and failure alike.
                updateLoadingState(false)
                if (it.isGeneralSuccess()) {
                    onProceedNext(it.data)
                } else {
                    // On failure the callback is not called.
                    updateErrorState(it.asErrorEntity(), isShowErrorBottomSheet = true)
                }
            }
        }
    }
}
