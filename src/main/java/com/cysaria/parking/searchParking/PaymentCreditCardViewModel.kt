/*
 * Drives the credit-card recharge confirmation by sending the payment token to the repository's
 * ePay status call and exposing a loading flag through a state flow. The screen observes uiState,
 * and each result emitted by the collected flow decides when loading ends. setController must run
 * before navController is read.
 */
package com.cysaria.parking.searchParking

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.ParkingRepositoryCommon
import com.cysaria.parking.dao.parking.RechargeEPayRequest
import com.cysaria.parking.dao.parking.RechargeEPayStatusResponse
import com.cysaria.parking.data.KeyValueItem
import com.cysaria.parking.recharge.TopUpParkingAccountState
import com.cysaria.parking.repository.ParkingRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PaymentCreditCardViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val parkingRepository: ParkingRepository,
    private val parkingRepositoryCommon: ParkingRepositoryCommon
) : ViewModel() {

    /**
     * lateinit, so reading it before setController has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController
    private var amountFieldFocused = false

    /**
     * Private writable state. Outside code sees only the read-only uiState, and each update
     * assigns a value built by build from the current one.
     */
    private val _uiState = MutableStateFlow(TopUpParkingAccountState())
    val uiState: StateFlow<TopUpParkingAccountState> = _uiState

    private var listOfDetails: List<KeyValueItem> = emptyList()

    fun setController(controller: NavController) {
        navController = controller
    }

    fun completeRechargeEPay(token: String) {
        // Loading is switched on before the coroutine starts, so the screen shows it even while
        // the request has not yet emitted.
        _uiState.value = uiState.value.build {
            isLoading = true
        }
        viewModelScope.launch {
            val data = RechargeEPayRequest(token)
            // collect handles every emission of the flow, so each result it yields updates the
            // loading flag in turn.
            parkingRepository.rechargeEPayStatus(data).collect {
                when (it) {
                    is NetworkResult.Success -> {
                        Log.e("Recharge", "SUCCESS ${it.data}")
                        // This child coroutine keeps loading shown for three seconds after success
                        // without blocking further collection. It is cancelled if the ViewModel is
                        // cleared first.
                        launch {
                            delay(3000)
                            _uiState.value = uiState.value.build {
                                isLoading = false
                            }
                        }
                    }

                    is NetworkResult.NoContent -> {
                        Log.e("Recharge", "SUCCESS ${it.data}")
                        launch {
                            delay(3000)
                            _uiState.value = uiState.value.build {
                                isLoading = false
                            }
                        }
                    }

                    else -> {
                        // Any other result ends loading at once, with no delay.
                        _uiState.value = uiState.value.build {
                            isLoading = false
                        }
                        Log.e("Recharge status Error", "${it.message}")
                        it.message
                    }
                }
            }
        }
    }
}
