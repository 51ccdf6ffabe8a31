/*
 * Holds the green points screen state in one state flow that two coroutines, started on creation,
 * keep updated. One copies each points result from the repository and the other copies each login
 * status from the data store. Each update rebuilds the current state and changes only its own
 * fields.
 */
package com.cysaria.dashboard.more.greenpoints

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.network.NetworkResult
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class GreenPointsViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val greenPointsRepository: GreenPointsRepository
) : ViewModel() {
    private val _uiState = MutableStateFlow(GreenPointsState())
    val uiState: StateFlow<GreenPointsState> = _uiState
    /**
     * Set by setController; reading it before that call throws.
     */
    lateinit var navController: NavController

    fun setController(controller: NavController) {
        this.navController = controller
    }

    init {
        getPoints()
        getUserState()
    }

    private fun getPoints() {
        viewModelScope.launch {
            // Every emission, of whatever kind, first clears isLoading.
            greenPointsRepository.getGreenPoint().collect { result ->
                _uiState.value = uiState.value.build { isLoading = false }
                when (result) {
                    is NetworkResult.Success -> {
                        // A success also clears isError left by an earlier result.
                        _uiState.value = uiState.value.build { pointDetails = result.data; isError = false }
                    }
                    else -> {
                        // Fall back to an empty response when the request did not succeed
                        _uiState.value = uiState.value.build {
                            // Results that are not a success still get a points object with zero
                            // and null fields.
                            pointDetails = (
                                GreenPointsResponse(null, 0, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null)
                            )
                        }
                    }
                }
            }
        }
    }
    private fun getUserState(){
        val isUserLoggedin: Flow<Boolean> = rtaDataStore.getIsUserLoggedin()
        viewModelScope.launch {
            // Runs until viewModelScope is cancelled.
            isUserLoggedin.collect { status ->
                _uiState.value = uiState.value.build { isUserLoggedIn = status }
            }
        }
    }
}
