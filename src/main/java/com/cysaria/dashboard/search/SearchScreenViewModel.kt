/*
 * Drives the AI search screen by keeping one state flow for the query, results, failure flag and
 * common UI state. Each query change cancels any pending or running search, then searches queries
 * longer than two characters after a 500 ms pause. callSearch builds a service from the
 * build-config base URL, collects the repository flow and writes either the results or the failure
 * flag into that same state, with updateLoadingState on before the request and off once a result
 * arrives. setController must run before updateServiceIDAndNavigate, which stores the chosen
 * service ID and then navigates.
 */
package com.cysaria.dashboard.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.cysaria.common.buildconfig.ModulesBuildConfig
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.network.NetworkResult
import com.cysaria.dashboard.dao.SearchModelResponse
import com.cysaria.dashboard.network.SearchService
import com.cysaria.dashboard.repository.SearchServiceRepository

import dagger.Lazy

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SearchScreenViewModel @Inject constructor(
    private val searchRepository: Lazy<SearchServiceRepository>,
    private val rtaDataStore: RtaDataStore,
    private val buildConfig: ModulesBuildConfig
) : ViewModel(), CommonUiStateHandler {

    lateinit var navController: NavController
    private var searchJob: Job? = null
    private val _uiState = MutableStateFlow(SearchAiScreenState())
    private val uiState = _uiState.asStateFlow()
    fun getUiState() = uiState
    /**
     * Exposes the same backing flow as uiState through the CommonUiStateHandler interface.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState

    fun setController(controller: NavController) {
        this.navController = controller
    }
    fun getAiSearchNameBaseUrl(): String {
        return buildConfig.apiAiSearchServiceByNameBaseUrl
    }

    fun getAiSearchNameEndPoint(): String {
        return buildConfig.apiAiSearchServiceByNameEndPoint
    }


    fun onSearchQueryChanged(query: String) {
        _uiState.update {
            it.copy(
                searchQuery = query,
                searchResults = if (query.isEmpty()) {
                    SearchModelResponse()
                } else {
                    _uiState.value.searchResults
                },
                isApiFailed = false
            )
        }
        // Every change cancels the previous pending or running search before launching its own.
        if (searchJob?.isActive == true) {
            searchJob?.cancel()
            // Clears the loading flag because the cancelled search can no longer do so itself.
            updateLoadingState(false)
        }
        searchJob = viewModelScope.launch {
            // Search only for queries longer than two characters, after a short pause
            if (_uiState.value.searchQuery.length > 2) {
                // Cancelling during this delay drops the search, so typing "abcd" quickly sends
                // only one request, for "abcd".
                delay(500)
                callSearch(query)
            }
        }
    }

    private fun callSearch(query: String) {
        updateLoadingState(true)
        val service =
            SearchService.create(getAiSearchNameBaseUrl())
        // Reassigns searchJob to the request coroutine, so the next query change cancels the
        // network call itself rather than the already finished debounce coroutine.
        searchJob = viewModelScope.launch {
            searchRepository.get().searchService(
                query,
                service,
                getAiSearchNameEndPoint()
            )
                .collect {
                    // Every non-Success emission sets the failure flag and leaves the previous
                    // results in place.
                    if (it is NetworkResult.Success) {
                        updateLoadingState(false)
                        _uiState.update { emptySearchScreenState ->
                            emptySearchScreenState.copy(
                                searchResults = it.dataModel,
                                isApiFailed = false
                            )
                        }

                    } else {
                        _uiState.update { emptySearchScreenState ->
                            emptySearchScreenState.copy(
                                isApiFailed = true
                            )
                        }
                        updateLoadingState(false)
                    }
                }
        }
    }

    fun updateServiceIDAndNavigate(
        serviceId: String,
        direction: String
    ) {
        // The coroutine runs the DataStore write to completion before navigating; navController
        // must already be set by setController, or the lateinit access throws.
        viewModelScope.launch {
            rtaDataStore.setSearchServiceID(serviceId)
            navController.navigate(direction)
        }
    }

}
