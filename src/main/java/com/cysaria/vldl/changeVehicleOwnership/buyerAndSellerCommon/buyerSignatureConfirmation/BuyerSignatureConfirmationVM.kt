package com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.buyerSignatureConfirmation

import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject

/**
 * State of the "waiting for the other party's signature" screen: the loader and the remote error
 * sheet; the screen hands in its NavController.
 */
@HiltViewModel
class BuyerSignatureConfirmationVM @Inject constructor() : ViewModel() {
    var controller: NavController? = null
        private set

    private val _uiState = MutableStateFlow(BuyerSignatureConfirmationViewState())
    val uiState: StateFlow<BuyerSignatureConfirmationViewState> = _uiState

    fun setController(navController: NavController) {
        controller = navController
    }

    fun resetRemoteErrorState() {
        // Null, not false, marks that no sheet is pending.
        _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = null)
    }
}
