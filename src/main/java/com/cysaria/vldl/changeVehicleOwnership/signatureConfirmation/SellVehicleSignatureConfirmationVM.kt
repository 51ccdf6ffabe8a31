package com.cysaria.vldl.changeVehicleOwnership.signatureConfirmation

import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject

/**
 * State of the seller's "waiting for the buyer's signature" screen: the loader and the remote
 * error sheet; the screen hands in its NavController.
 */
@HiltViewModel
class SellVehicleSignatureConfirmationVM @Inject constructor() : ViewModel() {
    var controller: NavController? = null

    private val _uiState = MutableStateFlow(SellVehicleSignatureConfirmationViewState())
    val uiState: StateFlow<SellVehicleSignatureConfirmationViewState> = _uiState

    fun resetRemoteErrorState() {
        // Null, not false, marks that no sheet is pending.
        _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = null)
    }
}
