/*
 * Holds the fine-lookup form state and runs the lookup through the fines repository. Each setter
 * fills one search key and clears the other two, so a request carries at most one non-empty key.
 * getFineList reads the current state, marks loading, and then does one of three things: it hands
 * a success to the caller's callback, opens the no-fines sheet for a not-found code, or records
 * any other error. mutableUiState is the same flow as uiState, typed for CommonUiStateHandler.
 */
package com.cysaria.services.fines.pay_public_fines.main_Screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.services.dao.public_transport_fine.GetFineListForPublicTransportFineRequest
import com.cysaria.services.dao.public_transport_fine.GetFineListForPublicTransportFineResponse
import com.cysaria.services.repository.FinesRepository

import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class PublicTransportFinesMainScreenViewModel @Inject constructor(
    private val finesRepository: Lazy<FinesRepository>
) : ViewModel(), CommonUiStateHandler {

    private val _uiState = MutableStateFlow(PublicTransportFinesMainScreenViewState())
    val uiState: StateFlow<PublicTransportFinesMainScreenViewState> = _uiState.asStateFlow()
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState> = _uiState

    fun setFineNumber(value: String) {
        // Input over 20 characters is dropped whole, not cut down. For example, a 21-character
        // paste leaves the previous fineNumber in place.
        if (value.length <= 20) {
            _uiState.update {
                it.copy(fineNumber = value, emiratesId = "", passportNumber = "")
            }
        }
    }

    fun setEmiratesId(value: String) {
        // Same rule with a 15-character limit. Typing here clears fineNumber and passportNumber.
        if (value.length <= 15) {
            _uiState.update {
                it.copy(fineNumber = "", emiratesId = value, passportNumber = "")
            }
        }
    }

    fun setPassportNumber(value: String) {
        // Same rule with a 10-character limit.
        if (value.length <= 10) {
            _uiState.update {
                it.copy(fineNumber = "", emiratesId = "", passportNumber = value)
            }
        }
    }

    /**
     * getFineList only sets this to true, so the sheet is closed only by another call with false.
     */
    fun isShowNoFineBottomSheet(value: Boolean) {
        _uiState.update {
            it.copy(noFineBottomSheet = value)
        }
    }

    /**
     * The response reaches the caller only on success. Failures change state instead.
     */
    fun getFineList(onGetData: (GetFineListForPublicTransportFineResponse) -> Unit) {
        viewModelScope.launch {
            // The fields are read when the coroutine starts, so later edits don't alter this
            // request.
            val fineNumber = uiState.value.fineNumber
            val emiratesId = uiState.value.emiratesId
            val passportNumber = uiState.value.passportNumber
            val request = GetFineListForPublicTransportFineRequest(
                fineNo = fineNumber,
                passportNo = passportNumber,
                emiratesId = emiratesId
            )
            updateLoadingState(true)
            // Dagger's Lazy creates the repository on the first get(), not when the ViewModel is
            // built.
            when (val res = finesRepository.get().getFineListForPublicTransportFine(request)) {
                is NetworkResult.Success -> {
                    updateLoadingState(false)
                    onGetData(res.dataModel)
                }
                else -> {
                    updateLoadingState(false)
                    // A not-found code counts as an empty result: the sheet opens and the error
                    // layout is not shown.
                    if (res.asErrorEntity().errorCode == "TRANSPORTFINES.NOTFOUND"){
                        isShowNoFineBottomSheet(true)
                    }else{
                        updateErrorState(res.asErrorEntity(), isShowErrorLayout = true)
                    }
                }
            }
        }
    }
}
