/*
 * Holds one transaction-history tab's screen state. It loads pages of transactions through the
 * repository, appends later pages, and reloads from the first page when the filter changes. It
 * also fetches the tab's sub-service list once. All state lives in one MutableStateFlow, which is
 * exposed read-only as uiState and writable through mutableUiState to the common handler's loading
 * and error methods. The repository sits behind Lazy and is only resolved when a request runs.
 */
package com.cysaria.transaction_history.otherTabs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.utils.getLastMonthDateFromCurrentDayInMillis
import com.cysaria.transaction_history.TransactionHistoryTabItem
import com.cysaria.transaction_history.dao.SelectedTransactionsFilterModel
import com.cysaria.transaction_history.dao.createTransactionServiceFilterParams
import com.cysaria.transaction_history.dao.isEmptyFilter
import com.cysaria.transaction_history.repository.TransactionHistoryRepository

import dagger.Lazy

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal open class BaseTransactionHistoryViewModel(
    private val repository: Lazy<TransactionHistoryRepository>
) : ViewModel(), CommonUiStateHandler {

    private val _uiState: MutableStateFlow<TransactionHistoryUiState> =
        MutableStateFlow(TransactionHistoryUiState())
    val uiState: StateFlow<TransactionHistoryUiState> = _uiState.asStateFlow()

    /**
     * Gives the inherited loading and error methods called below the same flow, so their flags
     * live beside the list data.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState> get() = _uiState

    /**
     * Kept so a filter change can cancel an in-flight request whose late result would otherwise
     * overwrite the reloaded list.
     */
    private var listJob: Job? = null

    fun initData(tabItem: TransactionHistoryTabItem) {
        // Skips the list request when a response is already held, for example when the screen is
        // shown again. The sub-service call guards itself.
        if (uiState.value.transactionHistoryResponse == null) {
            getTransactionHistoryList(tabItem)
        }
        getTransactionHistoriesSubServicesList(tabItem)
    }


    internal fun updateSelectedTransactionsFilter(
        tabItem: TransactionHistoryTabItem,
        filter: SelectedTransactionsFilterModel
    ) {
        // An empty filter is stored as null. That makes the next request fall back to the default
        // date range.
        _uiState.update {
            it.copy(
                transactionHistoryResponse = null,
                transactionFilter = filter.takeIf { !it.isEmptyFilter() }
            )
        }
        listJob?.cancel()
        // A cancelled job never reaches its own loading reset. The loading guard below would then
        // block the reload, so the flag is cleared here first.
        updateLoadingState(isLoading = false)
        getTransactionHistoryList(tabItem)
    }

    fun loadNextPage(tabItem: TransactionHistoryTabItem) {
        // Does nothing once state reports no further page.
        if (uiState.value.hasNextPage) {
            getTransactionHistoryList(tabItem, isLoadMore = true)
        }
    }


    private fun getTransactionHistoryList(
        tabItem: TransactionHistoryTabItem,
        isLoadMore: Boolean = false
    ) {
        // Drops overlapping calls, so repeated scroll triggers fetch only one page at a time.
        if (uiState.value.commonUiState.isLoading) {
            return
        }
        resetErrorAndShowLoading()
        // A currentPageNumber of 2 requests page 3, while a fresh load or a filter change always
        // requests page 0.
        val currentNumberOfPage = if (isLoadMore) {
            uiState.value.currentPageNumber + 1
        } else {
            0
        }

        // Without a stored filter, the range runs from getLastMonthDateFromCurrentDayInMillis(1)
        // up to the current time, recomputed on each request.
        val transactionServiceFilterParams = createTransactionServiceFilterParams(
            pageNumber = currentNumberOfPage,
            tabItem = tabItem,
            filter = uiState.value.transactionFilter ?: SelectedTransactionsFilterModel(
                startingDate = getLastMonthDateFromCurrentDayInMillis(1),
                endingDate = System.currentTimeMillis()
            )
        )
        listJob = viewModelScope.launch {
            val response = repository.get()
                .getTransactionServiceHistoriesList(transactionServiceFilterParams)
            // Loading is cleared before the result is handled, on both success and error.
            updateLoadingState(isLoading = false)
            when (response) {
                is NetworkResult.Success -> {
                    _uiState.update {
                        it.copy(
                            // A loaded page is appended to the transactions already shown
                            transactionHistoryResponse = if (isLoadMore) {
                                // Keeps the new page's metadata but merges the content lists,
                                // treating null content on either side as empty.
                                response.dataModel.copy(
                                    content = it.transactionHistoryResponse?.content.orEmpty() +
                                        response.dataModel.content.orEmpty()
                                )
                            } else {
                                response.dataModel
                            }
                        )
                    }
                }

                else -> {
                    // Retry reloads from page 0 with the current filter rather than repeating a
                    // failed next-page request.
                    updateErrorState(
                        errorEntity = response.asErrorEntity(),
                        isShowErrorLayout = true,
                        onRetry = {
                            getTransactionHistoryList(tabItem = tabItem)
                        }
                    )
                }
            }
        }
    }

    private fun getTransactionHistoriesSubServicesList(tabItem: TransactionHistoryTabItem) {
        // Fetched only while the list is null or empty, so a filled list is never requested again.
        if (!uiState.value.transactionSubServiceList.isNullOrEmpty()) return
        viewModelScope.launch {
            val response = repository.get().getTransactionHistoriesSubServicesList()
            when (response) {
                is NetworkResult.Success -> {
                    _uiState.update {
                        // Keeps only this tab's entry, keyed by its service name. A missing key
                        // stores null, so a later initData fetches again. Failures are ignored.
                        it.copy(
                            transactionSubServiceList =
                            response.dataModel[tabItem.serviceName]
                        )
                    }
                }

                else -> {}
            }
        }
    }
}
